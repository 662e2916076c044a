package com.yandex.messaging.internal.view.timeline

import androidx.core.view.ViewCompat
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.R
import com.yandex.messaging.internal.ChatSubscriptions
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import app.imageloader.ExperimentFlags
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.urlpreview.UrlPreviewController
import view.host.ViewController

/**
 * Base for text-message rows. Owns one TextPresenter per bind, created in bind and disposed in
 * unbind, plus a lazily created UrlPreviewController.
 */
internal abstract class TextMessageViewHolder(
    outgoing: Boolean,
    itemView: View,
    private val dependencies: TimelineDependencies,
) : TimelineMessageHolder(outgoing, itemView, dependencies), ViewController {

    private var bottomPadding = 0

    private val textView: AppCompatTextView = ViewCompat.requireViewById(itemView, R.id.chat_message_text)

    private var textPresenter: TextPresenter? = null

    /**
     * Created on first use only, so rows that never touch URL previews never fetch a controller
     * from the provider.
     */
    private val actionsHelperLazy = lazy {
        chatDependencies.messageUrlPreviewPresenter.get()
    }

    private val timelineDelegate: ChatSubscriptions = dependencies.chatSubscriptions()

    private val messageStyle get() = chatDependencies.viewsRefresher

    override fun isSwipeable() = attachmentsController.isDecorated()

    override fun bind(cursor: MessageCursor, messageState: MessageState) {
        super.bind(cursor, messageState)
        // Runs before a new presenter is made, so it still acts on the presenter left from the
        // previous bind.
        onBind()

        val data = cursor.messageData
        val position = bubbleHelper.position()
        val presenter = TextPresenter(
            textView,
            { canLongClick() },
            chatStorage,
            chatDependencies.linkContext(),
            dependencies.linkResolver.resolve(chatDependencies.linkContext()),
            dependencies.featureFlags,
            dependencies.adminsSearchManager
        )
        // The suggests provider gets the new presenter before it is stored in textPresenter.
        suggestsProvider?.bind(cursor, presenter, chatDependencies)
        this.textPresenter = presenter
        bindUrlPreview(cursor, position)

        // With no chat id, no chat-info or loaded-state collectors start, and the presenter keeps
        // its defaults.
        getChatId()?.let {
            val chatRequest = ChatIdMapper.fromChatId(it)
            getScope().launch {
                chatDependencies.chatInfoProvider().chatInfoFlow(chatRequest).collect {
                    // Reads textPresenter on each emission rather than capturing the local, so
                    // once unbind clears it, late emissions do nothing.
                    textPresenter?.setChatWithBot(it.isChatWithBot)
                }
            }
            chatDependencies.loadedStateProvider().flowFor(chatRequest).onEach {
                textPresenter?.setLoaded(it)
                // Once loaded, a preview is requested. When not loaded, a bound preview is removed
                // and the text is redrawn from the data captured at this bind, so the row falls
                // back to plain text.
                if (it) {
                    actionsHelper.requestPreview()
                } else {
                    if (actionsHelper.isBound()) {
                        actionsHelper.unbind()
                        statusAndTimeGroup?.let { bubbleHelper.removeView(it) }
                        textPresenter?.update(data, position)
                    }
                }
            }.launchIn(getUiScope())
        }
        // Text-only messages select the message selection and others deselect it; createBackground
        // also draws no bubble for text-only rows.
        textPresenter?.run {
            update(data, position)
            if (isTextOnly) {
                bubbleHelper.select()
            } else {
                bubbleHelper.deselect()
            }
        }
        attachmentsController.bind(getUiConfig(), cursor, chatDependencies.attachmentsConfig())
    }

    /**
     * Teardown order: presenter first, then attachments, then preview, and finally the status/time
     * view is pulled out of the selection.
     */
    override fun unbind() {
        super.unbind()
        textPresenter?.dispose()
        textPresenter = null
        attachmentsController.release()
        actionsHelper.unbind()
        statusAndTimeGroup?.let { bubbleHelper.removeView(it) }
    }

    /**
     * Only recycling resets the preview controller; unbind just unbinds it.
     */
    override fun onRecycle() {
        super.onRecycle()
        actionsHelper.reset()
    }

    private fun bindUrlPreview(cursor: MessageCursor, position: Int) {
        val msgData = cursor.messageData
        msgData.text?.let { msgText ->
            if (msgData.urlPreviewDisabled == true) return
            actionsHelper.bind(bubbleHelper, this, cursor.localId, cursor.messageId(), msgText, msgData.textSpans, position, cursor.isFullCorner, cursor.replyTo() != null)
        }
    }

    protected val actionsHelper: UrlPreviewController
        get() = actionsHelperLazy.value

    /**
     * This returns bottomPadding, which is never changed here, so it is always 0.
     */
    override val topMarginPx: Int
        get() = bottomPadding

    override fun getChatRequestOwner(): ChatSubscriptions = timelineDelegate


    override fun onDrawItem(
        canvas: Canvas,
        bubbles: TimelineBackgroundDrawables,
        isSelected: Boolean,
        isPressed: Boolean
    ) {
        super.onDrawItem(canvas, bubbles, isSelected, isPressed)
        if (ExperimentFlags.isEnabled(dependencies.adminsSearchManager)) {
            textPresenter?.draw(canvas, bubbleBounds)
        }
    }

    override fun createBackground(
        bubbles: TimelineBackgroundDrawables,
        isSelected: Boolean,
        isPressed: Boolean
    ): Drawable? {
        // Text-only messages are drawn without a bubble.
        if (textPresenter?.isTextOnly == true) return null
        return bubbles.selectDrawable(isSelected, isPressed, isOutgoing(), attachmentsController.isDecorated(), isSuggestsVisible)
    }

    /**
     * Refreshes the presenter with position 0 rather than the bound position.
     */
    override fun onDetach() {
        textPresenter?.apply {
            update(messageData, 0)
        }
    }

    override fun canReply(): Boolean = true

    override fun bindSenderName(showSenderName: Boolean, senderDisplayName: String?) {
        textView.contentDescription =
            buildAccessibilityLabel(textView.text?.toString(), showSenderName, senderDisplayName)
    }

    override val itemContentView: View get() = textView

    override fun onBind() {
        textPresenter?.cancel()
    }

    override fun onUnbind() {
        textPresenter?.detach()
    }

    override fun createChatRequest(): ChatTimeline = messageStyle

    override fun getView(): View = itemView

    /**
     * Passes the base class's infoLoaded after super has run, not the raw argument.
     */
    override fun setInfoLoaded(loaded: Boolean) {
        super.setInfoLoaded(loaded)
        textPresenter?.setInfoLoaded(isInfoLoaded())
    }
}
