/*
 * Shows a link preview inside a chat message view and undoes it when the message is recycled. bind
 * stores the message's data and drops any old preview. requestPreview then subscribes through
 * UrlPreviewProvider, and on each response onPreviewLoaded builds a preview with the factory,
 * widens the message container, refreshes the content and reports the impression. unbind restores
 * the container width, releases the preview and closes the subscription, while reset only closes
 * the subscription and clears the preview.
 */
package app.urlpreview

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup.LayoutParams
import app.chat.files.MessageStatusController
import app.di.timeline.ScrollablePanel
import app.messaging.urlpreview.UrlPreviewFactory
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.internal.entities.MessageSpan
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import com.yandex.messaging.internal.view.timeline.TimelineViewHelper
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import javax.inject.Inject
import subscription.Subscription2
import urlpreview.UrlPreview
import view.host.ViewController

class UrlPreviewController @Inject internal constructor(
    private val urlPreviewUseCase: UrlPreviewProvider,
    private val urlPreviewFactory: UrlPreviewFactory,
    private val previewReporter: UrlPreviewReporter
) {
    /**
     * Handle of the single live preview subscription; it is closed before each new request and on
     * unbind or reset, so only one callback can reach onPreviewLoaded.
     */
    private var requestHandle: Subscription2? = null
    private var preview: UrlPreviewView<*>? = null
    private var messageContainer: View? = null
    private var viewHost: MessageStatusController? = null
    private var messageStatus: ViewController? = null
    private var chatId: String? = null
    private var messageId: Long = 0
    private var text: String? = null
    private var spans: List<MessageSpan>? = null
    private var maxWidth = 0
    private var isFullCorner = false
    private var isOutgoing = false

    /**
     * Set only once requestPreview passes its null checks and cleared only by unbind; bind and
     * reset leave it unchanged.
     */
    private var _isBound = false

    fun isBound() = _isBound

    fun bind(messageStatusViewController: MessageStatusController, messageView: ViewController, chatId: String, messageId: Long,
             text: String, spans: List<MessageSpan>?, maxWidth: Int, isFullCorner: Boolean, isOutgoing: Boolean) {
        this.viewHost = messageStatusViewController
        messageStatus = messageView
        this.chatId = chatId
        this.messageId = messageId
        this.text = text
        this.spans = spans
        this.maxWidth = maxWidth
        this.isFullCorner = isFullCorner
        this.isOutgoing = isOutgoing
        // A rebind discards the previous preview with clear, not release, and leaves any open
        // requestHandle running until the next requestPreview replaces it.
        preview?.clear()
        preview = null
    }

    private fun onPreviewLoaded(message: ViewController, chatId: String, uri: String?, text: String,
                                viewHost: MessageStatusController, response: GetUrlPreviewResponse) {
        val host = message.view
        this.preview = urlPreviewFactory.createPreview(host, chatId, messageId, response, maxWidth)
        // When the factory returns null, the message is just bound with onBind and nothing else
        // changes.
        this.preview?.let { currentPreview ->
            val isFullUrlMessage = spans?.size == 1 && uri?.contains(text) == true
            if (isFullUrlMessage) {
                message.onUnbind()
            } else {
                message.onBind()
            }
            // Incoming full-URL messages whose bubble is not full-cornered get the FullCornered
            // style.
            if (isFullUrlMessage && !isFullCorner && !isOutgoing) {
                currentPreview.backgroundStyle = UrlPreviewBackgroundStyle.FullCornered
            }
            val statusView = currentPreview.getContentView()
            // The message's own status controller is detached only when the preview exposes a
            // content view and the host accepts it.
            if (statusView != null && viewHost.bindStatusView(statusView)) {
                messageStatus?.onDetach()
            }
            // The container is kept so unbind can set its width back to WRAP_CONTENT.
            messageContainer = host.findViewById<View>(R.id.timeline_message_container)
            messageContainer?.layoutParams?.width = LayoutParams.MATCH_PARENT
            messageContainer?.let { container ->
                TimelineViewHelper.getAiBotWrapFromMessageContainer(container)?.run {
                    layoutParams = layoutParams.apply { width = LayoutParams.MATCH_PARENT }
                }
            }
            currentPreview.updateContent()
            previewReporter.reportPreviewShown(messageId, currentPreview.data, isFullUrlMessage, (currentPreview.data as? UrlPreview.SitePreview)?.turboLink)
        } ?: message.onBind()
    }

    fun requestPreview() {
        // Any missing bind value makes this return without a request and without touching
        // _isBound.
        val message = messageStatus ?: return
        val text = text ?: return
        val chatId = chatId ?: return
        val viewHost = viewHost ?: return
        _isBound = true
        // The span that starts last decides which link is previewed
        val uri = spans?.maxByOrNull { it.start }?.strUri
        requestHandle?.close()
        // useCache is passed as true, and because a key with a uri compares by uri alone, messages
        // linking the same uri share a key whatever their text.
        requestHandle = urlPreviewUseCase.observePreview(
            UrlPreviewKey(text, true, uri)
        ) {
            onPreviewLoaded(
                message,
                chatId,
                uri,
                text,
                viewHost,
                it,
            )
        }
    }

    fun unbind() {
        _isBound = false
        messageContainer?.layoutParams?.width = LayoutParams.WRAP_CONTENT
        messageContainer?.run {
            TimelineViewHelper.getAiBotWrapFromMessageContainer(this)?.run {
                layoutParams = layoutParams.apply { width = LayoutParams.WRAP_CONTENT }
            }
        }
        // The preview is released here, whereas bind and reset call clear.
        preview?.release()
        preview = null

        requestHandle?.close()
        requestHandle = null
    }

    /**
     * Unlike unbind, this leaves the container width and _isBound as they are.
     */
    fun reset() {
        requestHandle?.close()
        requestHandle = null
        preview?.clear()
        preview = null
    }

    internal fun draw(bubbleAnchor: ScrollablePanel, bubbles: TimelineBackgroundDrawables, canvas: Canvas,
             isGroupTop: Boolean, isGroupBottom: Boolean, hasSelect: Boolean) {
        preview?.let {
            // A null or non-visible bubble view skips the decorations.
            if (it.getBubbleView()?.visibility == View.VISIBLE) {
                it.drawDecorations(bubbleAnchor, bubbles, canvas, isGroupTop, isGroupBottom, hasSelect)
            }
        }
    }
}
