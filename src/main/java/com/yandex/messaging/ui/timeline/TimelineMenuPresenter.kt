/*
 * Holds the current chat, its metadata and a few flags, and turns them into timeline menu contents
 * and actions. setChatInfo picks a per-chat TimelineMenuStrategy, and the public item properties
 * forward to it on every read. Menu taps go to TimelineActions, CallStarter or the reporter. Most
 * setters then ask the lazily resolved ChatTimelinePresenter to redraw the toolbar. Until
 * setChatInfo receives a non-null chat, the properties give Empty's answers and actions that need
 * the chat do nothing.
 */
package com.yandex.messaging.ui.timeline

import actions.IntentHandler
import analytics.NavigationSource
import android.app.Activity
import android.net.Uri
import calls.ui.CallStarter
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.calls.CallAvailabilityChecker
import com.yandex.messaging.veltevan.MeetingStartSource
import config.ExperimentConfig
import dagger.Lazy
import app.chat.requests2.ActionSheet
import app.imageloader.ExperimentFlags
import javax.inject.Inject
import app.meetings.chat.OngoingMeetingOrCallStatus
import app.navigation3.IntentProvider
import chatrights.ChatRights

/**
 * Decides which timeline menu items are shown for the current chat and dispatches their actions.
 */
internal class TimelineMenuPresenter @Inject constructor(
    private val activity: Activity,
    private val callHelper: CallAvailabilityChecker,
    private val timelineActions: TimelineActions,
    private val viewController: Lazy<ChatTimelinePresenter>,
    private val messengerUriHandler: IntentHandler,
    private val returnIntentProvider: IntentProvider,
    private val chatReporter: TimelineAdapter,
    private val chatCallStarter: CallStarter,
    private val experimentConfig: ExperimentConfig
) {

    /**
     * Null until setChatInfo gets a chat; openChatSettings, startCall and the call-screen methods
     * return early or null while it is null.
     */
    private var chatInfo: ChatInfo? = null
    /**
     * Only onComplain reads this, and setting it does not redraw the toolbar.
     */
    private var metadata: Metadata? = null

    /**
     * Readable from outside but written only through its setter, which also redraws the toolbar;
     * the same holds for the two flags below.
     */
    var hasChannelAccess: Boolean = false
        private set

    var hasAbuseFlag: Boolean = false
        private set

    var isBlocked: Boolean = false
        private set

    /**
     * Starts as Empty so the item properties can be read before any chat info arrives; setChatInfo
     * replaces it.
     */
    private var menuStrategy: TimelineMenuStrategy = TimelineMenuStrategy.Empty
    /**
     * Passed to reportCallStarted each time startCall runs; setReportSource changes it.
     */
    private var reportSource: OngoingMeetingOrCallStatus = OngoingMeetingOrCallStatus.DEFAULT

    /**
     * Not cached: each read asks the current strategy again, so values follow live inputs such as
     * the experiment config or isMessagingAvailable.
     */
    val primaryItemType: TimelineMenuStrategy.ItemType get() = menuStrategy.primaryItemType()
    val secondaryItemType: TimelineMenuStrategy.ItemType get() = menuStrategy.secondaryItemType()
    val canMute: Boolean get() = menuStrategy.canMute()
    /**
     * True when the strategy returns ENABLE_NOTIFICATIONS or DISABLE_NOTIFICATIONS.
     */
    val hasMuteNotifications: Boolean get() = muteNotifications != TimelineMenuStrategy.MuteNotifications.NOT_SHOW_ITEM
    val canComplain: Boolean get() = menuStrategy.canComplain()
    val thirdItemType: TimelineMenuStrategy.ItemType get() = menuStrategy.thirdItemType()
    val chatItemType: TimelineMenuStrategy.ItemType get() = menuStrategy.chatItemType()
    val fourthItemType: TimelineMenuStrategy.ItemType get() = menuStrategy.fourthItemType()
    val muteNotifications: TimelineMenuStrategy.MuteNotifications get() = menuStrategy.muteNotifications()
    val fifthItemType: TimelineMenuStrategy.ItemType get() = menuStrategy.fifthItemType()
    val sixthItemType: TimelineMenuStrategy.ItemType get() = menuStrategy.sixthItemType()
    val seventhItemType: TimelineMenuStrategy.ItemType get() = menuStrategy.seventhItemType()
    val isEnabled: Boolean get() = menuStrategy.isEnabled()

    /**
     * Builds a sheet with spam and inappropriate-content options, plus an abuse option for bots;
     * each option highlights a fixed index.
     */
    private fun showReportSheet() {
        val builder = ActionSheet.ActionSheetBuilder(activity)
            .addSpamOption(R.string.messaging_sends_spam, ::reportSpam)
            .addInappropriateOption(R.string.messaging_sends_inappropriate_content, ::reportInappropriateContent)

        // With no chat info the comparison is false, so the sheet shows only the two base options.
        if (chatInfo?.isBot == true) {
            builder.addAbuseOption(R.string.messaging_abusive_behavior, false, ::reportAbusiveBehavior)
        }

        builder.setMessage2(R.string.messaging_user_report_sent)
            .build()
            .show12()
    }

    /**
     * Indexes follow the order the options are added: spam 0, inappropriate 1, abusive 2.
     */
    private fun reportSpam() {
        timelineActions.setHighlightedIndex(0)
    }

    private fun reportInappropriateContent() {
        timelineActions.setHighlightedIndex(1)
    }

    private fun reportAbusiveBehavior() {
        timelineActions.setHighlightedIndex(2)
    }

    /**
     * Returns null when there is no chat, so callers can tell nothing started; otherwise it
     * reports, then starts an audio or video meeting from the chat toolbar.
     */
    private fun startCall(isVideo: Boolean): Unit? {
        val chatInfo = chatInfo ?: return null
        // Reporting comes before the meeting start and uses whatever reportSource was last set.
        chatReporter.reportCallStarted(reportSource)

        val chatId = chatInfo.chatId
        val addressee = chatInfo.addresseeId
        val source = MeetingStartSource.fromChatToolbar(chatId)

        if (isVideo) {
            chatCallStarter.startVideoMeeting(chatId, addressee, source)
        } else {
            chatCallStarter.startAudioMeeting(chatId, addressee, source)
        }
        return Unit
    }

    fun onShowMenu() {
        timelineActions.launchFirstCheck()
    }

    fun onPrimaryAction() {
        // Dispatches on chatItemType. For a thread, chatItemType is NOT_SHOW_ITEM, so this does
        // nothing. For a participant in a non-global, non-support chat with canManageMeetings, it
        // is CHAT, which runs launchSecondCheck.
        when (chatItemType) {
            TimelineMenuStrategy.ItemType.THREAD -> {
            }

            TimelineMenuStrategy.ItemType.CHAT,
            TimelineMenuStrategy.ItemType.CHANNEL -> {
                timelineActions.launchSecondCheck()
            }

            TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM -> {
            }

            TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON -> {
                timelineActions.launchThirdCheck()
            }
        }
    }

    fun openChatSettings() {
        // Does nothing when no chat is set.
        chatInfo?.let {
            timelineActions.openChat(it, NavigationSource.Menu)
        }
    }

    fun onClear() {
        timelineActions.observeMarkUnread()
    }

    fun onMuteToggle() {
        // ENABLE_NOTIFICATIONS is returned when the chat is muted, so it passes false to unmute;
        // DISABLE_NOTIFICATIONS passes true to mute.
        when (muteNotifications) {
            TimelineMenuStrategy.MuteNotifications.NOT_SHOW_ITEM -> {
            }

            TimelineMenuStrategy.MuteNotifications.ENABLE_NOTIFICATIONS -> {
                timelineActions.applyMuteState(false)
            }

            TimelineMenuStrategy.MuteNotifications.DISABLE_NOTIFICATIONS -> {
                timelineActions.applyMuteState(true)
            }
        }
    }

    fun onComplain() {
        // any stops at the first complaint URI the handler accepts. Null metadata, a null list or
        // an empty list all give false, which falls back to the report sheet.
        val hasMetaAction = metadata?.complainAction?.any { uri ->
            messengerUriHandler.handleIntent(Uri.parse(uri), returnIntentProvider.get())
        } ?: false

        if (!hasMetaAction) {
            showReportSheet()
        }
    }

    fun onReportAction() {
        // The click is reported before the action runs; block and leave follow the same order.
        chatReporter.reportReportClick()
        timelineActions.clearSearchIfActive()
    }

    fun onBlockAction() {
        chatReporter.reportBlockClick()
        timelineActions.handleSelectionCleared()
    }

    fun onLeaveAction() {
        chatReporter.reportLeaveClick()
        timelineActions.onThirdActionTapped()
    }

    fun onDeleteAction() {
        timelineActions.resetController()
    }

    fun onOpenChat() {
        timelineActions.refreshController()
    }

    /**
     * Uses the chat request and startAudioCall, not the meeting path in startCall, and reports
     * nothing to chatReporter; returns null without a chat.
     */
    fun openCallSettings(): Unit? {
        return chatInfo?.let {
            chatCallStarter.startAudioCall(it.chatRequest)
        }
    }

    fun startAudioCall(): Unit? {
        return startCall(false)
    }

    /**
     * Same as openCallSettings but starts a video call from the chat request.
     */
    fun openCallScreen(): Unit? {
        return chatInfo?.let {
            chatCallStarter.startVideoCall(it.chatRequest)
        }
    }

    fun startVideoCall(): Unit? {
        return startCall(true)
    }

    /**
     * Each setter stores the value first so the toolbar redraw sees it.
     */
    fun setBlocked(blocked: Boolean) {
        isBlocked = blocked
        viewController.get().showMessengerToolbar()
    }

    fun setHasAbuseFlag(value: Boolean) {
        hasAbuseFlag = value
        viewController.get().showMessengerToolbar()
    }

    fun setHasChannelAccess(value: Boolean) {
        hasChannelAccess = value
        viewController.get().showMessengerToolbar()
    }

    /**
     * Null gives Empty, a chat with a parent gives ThreadMenuStrategy, and any other chat gives
     * ChatMenuStrategy. The strategy keeps this ChatInfo, so later changes appear only after a new
     * ChatInfo is set.
     */
    fun setChatInfo(chatInfo: ChatInfo?) {
        this.chatInfo = chatInfo
        menuStrategy = when {
            chatInfo == null -> TimelineMenuStrategy.Empty
            chatInfo.hasParent -> ThreadMenuStrategy(chatInfo)
            else -> ChatMenuStrategy(chatInfo)
        }

        viewController.get().showMessengerToolbar()
    }

    /**
     * Does not redraw; the value is used on the next onComplain.
     */
    fun setMetadata(metadata: Metadata?) {
        this.metadata = metadata
    }

    fun setReportSource(value: OngoingMeetingOrCallStatus) {
        reportSource = value
        viewController.get().showMessengerToolbar()
    }

    /**
     * Inner class so it can read experimentConfig, callHelper and viewController from the
     * presenter.
     */
    private inner class ChatMenuStrategy(
        private val chatInfo: ChatInfo
    ) : TimelineMenuStrategy {

        /**
         * Rights are decoded once, when the strategy is built.
         */
        private val menuFlags: ChatRights = ChatRights.fromFlags(chatInfo.rights)
        private val enabled: Boolean = true
        private val noneItem = TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
        private val defaultItem = noneItem

        override fun primaryItemType(): TimelineMenuStrategy.ItemType {
            // The experiment flag is checked on every call, not fixed at construction.
            return if (ExperimentFlags.isPrimaryItemEnabled(experimentConfig)) {
                TimelineMenuStrategy.ItemType.CHAT
            } else {
                noneItem
            }
        }

        override fun secondaryItemType(): TimelineMenuStrategy.ItemType {
            return if (canUseChatActions()) {
                TimelineMenuStrategy.ItemType.CHAT
            } else {
                noneItem
            }
        }

        override fun canMute(): Boolean {
            // The mute answer follows call availability for this chat.
            return callHelper.isCallAvailable(chatInfo)
        }

        override fun thirdItemType(): TimelineMenuStrategy.ItemType {
            // Example: a bot chat that is neither a support chat nor transient gives
            // CHAT_WITH_PERSON.
            return if (chatInfo.isBot && !chatInfo.isSupportChat && !chatInfo.isTransient) {
                TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON
            } else {
                noneItem
            }
        }

        override fun canComplain(): Boolean {
            return viewController.get().isMessagingAvailable
        }

        override fun chatItemType(): TimelineMenuStrategy.ItemType {
            // Example: a participant in a global chat with canManageMeetings fails the first test
            // on isGlobal and gets CHANNEL; a non-participant always gets NOT_SHOW_ITEM.
            return if (chatInfo.participant && !chatInfo.isGlobal && !chatInfo.isSupportChat && menuFlags.canManageMeetings) {
                TimelineMenuStrategy.ItemType.CHAT
            } else if (chatInfo.participant && chatInfo.isGlobal && menuFlags.canManageMeetings) {
                TimelineMenuStrategy.ItemType.CHANNEL
            } else {
                noneItem
            }
        }

        override fun fourthItemType(): TimelineMenuStrategy.ItemType {
            return when {
                // Order matters. A global bot chat that is neither a chat with a bot nor a support
                // chat matches the second branch and gets CHAT_WITH_PERSON before the CHANNEL test
                // is reached. A non-global support bot chat that is not a chat with a bot gets
                // NOT_SHOW_ITEM.
                !chatInfo.isGlobal && (!chatInfo.isBot || chatInfo.isChatWithBot) -> TimelineMenuStrategy.ItemType.CHAT
                chatInfo.isBot && !chatInfo.isChatWithBot && !chatInfo.isSupportChat -> TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON
                chatInfo.isGlobal -> TimelineMenuStrategy.ItemType.CHANNEL
                else -> noneItem
            }
        }

        override fun muteNotifications(): TimelineMenuStrategy.MuteNotifications {
            return when {
                // Shown only to participants outside support chats and channels; a muted chat
                // offers ENABLE_NOTIFICATIONS.
                chatInfo.participant && !chatInfo.isSupportChat && !chatInfo.isChannel -> {
                    if (chatInfo.mute) TimelineMenuStrategy.MuteNotifications.ENABLE_NOTIFICATIONS
                    else TimelineMenuStrategy.MuteNotifications.DISABLE_NOTIFICATIONS
                }

                else -> TimelineMenuStrategy.MuteNotifications.NOT_SHOW_ITEM
            }
        }

        override fun fifthItemType(): TimelineMenuStrategy.ItemType {
            return when {
                // Unlike fourthItemType, the second branch needs a non-global chat and ignores
                // support status. Every non-global chat therefore gets CHAT or CHAT_WITH_PERSON,
                // and every global chat gets CHANNEL.
                !chatInfo.isGlobal && (!chatInfo.isBot || chatInfo.isChatWithBot) -> TimelineMenuStrategy.ItemType.CHAT
                !chatInfo.isGlobal && chatInfo.isBot && !chatInfo.isChatWithBot ->
                    TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON

                chatInfo.isGlobal -> TimelineMenuStrategy.ItemType.CHANNEL
                else -> noneItem
            }
        }

        override fun sixthItemType(): TimelineMenuStrategy.ItemType {
            return noneItem
        }

        override fun seventhItemType(): TimelineMenuStrategy.ItemType {
            return defaultItem
        }

        override fun isEnabled(): Boolean {
            return enabled
        }

        private fun canUseChatActions(): Boolean {
            // Needs both the experiment flag and a direct thread.
            return ExperimentFlags.isChatActionsEnabled(experimentConfig) && chatInfo.isDirectThread
        }
    }

    /**
     * Used for chats with a parent; most answers are fixed, and only sixth and seventh depend on
     * the chat.
     */
    private inner class ThreadMenuStrategy(
        private val chatInfo: ChatInfo
    ) : TimelineMenuStrategy {

        private val menuFlags: ChatRights = ChatRights.fromFlags(chatInfo.rights)
        private val enabled: Boolean = true
        private val noneItem = TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
        private val noneMuteItem = TimelineMenuStrategy.MuteNotifications.NOT_SHOW_ITEM

        /**
         * These four aliases all resolve to NOT_SHOW_ITEM, so primary, secondary, third and chat
         * item types are never shown for threads.
         */
        private val primaryItem = noneItem
        private val secondaryItem = primaryItem
        private val threadItem = TimelineMenuStrategy.ItemType.THREAD
        private val sixthItem = secondaryItem
        private val seventhItem = sixthItem

        /**
         * Both start false and are only read here, so canMute and canComplain return false for
         * threads.
         */
        private var threadEnabled: Boolean = false
        private var muteEnabled: Boolean = false

        override fun primaryItemType(): TimelineMenuStrategy.ItemType {
            return seventhItem
        }

        override fun secondaryItemType(): TimelineMenuStrategy.ItemType {
            return sixthItem
        }

        override fun canMute(): Boolean {
            return muteEnabled
        }

        override fun thirdItemType(): TimelineMenuStrategy.ItemType {
            return secondaryItem
        }

        override fun canComplain(): Boolean {
            return threadEnabled
        }

        override fun chatItemType(): TimelineMenuStrategy.ItemType {
            return primaryItem
        }

        override fun fourthItemType(): TimelineMenuStrategy.ItemType {
            return noneItem
        }

        override fun muteNotifications(): TimelineMenuStrategy.MuteNotifications {
            return noneMuteItem
        }

        override fun fifthItemType(): TimelineMenuStrategy.ItemType {
            // The fifth slot always shows THREAD for a thread.
            return threadItem
        }

        override fun sixthItemType(): TimelineMenuStrategy.ItemType {
            // Example: a bot thread with threads enabled gives THREAD; a member non-bot gives
            // NOT_SHOW_ITEM whatever the flags.
            return if ((chatInfo.isBot || !chatInfo.isMember) && menuFlags.isThreadsEnabled()) {
                TimelineMenuStrategy.ItemType.THREAD
            } else {
                noneItem
            }
        }

        override fun seventhItemType(): TimelineMenuStrategy.ItemType {
            // Needs both membership and the meeting-management right; a non-member gets
            // NOT_SHOW_ITEM.
            return if (chatInfo.isMember && menuFlags.canManageMeetings) {
                TimelineMenuStrategy.ItemType.THREAD
            } else {
                noneItem
            }
        }

        override fun isEnabled(): Boolean {
            return enabled
        }
    }
}
