package com.yandex.messaging.internal.view.timeline

import androidx.core.view.ViewCompat
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.R
import com.yandex.messaging.internal.ChatSubscriptions
import com.yandex.messaging.internal.ChatView
import com.yandex.messaging.internal.EditableSpanHighlighter
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.formatting.SpanFormatter
import com.yandex.messaging.formatting.UriSpanProvider
import app.di.timeline.ScrollablePanel
import com.yandex.messaging.internal.TechMessageTextProvider
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import app.imageloader.ExperimentFlags
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.urlpreview.UrlPreviewController
import view.host.ViewController
import app.ui.util.ViewInflater
import javax.inject.Inject
import subscriptions.Subscription2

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
        val position = bubbleHelper.maxBubbleWidth()
        val presenter = TextPresenter(
            textView,
            { canLongClick() },
            chatStorage,
            chatDependencies.spanCreator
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
                chatDependencies.getChatInfoUseCase.observe(chatRequest).collect {
                    // Reads textPresenter on each emission rather than capturing the local, so
                    // once unbind clears it, late emissions do nothing.
                    textPresenter?.setChatWithBot(it.isChatWithBot)
                }
            }
            chatDependencies.areMessageLinksEnabledUseCase.observe(chatRequest).onEach {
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
        attachmentsController.bind(getUiConfig(), cursor, chatDependencies.messageClickHandler)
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
            actionsHelper.bind(bubbleHelper, this, cursor.chatId(), cursor.localId(), msgText, msgData.textSpans, position, !hasTail(), isOutgoing())
        }
    }

    protected val actionsHelper: UrlPreviewController
        get() = actionsHelperLazy.value

    /**
     * This returns bottomPadding, which is never changed here, so it is always 0.
     */
    override val topMarginPx: Int
        get() = bottomPadding

    override fun getMessageAuthor(): ChatSubscriptions = timelineDelegate


    override fun onDrawItem(
        canvas: Canvas,
        bubbles: TimelineBackgroundDrawables,
        isSelected: Boolean,
        isPressed: Boolean
    ) {
        super.onDrawItem(canvas, bubbles, isSelected, isPressed)
        if (ExperimentFlags.isFormattingEnabled(dependencies.adminsSearchManager)) {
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

/**
 * A text message's text in its row: the message text with its web links and mentions (a mention
 * shows the user's name once it is known; in a chat with a bot its commands are marked). Links open
 * only while the chat allows message links and its info is loaded; else they read as plain text. A
 * long press on the text is the row's, while the row allows one. Written from its callers.
 */
internal class TextPresenter(
    private val textView: TextView,
    private val canLongClick: () -> Boolean,
    private val spanHighlighter: EditableSpanHighlighter,
    private val spanProvider: UriSpanProvider,
) {
    private var spans: ChatView? = null
    private var data: MessageData? = null
    private var chatWithBot = false
    private var linksEnabled = true
    private var infoLoaded = true

    /** The text is emoji alone (no letter, digit or sign): the row shows it without a bubble. */
    var isTextOnly = false
        private set

    init {
        textView.setOnLongClickListener { view ->
            if (!canLongClick()) return@setOnLongClickListener false
            // The text takes the touches (its links do), so the press goes on to the row.
            var parent = view.parent as? View
            while (parent != null && !parent.isLongClickable) parent = parent.parent as? View
            parent?.performLongClick() ?: false
        }
    }

    /** Shows the message's text; a positive [maxWidth] caps the text's width (px). */
    fun update(data: MessageData?, maxWidth: Int) {
        this.data = data
        if (maxWidth > 0) textView.maxWidth = maxWidth
        render()
    }

    fun setChatWithBot(chatWithBot: Boolean) {
        if (this.chatWithBot == chatWithBot) return
        this.chatWithBot = chatWithBot
        render()
    }

    /** The chat allows message links (no spam warning stands over it). */
    fun setLoaded(linksEnabled: Boolean) {
        if (this.linksEnabled == linksEnabled) return
        this.linksEnabled = linksEnabled
        render()
    }

    fun setInfoLoaded(infoLoaded: Boolean) {
        if (this.infoLoaded == infoLoaded) return
        this.infoLoaded = infoLoaded
        render()
    }

    /** The text view draws the text and its spans itself: nothing more is drawn over the bubble. */
    fun draw(canvas: Canvas, bounds: ScrollablePanel) = Unit

    /** Stops the mentions' name updates of the text shown. */
    fun cancel() {
        spans?.close()
        spans = null
    }

    fun detach() = cancel()

    fun dispose() {
        cancel()
        data = null
    }

    private fun render() {
        cancel()
        val text = data?.text
        isTextOnly = text != null && isEmojiOnly(text)
        textView.setText(text, TextView.BufferType.EDITABLE)
        if (text == null) return
        val editable = textView.editableText
        val links = linksEnabled && infoLoaded
        if (links) {
            Linkify.addLinks(editable, Linkify.WEB_URLS)
            SpanFormatter().applySpans(textView, spanProvider)
        }
        spans = spanHighlighter.createSpanHolder(editable, spanProvider, chatWithBot)
        textView.movementMethod = if (links) LinkMovementMethod.getInstance() else null
    }

    private fun isEmojiOnly(text: String): Boolean {
        var emoji = false
        var i = 0
        while (i < text.length) {
            val cp = text.codePointAt(i)
            i += Character.charCount(cp)
            when {
                Character.isWhitespace(cp) -> Unit
                Character.getType(cp) == Character.OTHER_SYMBOL.toInt() -> emoji = true
                // Joiners, variation selectors, skin tones, keycaps and tag characters only shape emoji.
                cp == 0x200D || cp in 0xFE00..0xFE0F || cp in 0x1F3FB..0x1F3FF || cp == 0x20E3 ||
                    cp in 0xE0020..0xE007F -> Unit
                else -> return false
            }
        }
        return emoji
    }
}

/**
 * The user's own text message: the text row on the outgoing side (the adapter's own text type; the
 * others' text row is [ChatActionsViewHolder]).
 */
internal class OwnTextMessageViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : TextMessageViewHolder(
    true,
    ViewInflater.inflate(dependencies.parentView(), LAYOUT_RES),
    dependencies,
) {
    companion object {
        private val LAYOUT_RES = R.layout.ta32_own_text_message

        fun viewType(): Int = LAYOUT_RES
    }
}

/**
 * A technical (service) message as one centred line of text: a user joining, a call, a chat change.
 * The text comes from [TechMessageTextProvider] (the own wording for the user's own messages); a
 * text that arrives after the row was bound again is dropped.
 */
internal class TechnicalMessageViewHolder @Inject constructor(
    dependencies: TimelineDependencies,
    private val textProvider: TechMessageTextProvider,
) : MessageViewHolder(
    false,
    ViewInflater.inflate(dependencies.parentView(), LAYOUT_RES),
    dependencies,
) {
    private val textView: TextView = ViewCompat.requireViewById(itemView, R.id.chat_technical_message_text)
    private var textLoader: Subscription2? = null
    private var bindCount = 0

    override fun canReply(): Boolean = false

    override fun bind(cursor: MessageCursor, state: MessageState) {
        super.bind(cursor, state)
        textLoader?.close()
        textView.text = null
        val message = cursor.messageData as? TechBaseMessage ?: return
        val bound = ++bindCount
        val listener = TechMessageTextProvider.TextListener { text ->
            textView.post { if (bound == bindCount) textView.text = text }
        }
        val chatRequest = ChatIdMapper.fromChatId(cursor.chatId())
        textLoader = if (cursor.isOwn()) {
            textProvider.createReducedTextLoader(listener, message, cursor.authorId, chatRequest)
        } else {
            textProvider.createTextLoader(listener, message, cursor.authorId, chatRequest)
        }
    }

    override fun unbind() {
        super.unbind()
        bindCount++
        textLoader?.close()
        textLoader = null
    }

    companion object {
        private val LAYOUT_RES = R.layout.ta32_technical_message

        fun viewType(): Int = LAYOUT_RES
    }
}
