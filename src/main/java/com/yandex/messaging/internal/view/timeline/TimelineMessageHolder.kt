/*
 * Base view holder for one timeline message row. bind() copies the cursor's flags into fields,
 * then adjusts the top margin, reactions, forwarded label, error icon and status. It also starts
 * an async lookup for the sender name and another for the forwarded author. unbind() closes those
 * lookups, cancels coroutine children and clears the suggests panel so the row can be recycled.
 * Construction picks the bubble anchors: incoming rows with an AI bot or suggests experiment on
 * get paired and width anchors plus a SuggestsController, and other rows get a single anchor.
 * onDrawItem paints the subclass's background into bubbleBounds, and firstRef/lastRef pass on the
 * server ref only when every chat and auth gate allows it.
 */
package com.yandex.messaging.internal.view.timeline

import androidx.core.view.ViewCompat
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import app.di.timeline.AnchorGroup
import app.di.timeline.MessageDecorationsController
import app.di.timeline.PairedViewAnchor
import app.di.timeline.ScrollablePanel
import app.di.timeline.ViewAnchorBase
import app.di.timeline.WidthAnchorView
import com.yandex.alicekit.core.views.ViewStubVisibleView
import com.yandex.alicekit.core.views.VisibleView
import com.yandex.images.ImageManager
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.R
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.EditableSpanHighlighter
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.toUnreadCounterState
import com.yandex.messaging.internal.view.chat.ChatInputListener as ChatItemView
import com.yandex.messaging.internal.view.chat.MessageMetaData
import com.yandex.messaging.ui.timeline.MessageRefSource
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import com.yandex.messaging.views.AppCompatEmojiTextView
import subscriptions.Subscription2
import dagger.Lazy
import debug.Assertions
import diskspace.DiskSpaceError
import messaging.flags.Toggleable
import experiments.ExperimentConfig
import app.platform2.ColorUtils
import app.platform2.createRipple
import kotlinx.coroutines.cancelChildren
import app.chat.files.FileIconResolver
import app.chat.files.MessageStatusController
import suggests.SuggestsProvider
import theme.ThemeColors as ThemeUtils
import app.ui.util.intDpToPx
import app.imageloader.wrapFromLineStart

abstract class TimelineMessageHolder(
    isOutgoing: Boolean,
    itemView: View,
    private val dependencies: TimelineDependencies,
) : MessageViewHolder(isOutgoing, itemView, dependencies), MessageRefSource {
    /**
     * Display-name lookup for the sender; unbindSubscription() closes it at each rebind and at
     * unbind.
     */
    private var subscription: Subscription2? = null
    /**
     * Set only by the lookup's callback, so it stays null for outgoing rows and until the name
     * arrives; buildAccessibilityLabel reads it.
     */
    private var senderName: String? = null
    /** Named apart on the JVM from MessageViewHolder.isEdited(), the same flag read from the cursor. */
    @get:JvmName("isEditedMessage")
    var isEdited = false
        private set
    protected var hasQuoteReply = false
        private set
    protected var isMessageLocked = false
        private set
    /**
     * Lookup behind the forwarded label's text; bind() closes it before binding a new message, and
     * unbind() closes it too.
     */
    private var forwardAvatarLoad: Subscription2? = null
    protected var serverMessageRef: ServerMessageRef? = null
        private set
    var isPinnedMessage = false
        private set
    protected var messageData: MessageData? = null
        private set
    private val authorization: AuthorizationObservable = dependencies.authorizationObservable()
    private val displayNameProvider: UserDisplayNameProvider = dependencies.displayNameProvider()
    private val chatInfoProvider: FileIconResolver = dependencies.fileIconResolver()
    private val featureFlags: ExperimentConfig = dependencies.featureFlags()
    protected val chatStorage: EditableSpanHighlighter = dependencies.editableSpanHighlighter()
    @Suppress("UNCHECKED_CAST")
    protected val imageManagerProvider: Lazy<ImageManager> = dependencies.imageManager() as Lazy<ImageManager>
    /**
     * Resolved from the provider on first access, then kept for the holder's life.
     */
    protected val imageManager: ImageManager by lazy { imageManagerProvider.get() }
    /** Holds the row's status-and-time group (attached in init) so a link preview can take it in. */
    protected val bubbleHelper: MessageStatusController = MessageStatusController()
    /**
     * Built once, with the reactions controller and the error helper; the factory may return null,
     * so every caller uses a null check.
     */
    protected val suggestsProvider: SuggestsProvider? by lazy {
        dependencies.suggestsProviderFactory().create(reactionsController, messageCallbacks)
    }
    /**
     * Created on first use. chatDependencies is passed as a lambda, so it is read only when the
     * controller needs it, after binding. Reaction taps go through onReactionsClick.
     */
    private val reactionsController: ChatUpdate by lazy {
        ChatUpdate(itemView, dependencies, { chatDependencies }, isOutgoing) { id: Long ->
            onReactionsClick(id)
        }
    }
    private val errorIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.dialog_item_error_icon)
    /**
     * Each experiment is read once per holder; a value that is not Toggleable counts as off.
     */
    private val aiBotSupported: Boolean by lazy {
        (dependencies.aiBotExperiment().get() as? Toggleable)?.isEnabled() == true
    }
    private val suggestsEnabled: Boolean by lazy {
        (dependencies.suggestsExperiment().get() as? Toggleable)?.isEnabled() == true
    }
    protected open val statusPresenter: TimelineRequestController =
        TimelineRequestController.NoOpTimelineRequestController
    /**
     * Starts true so isReady() does not wait on setChatInfo; setChatInfo later replaces it with
     * the chat's rights.
     */
    private var infoLoaded = true

    init {
        // unbind() casts itemView to ChatItemView, so this precondition must hold.
        Assertions.assertTrue(itemView is ChatItemView)
    }

    protected val forwardedLabel: VisibleView =
        ViewStubVisibleView(itemView, R.id.forwarded_message, R.id.forwarded_message)
    protected val messageContainer: ViewGroup = ViewCompat.requireViewById(itemView, R.id.timeline_message_container)
    /**
     * Stays null for outgoing rows or when both experiments are off; bindExtra then only calls
     * clear() on a null.
     */
    private var suggestsController: SuggestsController? = null
    protected val bubbleBounds: ScrollablePanel
    internal val attachmentsController: MessageDecorationsController
    protected val statusAndTimeGroup: View?
    protected val innerRadiusSmall: Int
    protected val forwardedBareRadius: Int

    protected abstract val topMarginPx: Int

    protected abstract val itemContentView: View

    /**
     * Kotlin runs this block after the initializers above it, so messageContainer and the lazy
     * experiment flags are ready here.
     */
    init {
        // Suggests and AI bot actions are attached only to incoming messages.
        if (!isOutgoing && (aiBotSupported || suggestsEnabled)) {
            val topAnchor = PairedViewAnchor(messageContainer)
            bubbleBounds = topAnchor
            val widthAnchor = WidthAnchorView(messageContainer)
            attachmentsController = dependencies.decorationsControllerFactory().create(itemView as ViewGroup, widthAnchor)
            // Width is computed with isCompact() false, which ChatProperties always returns.
            val sizes = SuggestsController.Sizes(
                dependencies.suggestsMetrics().calculateWidth(false, this, chatProperties.isCompact()),
                dependencies.suggestsMetrics().calculateOffset(this)
            )
            suggestsController = SuggestsController.create(
                messageContainer,
                AnchorGroup(topAnchor, widthAnchor),
                attachmentsController,
                dependencies,
                { getChatDependenciesSafe() },
                sizes
            )
        } else {
            // Here one anchor serves as both the bubble bounds and the decorations' anchor.
            val viewAnchorPanelV2 = ViewAnchorBase(messageContainer)
            bubbleBounds = viewAnchorPanelV2
            attachmentsController = dependencies.decorationsControllerFactory().create(itemView as ViewGroup, viewAnchorPanelV2)
        }
        statusAndTimeGroup = itemView.findViewById(R.id.message_status_and_time_group)
        // resolveRefs is true, so a reference is followed to its value. The float is then
        // truncated toward zero, so 7.5 becomes 7.
        val vSmall = TypedValue()
        val vBare = TypedValue()
        itemView.run {
            resources.getValue(R.dimen.inner_container_small_radii, vSmall, true)
            resources.getValue(R.dimen.inner_container_bare_radii, vBare, true)
        }
        innerRadiusSmall = vSmall.float.toInt()
        forwardedBareRadius = vBare.float.toInt()
        statusAndTimeGroup?.let {
            bubbleHelper.attachStatusView(it)
        }
        itemView.run {
            // The row's press ripple is the theme accent colour at 10% alpha.
            background = createRipple(
                ColorUtils.colorWithAlphaFraction(
                    ThemeUtils.resolveColor(context, R.attr.messagingCommonAccentColor),
                    0.1f
                )
            )
        }
    }

    private fun unbindSubscription() {
        subscription?.close()
        subscription = null
        senderName = null
    }

    private fun releaseForwardAvatar() {
        forwardAvatarLoad?.close()
        forwardAvatarLoad = null
    }

    /**
     * Closes the previous row's lookup first. Incoming rows with an author bind the name only when
     * the lookup answers. Outgoing rows, or rows with no author, bind at once with senderName
     * still null.
     */
    private fun loadSenderName(cursor: MessageCursor) {
        val authorId = cursor.authorId
        unbindSubscription()
        val isOwnAuthor = cursor.isOwnAuthor
        if (!isOutgoing() && authorId != null) {
            subscription = displayNameProvider.loadAvatarFor(authorId, 0) { resolvedData ->
                senderName = resolvedData.name
                bindSenderName(isOwnAuthor, authorId)
            }
            return
        }
        bindSenderName(isOwnAuthor, authorId)
    }

    /**
     * The content is shifted down by topMarginPx dp only while a quote or forwarded label is shown.
     * The layout params are written back only when the pixel value changes, which avoids extra
     * layout passes on rebinding.
     */
    private fun updateTopMargin() {
        // Zero means the subclass never shifts its content, so the layout params are not touched
        // at all.
        if (topMarginPx == 0) {
            return
        }
        val layoutParams = itemContentView.layoutParams as ViewGroup.MarginLayoutParams
        // A row rebound from a quoted message to a plain one gets 0 here, so its earlier margin is
        // removed.
        val marginDp = if (hasQuoteReply || isMessageLocked) topMarginPx else 0
        val padPx = intDpToPx(marginDp)
        if (padPx != layoutParams.topMargin) {
            layoutParams.setMargins(layoutParams.leftMargin, padPx, layoutParams.rightMargin, layoutParams.bottomMargin)
            itemContentView.layoutParams = layoutParams
        }
    }

    /**
     * The forwarded label takes the same colour as the time text from the reactions controller; a
     * hidden label is left alone.
     */
    private fun updateTextColor() {
        reactionsController.run {
            updateColors()
            val timeColor = timeColor()
            if (forwardedLabel.isVisible) {
                (forwardedLabel.view as AppCompatEmojiTextView).setTextColor(timeColor)
            }
        }
    }

    private fun bindForwardedLabel(isForwarded: Boolean, chatId: String, fromId: String?, forwardChatId: String?, forwardMessageId: Long?) {
        // The label is shown before the name lookup answers, and its text is filled in when the
        // name arrives. Both branches set visibility, so a recycled row never keeps a stale label.
        if (isForwarded && fromId != null) {
            forwardAvatarLoad = displayNameProvider.loadAvatarFor(fromId, R.dimen.avatar_size_24) { resolvedData ->
                val template = forwardedLabel.context.getString(R.string.forwarded_message)
                (forwardedLabel.view as AppCompatEmojiTextView).run {
                    setText(String.format(template, resolvedData.name.wrapFromLineStart(template)))
                }
            }
            forwardedLabel.setVisibility(View.VISIBLE)
            (forwardedLabel.view as AppCompatEmojiTextView).run {
                // The click handler keeps the ids from this bind; a later bind replaces it.
                setOnClickListener {
                    getChatActions().onForward(chatId, forwardChatId!!, fromId, forwardMessageId!!)
                }
            }
        } else {
            forwardedLabel.setVisibility(View.GONE)
        }
    }

    private fun canReportLastRef(): Boolean {
        return authorization.isAuthorized() && chatProperties.supportsLastRef()
    }

    private fun canReportFirstRef(): Boolean {
        return authorization.isAuthorized() && chatProperties.supportsFirstRef()
    }

    /**
     * The chat's rights, from its unread-counter state, decide infoLoaded and with it isReady().
     */
    override fun setChatInfo(chatInfo: ChatInfo) {
        super.setChatInfo(chatInfo)
        setInfoLoaded(chatInfo.toUnreadCounterState().hasRights)
        reactionsController.setChatInfo(chatInfo)
    }

    protected fun isSuggestsProviderActive(): Boolean {
        val provider = suggestsProvider
        return provider != null && provider.isActive()
    }

    /** Whether the suggests panel shows under the bubble; the bubble is then drawn in its variant for it. */
    protected val isSuggestsVisible: Boolean
        get() = isSuggestsProviderActive()

    /** The bubble variant selectDrawable takes last: the one left open for the suggests panel. */
    protected fun bubbleShape(): Boolean = isSuggestsVisible

    /** Whether the timeline writes the sender's name over this row (rows of their own layout say no). */
    open fun showsSenderName(): Boolean = true

    /** Whether the message's menu may offer to share its file. */
    open fun canShareFile(): Boolean = false

    /** Whether the row draws its bubble's tail itself rather than through the timeline's backgrounds. */
    open fun hasCustomTail(): Boolean = false

    /** Whether the row was last drawn with its group's tail (the decorations' first flag of onDrawItem). */
    protected fun hasTail(): Boolean = lastDrawnWithTail

    private var lastDrawnWithTail = false

    /**
     * onDrawItem overwrites this with isActive at the next draw.
     */
    override fun onStateChanged(selected: Boolean, animate: Boolean) {
        lastDrawnWithTail = selected
    }

    /**
     * Order matters. The flags are set before updateTopMargin, which reads hasQuoteReply and
     * isMessageLocked. releaseForwardAvatar runs before bindForwardedLabel starts a new lookup.
     * updateTextColor runs after the label's visibility is decided, because it checks isVisible.
     */
    override fun bind(cursor: MessageCursor, state: MessageViewHolder.MessageState) {
        super.bind(cursor, state)
        serverMessageRef = cursor.serverMessageRef
        releaseForwardAvatar()
        hasQuoteReply = cursor.quotedMessage != null
        // A forwarded message gets the same top shift as a quote.
        isMessageLocked = cursor.isForwarded
        val data = cursor.messageData
        messageData = data
        isPinnedMessage = cursor.isPinned
        isEdited = cursor.isEdited
        updateTopMargin()
        reactionsController.run {
            bind(cursor)
        }
        // With no chat id the forwarded label keeps whatever visibility it had before.
        getChatId()?.let {
            bindForwardedLabel(cursor.isForwarded, it, cursor.forwardedAuthorId, cursor.getChatIdText(), cursor.originalMessageTimestamp())
        }
        updateTextColor()
        // Only detained data shows the error icon and wires its click to report the detention
        // reason.
        if (data.isDetained()) {
            onErrorIconBinding()
        }
        getChatId()?.let {
            cursor.messageId?.let { messageId ->
                statusPresenter.bindMessage(it, messageId)
            }
        }
        loadSenderName(cursor)
    }

    /**
     * Suggests need a message id, a chat config that allows AI-bot interactions, an incoming row
     * and a controller. Any other case clears the panel, so a recycled row does not show stale
     * suggests.
     */
    final override fun bindExtra(cursor: MessageCursor, data: MessageData?) {
        val messageId = cursor.messageId
        if (messageId != null && chatProperties.canShowSuggests() && !isOutgoing() && suggestsController != null) {
            // persistentSuggests is passed as the metadata's last-ref flag; missing data counts as
            // false.
            val isLastRef = data?.persistentSuggests == true
            val messageMeta = MessageMetaData(
                messageId,
                isLastRef,
                cursor.position,
                cursor.timestamp,
                getChatId()!!
            )
            // Holds at most one entry: the provider's floating action, if the provider exists and
            // returns one.
            val floatingActions = mutableListOf<SuggestsPanel.SuggestsItem>()
            suggestsProvider
                ?.run {
                    createFloatingAction(LayoutInflater.from(itemView.context))
                }
                ?.let {
                    floatingActions.add(it)
                }
            suggestsController?.update(
                data?.aiBotActions,
                floatingActions,
                data?.layoutSuggestsRows,
                data?.regularSuggests,
                messageMeta
            )
        } else {
            suggestsController?.clear()
        }
    }

    /**
     * The row counts as ready only when the base class agrees and the chat's rights allowed it.
     */
    override fun isReady(): Boolean {
        return super.isReady() && infoLoaded
    }

    protected open fun onErrorIconBinding() {
        messageCallbacks.onError()
        errorIcon.setOnClickListener { onErrorIconClicked(it) }
    }

    protected open fun setInfoLoaded(isInfoLoaded: Boolean) {
        infoLoaded = isInfoLoaded
    }

    protected fun isInfoLoaded(): Boolean {
        return infoLoaded
    }

    protected abstract fun bindSenderName(isOwnAuthor: Boolean, authorId: String?)

    /**
     * cancelChildren stops the coroutines started for this message but leaves both scopes usable
     * for the next bind. suggestsProvider is released and the panel cleared, so no suggests state
     * crosses rows.
     */
    override fun unbind() {
        super.unbind()
        reactionsController.run {
            unbind()
        }
        releaseForwardAvatar()
        unbindSubscription()
        messageData = null
        (itemView as ChatItemView).detachInputView()
        statusPresenter.unbind()
        getScope().coroutineContext.cancelChildren()
        getUiScope().coroutineContext.cancelChildren()
        suggestsProvider?.release()
        suggestsController?.clear()
    }

    /**
     * Each gate returns null on its own: swipe disabled in the chat config, a send in progress,
     * not authorized, or the user cannot write to the chat.
     */
    override fun firstRef(): ServerMessageRef? {
        return if (!timelineState.isStarted()) {
            null
        } else if (!timelineState.isTracking()) {
            null
        } else if (!canReportFirstRef()) {
            null
        } else {
            serverMessageRef
        }
    }

    /**
     * The default createBackground returns null, so nothing is drawn unless a subclass supplies a
     * drawable. The layout direction is copied so mirrored drawables follow an RTL row, and the
     * bounds come from the bubble anchor.
     */
    override fun onDrawItem(c: Canvas, bubbles: TimelineBackgroundDrawables, isActive: Boolean, isImportant: Boolean) {
        lastDrawnWithTail = isActive
        val drawable = createBackground(bubbles, isActive, isImportant)
        if (drawable != null) {
            DrawableCompat.setLayoutDirection(drawable, itemView.layoutDirection)
            drawable.setBounds(
                bubbleBounds.left,
                bubbleBounds.top,
                bubbleBounds.right,
                bubbleBounds.bottom
            )
            drawable.draw(c)
        }
    }

    /**
     * Same gates as firstRef, plus the threads flag must be on (the last ref is the one a swipe opens a thread
     * from, see MessageSwipeCallback).
     */
    override fun lastRef(): ServerMessageRef? {
        return if (!timelineState.isStarted()) {
            null
        } else if (!timelineState.isTracking()) {
            null
        } else if (!canReportLastRef()) {
            null
        } else if (featureFlags.isEnabled(MessagingFlags.MESSENGER_THE_THREADS)) {
            serverMessageRef
        } else {
            null
        }
    }

    /**
     * Example: an incoming row with sender name S, text "hi" and important set gives "S. hi. "
     * plus the important suffix. Null or empty text is returned as it is, with no prefix. An
     * incoming row with no name yet gets no prefix.
     */
    protected fun buildAccessibilityLabel(text: String?, isImportant: Boolean, contentDescription: String?): String? {
        val accessibilityMessagePrefix = when {
            !isOutgoing() && !senderName.isNullOrEmpty() -> senderName.toString() + ". "
            isOutgoing() -> itemView.context.getString(R.string.messenger_own_message_prefix) + ". "
            else -> ""
        }
        return if (isImportant && !text.isNullOrEmpty()) {
            accessibilityMessagePrefix + text + ". " + itemView.context.getString(R.string.important_message_accessibility_suffix_content_desc)
        } else if (text.isNullOrEmpty()) {
            text
        } else {
            accessibilityMessagePrefix + text
        }
    }

    /**
     * Subclasses return their bubble from bubbles; the base draws nothing.
     */
    open fun createBackground(
        bubbles: TimelineBackgroundDrawables,
        isActive: Boolean,
        isImportant: Boolean,
    ): Drawable? {
        return null
    }

    /**
     * When the suggests provider has a description it replaces the row's own description.
     */
    override fun accessibilityDescription(): String? {
        suggestsProvider?.accessibilityDescription()?.let {
            return it
        }
        return super.accessibilityDescription()
    }

    private fun onErrorIconClicked(v: View) {
        // Only reasons that DiskSpaceError.forCode maps are reported; anything else does nothing
        // on click.
        DiskSpaceError.forCode(messageData?.detentionReason)?.let {
            statusPresenter.reportError(it)
        }
    }

    /**
     * What the chat lets this row offer: the reply ref when the user may write to it, the thread ref when
     * its threads are on, the suggests panel when the row shows AI-bot interactions. No compact timeline
     * mode is set anywhere in the messenger's config, so rows are never compact.
     */
    protected val chatProperties: ChatProperties
        get() = ChatProperties()

    /**
     * A new instance is made on every access, so each call reads the current chat config and chat
     * info; nothing is cached.
     */
    protected inner class ChatProperties {
        fun isCompact(): Boolean = false
        fun supportsFirstRef(): Boolean = getUiConfig().canWriteToChat
        fun supportsLastRef(): Boolean = getChatInfo()?.threadsEnabled == true
        fun canShowSuggests(): Boolean = getUiConfig().showAiBotInteractions
    }

    /**
     * Whether refs are offered to the swipe at all: the chat's config lets messages be swiped
     * (started) and no selection of messages is under way (tracking).
     */
    private val timelineState
        get() = object {
            fun isStarted(): Boolean = getChatConfig().messageSwipeEnabled
            fun isTracking(): Boolean = !isSending()
        }

    /** A tap on the row's reactions opens the bound message's menu, where its reactions are chosen. */
    private fun onReactionsClick(messageId: Long) {
        // Taps for any other message id are ignored, so a reaction callback that arrives after a
        // rebind does nothing.
        if (messageId == getMessageInternalId()) {
            handleClick()
        }
    }

    /** The row's error icon helper: it shows the icon when the message failed (onError). */
    private val messageCallbacks: MessageErrorViewHolder
        get() = getItemViewHelper()

    /**
     * chatDependencies throws IllegalStateException before the chat is bound. Here that becomes
     * null, with an assertion failure when assertions are enabled, so the suggests controller can
     * ask early without crashing.
     */
    private fun getChatDependenciesSafe(): ChatTimelineDependencies? {
        return try {
            chatDependencies
        } catch (e: IllegalStateException) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Attempt to get chatDependencies before it bound", e)
            }
            null
        }
    }
}
