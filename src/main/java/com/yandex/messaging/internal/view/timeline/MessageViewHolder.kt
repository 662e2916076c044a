/*
 * Base timeline row for one message. bind copies ids, times, text and the chat id out of a
 * MessageCursor into fields, resets the status and restarts the chat-info subscription; the rest
 * of the class and its subclasses read those fields. Chat-level services come from
 * ChatTimelineDependencies passed to setChatDependencies, which must happen before bind or any
 * tap, because getChatDependencies throws until then. A tap goes through handleClick, which either
 * lets message selection take it or opens the menu built by createMessageRef; a long tap only
 * reaches selection. unbind stops the chat-info collection and resets selection, while
 * unbindViewsCount cancels the views-count job and drops the send-time track.
 */
package com.yandex.messaging.internal.view.timeline

import android.view.View
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ChatSubscriptions
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.MediaFileMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.ui.timeline.MessageMenuData
import debug.Assertions
import app.common.AtomicReferenceDelegate
import messaging.flags.Toggleable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.common.FileUtils
import selection.MessageSelectionHandler
import chatselection.SelectionState

abstract class MessageViewHolder(
    private val outgoing: Boolean,
    itemView: View,
    dependencies: TimelineDependencies,
) : TimelineViewHolder(itemView), TimelineDrawListener, SelectionAware, LocalMessageHolder, ThreadHeaderRow {

    private var mediaFileData: FileViewData? = null
    /**
     * Holds the cursor's overrideSeq. It is sent to the selection handler and the menu data as the
     * host history id.
     */
    private var updateTime: Long? = null
    /**
     * Set from the same cursor value as messageHistoryId. The two fields are read in different
     * places: views count, menu data and getLocalId.
     */
    private var localId: Long? = null
    private var messageHistoryId: Long? = null
    private var chatIdText: String? = null
    private var serverTime: Long? = null
    private var chatId: String? = null
    private var localMessageRef: LocalMessageRef? = null
    private var serverMessageRef: ServerMessageRef? = null
    private var messageTextBody: String? = null
    private var text: String? = null
    private var timestampText: String? = null
    private var messageInternalId: Long? = null

    /** In the thread list: the first row of its thread (author above) and the last (divider below); ThreadListAdapter sets them. */
    var isPinned = false
    var isEdited2 = false

    private var viewed = false
    private var edited = false
    /**
     * True only when the data is marked hidden and the cursor is viewed, as set in bind.
     */
    private var hiddenByModeration = false

    private var chatInfo: ChatInfo? = null
    private var uiConfig: MessageUiConfig = MessageUiConfig.DEFAULT
    private var stateHolder: MessageStateHolder? = null

    /**
     * scope runs the chat-info collection; uiScope is only handed to subclasses through
     * getUiScope.
     */
    private val scope = dependencies.scopeProvider().createScope()
    private val uiScope = dependencies.scopeProvider().createScope(true)
    private var boundChatDependencies: ChatTimelineDependencies? = null
    /**
     * At most one chat-info collection runs at a time. It is cancelled at each bind and in unbind.
     */
    private var chatInfoJob: Job? = null

    /** The bound chat's dependencies under the name the subclasses read; throws like getChatDependencies(). */
    protected val chatDependencies: ChatTimelineDependencies
        /**
         * The JVM name is changed because the property's default getter would clash with the
         * getChatDependencies() function.
         */
        @JvmName("chatDependenciesOrThrow") get() = getChatDependencies()
    /**
     * Bound at the end of bind with the author, actions and timestamp, and released in unbind.
     */
    private val itemViewHelper = MessageErrorViewHolder(itemView)
    private val reporter = dependencies.sendTimeProfiler()
    private val reportSender = dependencies.messageSentReporter()

    private val messageSelection = MessageSelectionHandler()

    /**
     * Listeners are set once per holder and reused across every later bind.
     */
    init {
        itemView.setOnClickListener(::onClickListener)
        itemView.setOnLongClickListener(::onLongClickListener)
    }

    private var viewsCountRequest: Job? by AtomicReferenceDelegate()

    protected open fun canReply(): Boolean = true

    protected open fun hasAvatar(): Boolean = false

    protected open fun isForwardedHeader(): Boolean = false

    protected open fun isNoBubble(): Boolean = false

    /**
     * The defaults chain: overriding canReply also changes canForward, and overriding isNoBubble
     * also changes hasReactions, unless each is overridden too.
     */
    protected open fun canForward(): Boolean = canReply()

    /**
     * hasReactions returning false stops handleClick before any date action or menu.
     */
    protected open fun hasReactions(): Boolean = isNoBubble()

    /** Whether the row has all it shows; subclasses that load more (chat info) say so. */
    open fun isReady(): Boolean = true

    /** The row's spoken description, when it has one of its own. */
    open fun accessibilityDescription(): String? = null

    data class MessageUiConfig(
        val isThreadHeader: Boolean,
        val showThreadOverlay: Boolean,
        val canWriteToChat: Boolean,
        val canMakeOldCallToUser: Boolean,
        val canCreatePersonalMeetingsWithUser: Boolean,
        val canSelectMessages: Boolean,
        val showMessageStatusData: Boolean,
        val showAuthors: Boolean,
        val showAiBotInteractions: Boolean,
        /** Whether a tap on the whole message is handled (the chat view's messageClickEnabled). */
        val isMessageClickEnabled: Boolean = true,
    ) {

        companion object {
            /**
             * Every flag is off except isMessageClickEnabled, which keeps its default true. It
             * applies until setUiConfig is called.
             */
            val DEFAULT = MessageUiConfig(
                isThreadHeader = false,
                showThreadOverlay = false,
                canWriteToChat = false,
                canMakeOldCallToUser = false,
                canCreatePersonalMeetingsWithUser = false,
                canSelectMessages = false,
                showMessageStatusData = false,
                showAuthors = false,
                showAiBotInteractions = false,
            )
        }
    }

    /**
     * Empty open class that subclasses extend to carry per-row state through bind and
     * notifyStateHolder.
     */
    open class MessageState {
        companion object {
            fun create() = MessageState()
        }
    }

    interface MessageStateHolder {
        /**
         * Receives a row's state keyed by its server message ref.
         */
        fun update(serverMessageId: ServerMessageRef, state: MessageState)
    }

    protected open fun setChatInfo(chatInfo: ChatInfo) {
        this.chatInfo = chatInfo
    }

    /**
     * Subclasses call super.bind first and then set their own status, since this resets it to
     * empty.
     */
    open fun bind(cursor: MessageCursor, state: MessageState) {
        // The send-time track is reported at most once, because reportSent drops it before
        // reporting.
        if (cursor.isViewed()) {
            reportSent(cursor.messageInternalId)
        }

        setState(StatusValue.empty())

        serverMessageRef = cursor.serverMessageRef
        serverTime = cursor.timestamp
        setPadding(cursor.getPadding())
        updateTime = cursor.overrideSeq
        messageInternalId = cursor.messageInternalId
        timestampText = cursor.getTimestampText()
        localId = cursor.messageHistoryId
        messageHistoryId = cursor.messageHistoryId
        chatIdText = cursor.getChatIdText()
        edited = cursor.isEdited
        chatId = cursor.getChatId()
        localMessageRef = cursor.localMessageRef
        messageTextBody = cursor.getMessageTextBody()
        viewed = cursor.isViewed()

        val data = cursor.messageData
        text = data.text

        hiddenByModeration = data.hiddenByModeration && viewed

        // Cancelling first keeps a recycled holder from receiving the previous chat's info. If the
        // new cursor has no chat id, no collection starts and chatInfo is left as it was.
        chatInfoJob?.cancel()
        chatInfoJob = chatId?.let { chatId ->
            scope.launch {
                // setChatInfo runs for every value the observable emits, so overrides must handle
                // repeated updates.
                getChatDependencies().chatInfoObservable().observe(ChatIdMapper.fromChatId(chatId))
                    .collect { setChatInfo(it) }
            }
        }

        // Resets the file data on every bind so that a previous message's file never carries over.
        updateMediaFileData(data)

        // getChatActions needs bound chat dependencies, so bind cannot run before
        // setChatDependencies.
        itemViewHelper.bind(getMessageAuthor(), getChatActions(), timestampText)
    }

    open fun getMessageAuthor(): ChatSubscriptions? = null

    open fun bindExtra(cursor: MessageCursor, data: MessageData?) = Unit

    fun setChatDependencies(chatDependencies: ChatTimelineDependencies) {
        this.boundChatDependencies = chatDependencies
    }

    fun setUiConfig(config: MessageUiConfig) {
        uiConfig = config
    }

    /**
     * Does nothing when no holder is set or the message has no server ref yet.
     */
    protected fun notifyStateHolder(state: MessageState) {
        val stateHolder = stateHolder
        val serverMessageRef = serverMessageRef
        if (stateHolder != null && serverMessageRef != null) {
            stateHolder.update(serverMessageRef, state)
        }
    }

    fun setMessageSelectionModel(messageSelectionModel: SelectionState) {
        messageSelection.setModel(messageSelectionModel)
    }

    fun setStateHolder(stateHolder: MessageStateHolder) {
        this.stateHolder = stateHolder
    }

    fun getChatDependencies(): ChatTimelineDependencies {
        return boundChatDependencies ?: throw IllegalStateException(
            "Chat dependencies not bound, use bindChat()"
        )
    }

    open fun unbind() {
        chatInfoJob?.cancel()
        messageSelection.reset()
        itemViewHelper.release()
    }

    open fun onRecycle() {
        unbind()
    }

    /**
     * True only when the selection handler returns 1 for this message's ids.
     */
    override fun isSelectable() = messageSelection.getSelectionState(messageInternalId, localId,
        updateTime, localMessageRef) == 1

    /**
     * When assertions are enabled, a missing internal id or chat id fails them. Either way, the
     * method returns null if either id is missing.
     */
    protected fun createMessageRef(): MessageMenuData? {
        if (!Assertions.isDisabled() && messageInternalId == null) {
            Assertions.fail("messageInternalId is null")
        }
        if (!Assertions.isDisabled() && chatId == null) {
            Assertions.fail("chatId is null")
        }
        val messageInternalId = messageInternalId
        val chatId = chatId

        return if (messageInternalId == null || chatId == null) {
            null
        } else MessageMenuData(
            internalId = messageInternalId,
            timestamp = serverTime,
            localMessageRef = localMessageRef,
            messageHistoryId = localId,
            hostMessageHistoryId = updateTime,
            fileId = mediaFileData?.fileId,
            filename = mediaFileData?.filename,
            chatId = chatId,
            originalMessageTimestamp = messageHistoryId,
            originalMessageChatId = chatIdText,
            isForward = edited,
            isThreadHeader = uiConfig.isThreadHeader,
        )
    }

    override fun getLocalMessageRef(): LocalMessageRef? = localMessageRef

    fun getMessageTextBody() = messageTextBody

    fun getChatId() = chatId

    protected fun getChatInfo() = chatInfo

    protected fun getChatConfig() = getChatDependencies().timelineConfig()

    protected fun getChatActions() = getChatDependencies().messageActions()

    private fun onClickListener(view: View?) {
        handleClick()
    }

    /**
     * The checks run in this order: click disabled in the chat config, no internal id, or blank
     * chat id means nothing happens. Next, a selectable no-bubble row lets the selection handler
     * consume the tap. Then the tap stops while selection is active, when reactions are off, or
     * when no actions exist. A date opens replies for a thread header, or else goes to the date
     * header; otherwise the message menu opens.
     */
    protected fun handleClick(date: Long? = null) {
        if (!getChatConfig().messageClickEnabled) {
            return
        }
        val messageInternalId = messageInternalId ?: return
        val chatId = chatId
        if (chatId.isNullOrBlank()) {
            return
        }
        if (uiConfig.canSelectMessages && isNoBubble()
            && messageSelection.handleClick(messageInternalId, localId,
                updateTime, localMessageRef)) {
            return
        }
        val chatActions = getChatActions()
        if (isSending() || !hasReactions() || chatActions == null) {
            return
        }
        if (date != null) {
            if (uiConfig.isThreadHeader && chatId != null) {
                val messageRef = ServerMessageRef(date, chatId)
                chatActions.onReplyOpen(messageRef)
            } else {
                chatActions.onDateHeaderClick(date)
            }
            return
        }
        // Rows that are not Toggleable pass false.
        val handleMessageLongClick = (this as? Toggleable)?.isEnabled ?: false
        // The menu opens only when createMessageRef has both ids.
        val messageRef = createMessageRef()
        messageRef?.let {
            chatActions.onMessageMenuRequested(
                menuData = it,
                text = getMessageText(),
                replyAllowed = canReply(),
                forwardAllowed = canForward(),
                copyAllowed = uiConfig.canSelectMessages && isNoBubble(),
                deleteAllowed = hasAvatar(),
                selectAllowed = isForwardedHeader(),
                chatInfo = chatInfo,
                data = getMediaFileDataOrNull(),
                messageId = hiddenByModeration,
                enabled = handleMessageLongClick
            )
        }
    }

    /**
     * The returned value tells Android whether the long tap was consumed.
     */
    private fun onLongClickListener(view: View?): Boolean = canLongClick()

    /**
     * Only no-bubble rows, and only when the chat config allows long taps, reach the selection
     * handler. Its result is returned as is.
     */
    protected fun canLongClick(): Boolean {
        if (!getChatConfig().messageLongClickEnabled
            || !isNoBubble()
        ) {
            return false
        }

        val messageInternalId = messageInternalId ?: return false

        return messageSelection.handleLongClick(messageInternalId, localId,
            updateTime, localMessageRef)
    }

    fun isEdited() = edited

    protected open fun getMessageText() = text

    protected fun getUiConfig() = uiConfig

    /** This row shows a thread's header message (the parent above its replies). */
    override fun isThreadHeader() = uiConfig.isThreadHeader

    fun getChatIdText() = chatIdText

    fun getClientId() = messageHistoryId

    fun getServerTime() = serverTime

    fun getItemViewHelper() = itemViewHelper

    protected open fun getMediaFileDataOrNull() = mediaFileData

    protected fun getMediaFileData() = mediaFileData

    protected fun getScope() = scope

    protected fun getUiScope() = uiScope

    fun getUpdateTime() = updateTime

    /**
     * Returns null when no id is bound or the id exceeds 2^53−1, for example 9007199254740992
     * gives null. It throws IllegalArgumentException on an edited row, so check isEdited() first.
     */
    fun getLocalId(): Long? {
        require(!edited)
        val localId = localId
        // Only ids that a double can hold exactly are returned
        return if (localId != null && localId <= 9007199254740991L) localId else null
    }

    protected fun getLocalMessageRef2() = localMessageRef
    protected fun getMessageInternalId() = localId

    fun isOutgoing() = outgoing

    protected open fun createChatRequest(): ChatTimeline? {
        return null
    }

    protected fun getTimestampText() = timestampText

    protected fun isSending() = messageSelection.isSelectionActive()

    fun setSelected(isSelected: Boolean) {
        itemViewHelper.setErrorState(isSelected)
    }

    fun isViewed() = viewed

    /**
     * Replaces any running request. The job becomes null when the subclass supplies no
     * ChatTimeline.
     */
    open fun updateViewsCount() {
        viewsCountRequest?.cancel()
        viewsCountRequest = createViewsCountRequest()
    }

    open fun unbindViewsCount() {
        viewsCountRequest?.cancel()
        viewsCountRequest = null
        messageInternalId?.let {
            removeSentMessage(it)
        }
    }

    private fun createViewsCountRequest(): Job? {
        val request = createChatRequest() ?: return null
        // An edited row needs the client id, chat id text and local id all present to request by
        // chat. Otherwise the request uses the local id alone, and any missing value gives null.
        if (edited) {
            val clientId = messageHistoryId
            val chatIdText = chatIdText
            val localId = localId
            if (clientId != null && chatIdText != null && localId != null) {
                return request.requestViewsCountByChat(chatIdText, localId, clientId)
            }
        } else {
            localId?.let {
                return request.requestViewsCount(it)
            }
        }

        return null
    }

    /**
     * Dropping the track means a later viewed bind reports nothing for this message.
     */
    private fun removeSentMessage(messageInternalId: Long) {
        reporter.dropTrack(messageInternalId)
    }

    private fun reportSent(messageInternalId: Long) {
        // Nothing is reported when the profiler has no track for the id.
        val track = reporter.getTrack(messageInternalId) ?: return
        reporter.dropTrack(messageInternalId)
        reportSender.reportMsgTimeToUi(track)
    }

    private fun updateMediaFileData(data: MessageData) {
        // Non-file messages end with an empty FileViewData, never null, so getMediaFileData
        // returns a value after any bind.
        mediaFileData = FileViewData()

        if (data !is MediaFileMessageData) return
        mediaFileData = FileViewData(
            data.fileId,
            data.fileName,
            FileUtils.getFileExtension(data.fileName),
            data.fileSource
        )
    }
}
