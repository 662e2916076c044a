/*
 * Shows a chat or channel link preview inside a timeline message bubble. The constructor gets the
 * preview root through a view stub wrapper, caches its subviews in a PreviewLayout, and forwards
 * long presses on the button to the holder. updateContent creates a binding from the preview data,
 * binds it to the cached views and keeps the returned Job. release or clear hides the root and
 * cancels that Job, and must run before the next updateContent. drawDecorations paints the bubble
 * background behind the preview, using corner shapes chosen from its place in a message group.
 */
package app.messaging.urlpreview

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.alicekit.core.views.ViewStubWrapper
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import app.di.timeline.ScrollablePanel
import app.factories.CoroutineDispatchers
import app.ui.util.DensityUtils
import app.urlpreview.UrlPreviewView
import debug.Assertions
import urlpreview.UrlPreview.ChatPreview
import kotlinx.coroutines.Job

class UrlPreviewViewHolder constructor(
    data: ChatPreview,
    private val previewHolder: View,
    private val clickHandler: MessageActionsListener,
    private val avatarLoader: AvatarLoader,
    private val dispatchers: CoroutineDispatchers,
    private val previewReporter: UrlPreviewReporter
) : UrlPreviewView<ChatPreview>(data) {

    private val context = previewHolder.context

    /**
     * The stub id, the id of the inflated container and the layout are all passed to the wrapper,
     * and its view becomes the root for every lookup below.
     */
    private val rootView: View = ViewStubWrapper(
        previewHolder,
        AppResources.ViewIds.chat_url_preview_container_stub,
        AppResources.ViewIds.chat_url_preview_container,
        AppResources.layout.msg_v_url_preview_chat
    ).view

    /**
     * Each lookup uses !!, so a layout missing any of these ids fails when the holder is built,
     * not later during binding.
     */
    private val viewHolder: PreviewLayout = rootView.let {
        PreviewLayout(
            avatarView = it.findViewById<ImageView>(AppResources.ViewIds.chat_avatar)!!,
            labelView = it.findViewById<TextView>(AppResources.ViewIds.chat_preview_info)!!,
            nameView = it.findViewById<TextView>(AppResources.ViewIds.chat_preview_title)!!,
            descView = it.findViewById<TextView>(AppResources.ViewIds.chat_preview_description)!!,
            button = it.findViewById<Button>(AppResources.ViewIds.chat_preview_navigation_button)!!,
        )
    }

    private val statusView = rootView.findViewById<View>(AppResources.ViewIds.chat_url_preview_message_status)!!

    /**
     * Holds the Job of the current binding's avatar load; null means nothing is bound, which
     * updateContent asserts.
     */
    private var currentBinding: Job? = null
    override var backgroundStyle: UrlPreviewBackgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners

    init {
        previewHolder.requestLayout()
        // Forwards a long press on the button to the holder view, so the message long-press
        // actions still work over the button.
        viewHolder.button.setOnLongClickListener {
            previewHolder.performLongClick()
        }
    }

    // Insets the background by 2dp within the anchor's horizontal bounds and the bubble's vertical bounds.
    private fun drawBubbleBackground(timelineView: ScrollablePanel, background: Drawable, canvas: Canvas) {
        // At a density of 3 the 2dp offset is about 6px, so the background starts about 6px inside
        // the anchor's left edge.
        val offset = DensityUtils.floatDpToPx(2f)
        val left = timelineView.left + offset
        val right = timelineView.right - offset
        val top = rootView.top + offset
        val bottom = rootView.bottom - offset
        // The holder's layout direction is copied onto the drawable so direction-dependent corners
        // match right-to-left layouts.
        DrawableCompat.setLayoutDirection(background, previewHolder.layoutDirection)
        background.setBounds(left, top, right, bottom)
        background.draw(canvas)
    }

    override fun getContentView(): View = statusView

    override fun getBubbleView(): View = rootView

    override fun clear() = release()

    override fun release() {
        // Hiding first and then cancelling the avatar load keeps a late image from reaching a
        // hidden or reused preview.
        rootView.visibility = View.GONE

        currentBinding?.cancel()
        currentBinding = null
    }

    override fun updateContent() {
        // A Job still held here means release was skipped, and a second load would race the first
        // on the same views.
        Assertions.assertTrue(currentBinding == null) { "Previous binding is not cancelled. Did you forget to call cleanup()?" }
        rootView.visibility = View.VISIBLE

        // The method reference ::openChat becomes the binding's navigation callback, so a button
        // press opens the target and reports the click.
        currentBinding = BaseUrlPreviewBinding.create(
            context,
            avatarLoader,
            ::openChat,
            dispatchers.io,
            data.url,
            data.chatId,
            data.chatName,
            data.description,
            data.avatarId,
            data.memberCount,
        ).bindPreview(viewHolder)
    }

    private fun openChat(id: String) {
        // The preview URL and invite hash are passed with the id from the binding, and the
        // open-button click is reported after the open request.
        clickHandler.onUserProfileOpen(data.url, id, data.inviteHash)
        previewReporter.report(data, UrlPreviewReporter.Element.OpenButton)
    }

    override fun drawDecorations(
        bubbleAnchor: ScrollablePanel,
        bubbles: TimelineBackgroundDrawables,
        canvas: Canvas,
        isGroupChat: Boolean,
        isLastInGroup: Boolean,
        isFirstInGroup: Boolean
    ) {
        // The corner pattern depends on whether the message is first or last in its group and
        // whether the chat is a group; the default style is LowHalfCorners.
        val style = backgroundStyle.cornersPattern(isFirstInGroup, isGroupChat, isLastInGroup)
        val background = bubbles.getDrawableForRadii(
            context,
            style
        )
        // The background is bounded by the anchor horizontally and by the preview root vertically,
        // not by the full message view.
        drawBubbleBackground(bubbleAnchor, background, canvas)
    }
}
