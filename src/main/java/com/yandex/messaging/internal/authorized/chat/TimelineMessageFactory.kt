/*
 * Builds the context-menu state for one timeline message. The two public entry points look up the
 * chat info and the cached personal profile, and re-target the server ref to the current chat id.
 * They then call createMessageUpdate. That method computes chat-level permissions once and hands a
 * DataTransform to the message's Invoker through invokeAndForget. The transform fills a single
 * MessageMenuState according to the message kind, and that same instance is returned. Private
 * helpers derive reply and quote refs, the read-status capability and the invite link from cache
 * storage, experiment flags and the backend config.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.base.rights.OrganizationRightsFlag
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.DataTransform
import com.yandex.messaging.internal.Invoker
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.MessageInfo
import com.yandex.messaging.internal.MessageMenuActions
import com.yandex.messaging.internal.MessageMenuState
import com.yandex.messaging.internal.MessageReadStatusCapability
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.ThreadChatConfig
import com.yandex.messaging.internal.backendconfig.ChatBackendConfigReader
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.UserProfile
import experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import messenger.hosts.InviteLinkBuilder
import java.util.Date
import javax.inject.Inject
import app.organization.OrganizationPrefs
import app.organization.PendingStarStore
import app.factory.chat.ReactionsAnalytics
import chatrights.ChatRights as ChatRights2

class TimelineMessageFactory @Inject constructor(
    private val timelineContext: ChatInfoSource,
    private val timelineReader: MessageTextResolver,
    private val pinnedMessageReader: PinnedMessageReader,
    private val cacheStorage: MessengerCacheStorage,
    private val messengerEnvironment: MessengerEnvironment,
    private val inviteLinkProvider: InviteLinkBuilder,
    private val experimentConfig: ExperimentConfig,
    private val externalOperationsEnabler: ExternalOperationsEnabler,
    private val chatBackendConfigReader: ChatBackendConfigReader,
    private val pendingStarsStorage: PendingStarStore,
    private val threadChatConfig: ThreadChatConfig,
    private val sdkPreferenceStore: OrganizationPrefs,
    private val publicReactionsReporter: ReactionsAnalytics
) {

    /**
     * This gate is checked first in canOperateOnMessage. When it returns false, pinnedRef is null
     * in both update modes.
     */
    interface ExternalOperationsEnabler {
        fun isEnabledFor(data: MessageData): Boolean
    }

    /**
     * A null ref throws at the `!!` even though the parameter is nullable. A missing local message
     * yields null. When no server ref resolves, null is passed on, so every ref-valued menu field
     * stays null.
     */
    fun buildMessageUpdate(ref: LocalMessageRef?): MessageMenuState? {
        val localMessage = timelineReader.findMessage(ref!!) ?: return null
        val serverRef = timelineReader.resolveServerRef(ref)
        val chatInfo = timelineContext.getChatInfo()
        val userInfo = cacheStorage.getPersonalInfo()
        return createMessageUpdate(serverRef?.copy(chatId = chatInfo.chatId), localMessage, chatInfo, userInfo)
    }

    /**
     * Works like buildMessageUpdate, but the caller supplies the server ref and the invoker, so no
     * local lookup can return null here.
     */
    fun buildMessageUpdateFromRef(ref: ServerMessageRef?, localMessage: Invoker): MessageMenuState? {
        val chatInfo = timelineContext.getChatInfo()
        val userInfo = cacheStorage.getPersonalInfo()
        return createMessageUpdate(ref?.copy(chatId = chatInfo.chatId), localMessage, chatInfo, userInfo)
    }

    fun createMessageUpdate(
        ref: ServerMessageRef?,
        localMessage: Invoker,
        chatInfo: ChatInfo,
        userInfo: UserProfile?
    ): MessageMenuState? {
        // The chat-level values below are computed once, before the visitor runs, and every
        // handler closes over them.
        val chatRights = ChatRights2.fromFlags(chatInfo.rights)
        val workplacesEnabled = experimentConfig.isEnabled(MessagingFlags.MESSENGER_WORKPLACES)
        val activeOrgId = sdkPreferenceStore.currentOrgIdOrDefault
        // This is true when the active organization is the default one or the workplaces
        // experiment is off. For example, with workplaces on and a non-default organization it is
        // false, which turns off both allowPost and canReply.
        val isOrgWorkplace = activeOrgId == PersonalUserData.Organization.DEFAULT_ID || !workplacesEnabled
        val isModerated = messengerEnvironment.isModerated
        val allowPost = chatInfo.isBotOnlyChat && isModerated && isOrgWorkplace
        // Reacting needs the Write right and a cached user alias of exactly "U". Forwarding,
        // quoting and threading all build on this flag.
        val allowReact = chatRights.has(ChatRightsFlag.Write) && isUserRole()
        val allowForwardMessage = allowReact && chatRights.canChange
        val allowAdminAction = chatInfo.isAdmin || chatRights.canChange
        val allowAddQuote = allowReact && !chatInfo.blocked
        val isGlobal = chatInfo.isGlobal && chatInfo.isAdmin
        val allowPin = (chatRights.has(ChatRightsFlag.PinMessage) || chatInfo.isBot) && isUserRole()
        // A null ref counts as not pinned.
        val isPinned = ref?.let { it == pinnedMessageReader.pinnedRef } ?: false
        val inviteLink = buildInviteLink(ref)
        val messageMenuState = MessageMenuState()
        localMessage.invokeAndForget(object : DataTransform {

            private fun operationsAllowed(data: MessageData): Boolean {
                return canOperateOnMessage(chatInfo, data)
            }

            // Every kind except voice counts as text. This flag gates threadRef in both modes.
            private fun isText(data: MessageData): Boolean {
                return data !is VoiceMessageData
            }

            // Polls need the poll-forwards experiment, and every other kind passes.
            private fun isPollAllowed(data: MessageData): Boolean {
                if (data is PollMessageData) {
                    return experimentConfig.isEnabled(MessagingFlags.MESSENGER_USER_POLL_FORWARDS)
                }
                return true
            }

            // The local names differ from the wrapper fields they read: forwarded comes from
            // isDeleted, pinned from isPinned and cached from isSilent. All the rules below use
            // the local names.
            override fun handleWrapper(dataWrapper: MessageInfo, fullUpdate: Boolean) {
                val message = dataWrapper.data
                val forwarded = dataWrapper.isDeleted
                val pinned = dataWrapper.isPinned
                val cached = dataWrapper.isSilent
                val showTextForward = isText(message)
                val allowPinMessage = operationsAllowed(message) && pinned
                val allowReactionMessage = isPollAllowed(message) && pinned
                val isPoll = message is PollMessageData
                val reactionsFlag = chatBackendConfigReader.isReactionsEnabled
                val shownReactions = message.reactions
                // This is true only if backend reactions are enabled, reactions exist, and both
                // sumCount and recentUserReactionsCount are non-zero. For example, with sumCount 3
                // and a recent count of 0 it is false: hidden is reported, parentRef becomes null
                // and parentIndex becomes 0.
                val menuvalid = reactionsFlag && shownReactions != null && shownReactions?.sumCount != 0 && shownReactions?.recentUserReactionsCount != 0
                if (!menuvalid) {
                    publicReactionsReporter.reportReactionsHidden(chatInfo.chatId, ref?.timestamp, reactionsFlag, message)
                } else {
                    publicReactionsReporter.reportReactionsShown(chatInfo.chatId, ref?.timestamp, message)
                }
                // With the message-restrictions experiment off, editable, selectable and canShare
                // are all true. With it on, they come from the rights, and canShare defaults to
                // true when there is no profile.
                val isHidden = if (isFeatureEnabled()) {
                    userInfo?.hasRight(
                        OrganizationRightsFlag.CanHaveSavedMessages,
                        sdkPreferenceStore.currentOrgIdOrDefault
                    ) ?: true
                } else {
                    true
                }
                val isAvailable = if (isFeatureEnabled()) chatRights.canGuestDownloadFiles else true
                val isEmpty = if (isFeatureEnabled()) chatRights.canEditMessage else true
                messageMenuState.editable = isEmpty
                messageMenuState.selectable = isAvailable
                messageMenuState.canShare = isHidden
                // forwarded wins over cached when both are set.
                val behaviour = when {
                    forwarded -> MessageMenuActions.MessageActionsBehaviour.FORWARDED
                    cached -> MessageMenuActions.MessageActionsBehaviour.HAS_FORWARDS
                    else -> MessageMenuActions.MessageActionsBehaviour.DEFAULT
                }
                messageMenuState.behaviour = behaviour
                val isTitleEnabled = chatBackendConfigReader.isTitleEnabled
                // liked stays null unless favorites are enabled, reacting is allowed, the message
                // is pinned, it is not a sticker and the chat rights allow marking as important.
                // Otherwise the pending star state is used, falling back to editTime.
                if (
                    !chatBackendConfigReader.isFavoritesEnabled
                    || !allowReact
                    || !pinned
                    || message is StickerMessageData
                    || !ChatRights2.fromFlags(chatInfo.rights).canMarkAsImportant
                ) {
                    messageMenuState.liked = null
                } else {
                    val isLiked = pendingStarsStorage.isStarred(MessageRef.make(chatInfo.chatId, dataWrapper.timestamp))
                    messageMenuState.liked = isLiked ?: dataWrapper.editTime
                }
                messageMenuState.blocked = dataWrapper.edited
                messageMenuState.canPin = message.isPinnable
                // Forwarded messages get a chat-based ref carrying the sender and sequence. Others
                // are keyed by timestamp alone.
                messageMenuState.localRef = (
                    if (forwarded) {
                        LocalMessageRef.fromChat(dataWrapper.timestamp, dataWrapper.senderId, dataWrapper.sequence)
                    } else {
                        LocalMessageRef.fromTimestamp(dataWrapper.timestamp)
                    }
                )
                messageMenuState.parentRef = if (!menuvalid) null else ref
                messageMenuState.parentIndex = (
                    if (!menuvalid)
                        0
                    else
                        shownReactions?.sumCount ?: 0
                )
                // This is true only for chats without a parent when the message is pinned and
                // threads are enabled for the chat. It drives both the reply refs and the
                // read-status capability.
                val applyQuoteReason = isThreadRootEligible(chatInfo, pinned)
                bindReplyRefs(ref, chatInfo, messageMenuState, chatRights, applyQuoteReason)
                messageMenuState.reactionState = (
                    computeRefState(ref, applyQuoteReason, chatInfo)
                )
                // The two modes differ. Only the non-full update sets messageText, canCopy and
                // canReply. pinnedRef needs operationsAllowed here, but operationsAllowed plus
                // pinned in the full update. forwardRef needs isAdmin here, but allowAdminAction
                // in the full update. threadRef needs isGlobal here, but allowForwardMessage in
                // the full update.
                if (!fullUpdate) {
                    val extractedChatId = dataWrapper.chatId
                    val isMessageAllowed = operationsAllowed(message)
                    // When posting is allowed, messageText receives the wrapper's chatId.
                    messageMenuState.messageText = if (!allowPost) null else extractedChatId
                    messageMenuState.pinnedRef = if (!isMessageAllowed) null else ref
                    messageMenuState.reactionRef = if (!allowReactionMessage || !allowAddQuote || forwarded) null else ref
                    messageMenuState.forwardRef = if (!pinned || !chatInfo.isAdmin) null else ref
                    messageMenuState.shareRef = if (!allowPin || message.hiddenByModeration || forwarded || isPinned) null else ref
                    messageMenuState.threadRef = if (!showTextForward || !isGlobal || forwarded || isPoll) null else ref
                    messageMenuState.canCopy = chatInfo.isGlobal
                    messageMenuState.canReply = !isGlobal && isModerated && !forwarded && isOrgWorkplace
                    messageMenuState.canDelete = !pinned
                    messageMenuState.messageTitle = if (forwarded || !pinned || isTitleEnabled) null else inviteLink
                } else {
                    messageMenuState.pinnedRef = if (!allowPinMessage) null else ref
                    messageMenuState.reactionRef = if (!allowReactionMessage || !allowAddQuote || forwarded) null else ref
                    messageMenuState.forwardRef = if (!pinned || !allowAdminAction) null else ref
                    messageMenuState.shareRef = if (!allowPin || message.hiddenByModeration || forwarded || isPinned) null else ref
                    messageMenuState.threadRef = if (!showTextForward || !allowForwardMessage || forwarded || isPoll) null else ref
                    messageMenuState.canDelete = !pinned
                    messageMenuState.messageTitle = if (forwarded || !pinned || isTitleEnabled) null else inviteLink
                }
            }

            // This and the three handlers below only mark the menu hidden, so every other field
            // keeps its MessageMenuState default.
            override fun handleEmpty(date: Date) {
                messageMenuState.hidden = true
            }

            override fun handleRemoved(date: Date, data: RemovedMessageData) {
                messageMenuState.hidden = true
            }

            override fun handleTechBase(date: Date, data: TechBaseMessage, initiator: String, editTime: Boolean) {
                messageMenuState.hidden = true
            }

            override fun handleUnsupported(date: Date, author: String?, data: UnsupportedMessageData) {
                messageMenuState.hidden = true
            }
        })
        return messageMenuState
    }

    /**
     * A null ref leaves quoteRef and editRef untouched. When replies are disabled, both are
     * cleared.
     */
    private fun bindReplyRefs(
        ref: ServerMessageRef?,
        chatInfo: ChatInfo,
        messageMenuState: MessageMenuState,
        chatRights: ChatRights2,
        replyEnabled: Boolean
    ) {
        if (ref == null) {
            return
        }
        if (!replyEnabled) {
            messageMenuState.quoteRef = null
            messageMenuState.editRef = null
            return
        }
        val chat = chatInfo.isSupportChat
        val isAdmin = chatInfo.isAdmin
        val isUserRole = isUserRole()
        // Support chats and admins may always reply. Users with the "U" alias need write rights or
        // a bot chat.
        val isReply = chat || isAdmin || (isUserRole && (chatRights.canWrite || chatInfo.isBot))
        val isUnread = hasUnreadRef(ref)
        // quoteRef and editRef never both receive the ref. If the thread already has messages,
        // quoteRef gets it. Otherwise a permitted, unblocked reply puts it in editRef. For
        // example, an admin in an unblocked chat with an empty thread gets editRef set and
        // quoteRef null.
        val isQuote = isReply && !chatInfo.blocked && !isUnread
        messageMenuState.quoteRef = if (isQuote) null else if (isUnread) ref else null
        messageMenuState.editRef = if (isQuote) ref else null
    }

    /**
     * The default capability is returned when the read-status experiment is off, the ref is null
     * or the user is not a participant. Otherwise, replyEnabled combined with an unseen count of 2
     * gives (ref, false, true).
     */
    private fun computeRefState(
        ref: ServerMessageRef?,
        replyEnabled: Boolean,
        chatInfo: ChatInfo
    ): MessageReadStatusCapability {
        if (!isVariantEnabled() || ref == null) {
            return MessageReadStatusCapability()
        }
        if (!isChatWritable(chatInfo, ref)) {
            return MessageReadStatusCapability()
        }
        val unseenAllowed = replyEnabled && getRefCounter(ref) > 0
        return MessageReadStatusCapability(ref, !unseenAllowed, unseenAllowed)
    }

    /**
     * The thread chat id is derived from the message timestamp and looked up in the cache. The
     * result is null when that thread is not cached.
     */
    private fun findChatInfo(id: ChatId, ref: ServerMessageRef): ChatInfo? {
        val threadMessageId = id.withThread(ref.timestamp)
        return cacheStorage.getChatByChatId(threadMessageId.id)
    }

    /**
     * The result is 0 when the thread has no messages or is not cached. Otherwise it is the
     * thread's unseenCount.
     */
    private fun getRefCounter(ref: ServerMessageRef): Int {
        if (!hasUnreadRef(ref)) {
            return 0
        }
        var chatInfo = findChatInfo(ChatId.parse(ref.requiredChatId), ref)
        return chatInfo?.unseenCount ?: 0
    }

    /**
     * Refs that already point into a thread chat return false. Otherwise the result is true only
     * when the cached thread's totalCount is above 0.
     */
    private fun hasUnreadRef(messageRef: ServerMessageRef): Boolean {
        val chatId = ChatId.parse(messageRef.requiredChatId)
        if (chatId is ChatId.ThreadId) {
            return false
        }
        var chatInfo = findChatInfo(chatId, messageRef)
        val totalCount = chatInfo?.totalCount ?: 0
        return totalCount > 0
    }

    /**
     * A null alias compares unequal, so the answer is false.
     */
    private fun isUserRole(): Boolean {
        return "U" == cacheStorage.currentUserAlias()
    }

    /**
     * For a chat with a parent, participation is read from the parent chat, and an uncached parent
     * counts as not participating.
     */
    private fun isChatWritable(chatInfo: ChatInfo, ref: ServerMessageRef): Boolean {
        if (chatInfo.hasParent) {
            val parentInfo = cacheStorage.getChatByChatId(ChatIdUtils.parentChatIdOf(ref.requiredChatId))
            return parentInfo?.participant ?: false
        }
        return chatInfo.participant
    }

    private fun isThreadRootEligible(chatInfo: ChatInfo, replyEnabled: Boolean): Boolean {
        return !chatInfo.hasParent && replyEnabled && threadChatConfig.isThreadsEnabledForChat(chatInfo)
    }

    private fun isVariantEnabled(): Boolean {
        return ExperimentFlags.isReadStatusEnabled(experimentConfig)
    }

    /**
     * The result is null when the ref is null or the timeline has no chat id. Thread refs build
     * the link from the thread number, and other refs from the chat guid, with the message
     * timestamp in both cases.
     */
    private fun buildInviteLink(ref: ServerMessageRef?): String? {
        if (ref == null) {
            return null
        }
        val aChatId = timelineContext.chatId ?: return null
        val guid = timelineContext.chatGuid
        val chatId = ref.chatId
        if (chatId != null && ChatIdUtils.isThread(chatId)) {
            return inviteLinkProvider.buildInviteLinkWithSuffix(aChatId, ChatIdUtils.threadNumberOf(chatId), ref.timestamp)
        }
        return inviteLinkProvider.buildInviteLinkWithId(aChatId, guid, ref.timestamp)
    }

    private fun isFeatureEnabled(): Boolean {
        return ExperimentFlags.isMessageRestrictionsEnabled(experimentConfig)
    }

    /**
     * The checks run in order: the external gate, then the special namespace, then the message
     * kind. Polls depend on the poll-forwards experiment, and every other kind passes.
     */
    private fun canOperateOnMessage(chatInfo: ChatInfo, data: MessageData): Boolean {
        if (!externalOperationsEnabler.isEnabledFor(data)) {
            return false
        }
        if (chatInfo.isSpecialNamespace) {
            return false
        }
        if (data is VoiceMessageData) {
            return true
        }
        if (data is PollMessageData) {
            return experimentConfig.isEnabled(MessagingFlags.MESSENGER_USER_POLL_FORWARDS)
        }
        return true
    }
}
