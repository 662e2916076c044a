/*
 * Connects a chat timeline screen's lifecycle to its data sources. On resume it collects several
 * flows keyed by the same chat request in brickScope, and their values go to the timeline
 * presenter, menu presenter, input controller and mini-app containers. Each chat-info value passes
 * through applyChatInfo, which caches it and calls updateTimelineState to choose between the
 * Normal and PrivacyRestrictions UI states, while errors map to matching ChatOpenState values. For
 * chats with a parent, a second flow on the parent message's type also gates the Normal state. The
 * notification subscription lives from onStart to onStop, and the user listener and mini-app sheet
 * are dropped in onPause.
 */
package com.yandex.messaging.ui.timeline

import analytics.NavigationSource
import android.app.Activity
import android.view.View
import chatrights.ChatRights
import app.chat.admins.ModeratedChatFlowUseCase
import app.imageloader.ExperimentFlags
import app.input.InputEditController
import app.meetings.chat.OngoingMeetingChatController
import app.messaging.ui.VeltevanController
import notifications.DeepSyncChatNotificationController as ChatNotification
import app.ui.util.CloseableDelegate
import com.yandex.bricks.Brick
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.analytics.PushSettingsReporter
import com.yandex.messaging.analytics.msgsent.SendTimeProfiler
import com.yandex.messaging.core.net.entities.chatcreate.AddRemoveUserError
import com.yandex.messaging.internal.ChatController
import com.yandex.messaging.internal.ChatEventSource
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageTimelineUseCase
import com.yandex.messaging.internal.ThreadChat
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.AddRemoveUserDispatcher
import com.yandex.messaging.internal.authorized.chat.ChatNotificationSubscriber
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.toUnreadCounterState
import com.yandex.messaging.internal.view.timeline.ChatLinkOpener
import result.Result2
import subscriptions.Subscription2 as Disposable
import experiments.ExperimentConfig
import messaging.chat.miniapp.ChatMiniappsObserver
import miniapp2.MiniAppContainer
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TimelineChatBrick @Inject constructor(
    private val activity: Activity,
    private val ui: ChatTimelineLayout,
    private val viewController: ChatTimelinePresenter,
    private val chatRequest: ChatRequest,
    private val deepSyncChatNotificationControllerObservable: ChatNotificationSubscriber,
    registrationController: RegistrationController,
    private val arguments: ChatOpenArguments,
    private val actions: ChatActions,
    private val userActions: TimelineActions,
    private val privacyApiRestrictionsObservable: AddRemoveUserDispatcher,
    private val pushSettingsReporter: PushSettingsReporter,
    private val getChatInfoUseCase: ChatEventSource,
    private val getCanReportChatUseCase: ModeratedChatFlowUseCase,
    private val getChatMetadataUseCase: ChatController,
    private val ongoingMeetingInteractor: OngoingMeetingChatController,
    private val meetingsInteractor: VeltevanController.VeltevanStatus,
    private val chatReporter: TimelineAdapter,
    private val menuController: TimelineMenuPresenter,
    private val floatingButtonController: ChatTimelineFabController,
    private val fileOpenHelper: ChatLinkOpener,
    private val messageClickHandler: TimelinePresenter,
    private val inputEditController: InputEditController,
    private val sendMessageTimeProfiler: SendTimeProfiler,
    @param:Named("EMBEDDED_MINIAPP") private val miniAppEmbedded: MiniAppContainer,
    @param:Named("DIALOG_MINIAPP") private val miniAppDialog: MiniAppContainer,
    private val experimentConfig: ExperimentConfig,
    private val getMiniappMetadataUseCase: ChatMiniappsObserver,
    private val getMessageTypeUseCase: ServerMessageTimelineUseCase,
    private val analytics: AppMetricaReporter
) : Brick() {
    // Given a subscription in onResume and set back to null in onPause.
    private var privacyApiRestrictionsSubscription by CloseableDelegate()
    private var deepSyncChatNotificationControllerSubscription by CloseableDelegate()
    // Latest successful chat info; it stays null until the first value arrives, and applyChatInfo
    // uses that null to detect the first arrival.
    private var chatInfo: ChatInfo? = null
    // Rights last accepted by updateTimelineState; their version is compared with newly derived
    // rights to skip repeated state updates.
    private var chatRights: ChatRights? = null
    // Mini-app container currently shown, or null when none is; it is dismissed before being
    // replaced or dropped.
    private var currentMiniAppSheet: MiniAppContainer? = null
    // Starts true so a chat with a parent is not held out of Normal before the parent-message flow
    // emits; afterwards it holds that flow's latest Boolean.
    private var initialized = true

    init {
        // Runs once per instance, at construction, before any lifecycle callback.
        registrationController.start()
    }

    // Called through the toolbar listener set in onResume; does nothing while no chat info has
    // arrived. Parent chats open as threads, support chats by id, all others by their info.
    private fun onChatViewReady() {
        chatReporter.onTimelineReady()
        chatInfo?.let { info ->
            if (info.hasParent) {
                userActions.openThread(ThreadChat(info.chatId))
            } else if (info.isSupportChat) {
                userActions.openChatById(info.chatId, NavigationSource.TimelineToolbar)
            } else {
                userActions.openChat(info, NavigationSource.TimelineToolbar)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A fresh subscription on each start; every notification it delivers for this chat is
        // dismissed at once, so none stays up while the screen is started.
        deepSyncChatNotificationControllerSubscription =
            deepSyncChatNotificationControllerObservable.subscribe(chatRequest, ::dismissPopup)
    }

    private fun dismissPopup(notification: ChatNotification) {
        notification.dismiss()
    }

    override fun createView(): View = ui.root

    override fun onStop() {
        super.onStop()
        deepSyncChatNotificationControllerSubscription = null
    }

    override fun onDestroy() = super.onDestroy()

    private fun applyChatInfo(chatInfo: ChatInfo) {
        // Read before the field is overwritten, otherwise the first-arrival branch would never
        // run.
        val wasNoChatBefore = this.chatInfo == null
        this.chatInfo = chatInfo
        // Runs only once, on the first chat info, and only if the chat has a parent. It seeds
        // chatRights and starts the parent-message flow, which the call in onResume skipped while
        // chatInfo was still null. Because the seeded version equals the one updateTimelineState
        // derives next, that call returns early unless the Normal/non-Normal choice differs from
        // the current UI state.
        if (wasNoChatBefore && chatInfo.hasParent) {
            openChatIfRequired(chatInfo)
            this.chatRights = chatInfo.toUnreadCounterState()
            observeChatSettings()
        }

        viewController.chatInfo = chatInfo
        inputEditController.setChatInfo(chatInfo)
        menuController.setChatInfo(chatInfo)

        // Saved-messages chats also get the join suggestion attached.
        if (ChatNamespaces.isSavedMessagesChat(chatInfo.chatId)) {
            viewController.attachJoinSuggest()
        }
        // Runs on every chat info, not only the first.
        updateTimelineState()
    }

    // Value and error are handled independently; a result carrying neither changes nothing.
    private fun applyChatResult(result: Result2<ChatInfo, Error>) {
        result.valueOrNull?.let { applyChatInfo(it) }
        result.errorOrNull?.let { showError(it) }
    }

    private fun showError(error: com.yandex.messaging.internal.net.Error) {
        chatReporter.reportError(error)
        // Exhaustive over Error, so a new Error constant will not compile until it is mapped here.
        val chatOpenState = when (error) {
            com.yandex.messaging.internal.net.Error.PRIVACY_RESTRICTIONS -> ChatOpenState.PrivacyRestrictions
            com.yandex.messaging.internal.net.Error.GENERIC -> ChatOpenState.Generic
            com.yandex.messaging.internal.net.Error.INVITE_LINK_INVALID -> ChatOpenState.InviteLinkInvalid
            com.yandex.messaging.internal.net.Error.ALIAS_INVALID -> ChatOpenState.AliasInvalid
            com.yandex.messaging.internal.net.Error.HAS_NO_RIGHTS -> ChatOpenState.HasNoRights
        }
        // The state is set before the presenter shows the error itself.
        viewController.uiState = chatOpenState
        viewController.showError(error)
    }

    // onChanged shows the private-chat restriction and onErrors the group restriction; the array
    // of users that were not added is not read.
    private inner class ChatUsersListener : AddRemoveUserDispatcher.AddRemoveUserListener {
        override fun onChanged() {
            viewController.showPrivateChatPrivacyRestriction()
        }

        override fun onErrors(notAddedUsers: Array<AddRemoveUserError?>) {
            viewController.showGroupPrivacyRestriction()
        }
    }

    private fun observeChatSettings() {
        // No-op until chat info exists and the chat has a parent message reference.
        val chatInfo = chatInfo ?: return
        chatInfo.parentMessageRef?.let { parentMessageRef ->
            val getMessageTypeFlow = getMessageTypeUseCase.observe(parentMessageRef.messageRef)
            // distinctUntilChanged keeps a repeated flag from recomputing the state; each new flag
            // replaces initialized and re-runs updateTimelineState.
            ErrorFilterFlow(getMessageTypeFlow)
                .distinctUntilChanged()
                .onEach { hasError ->
                    initialized = hasError
                    updateTimelineState()
                }
                .launchIn(brickScope)
        }
    }

    // Called on the first chat info and after each state change, so the draft is enqueued only
    // while the presenter is in Normal.
    private fun openChatIfRequired(chatInfo: ChatInfo) {
        if (chatInfo.hasParent && viewController.uiState == ChatOpenState.Normal) {
            actions.enqueueChatDraft(chatRequest)
        }
    }

    private fun updateTimelineState() {
        val chatInfo = chatInfo ?: return
        val chatRights = chatInfo.toUnreadCounterState()

        // Parent chats need both write rights and the initialized flag. Example: canWrite true but
        // parent type -1 gives initialized false and so PrivacyRestrictions. Other chats depend on
        // canWrite alone.
        val isNormalState = if (chatInfo.hasParent) {
            chatRights.canWrite && initialized
        } else {
            chatRights.canWrite
        }
        // Skips when both the Normal/non-Normal choice and the rights version are unchanged; a
        // change in rights that keeps the same version and choice is ignored.
        if (viewController.uiState.isNormal == isNormalState
            && this.chatRights?.version == chatRights.version
        ) {
            return
        }
        this.chatRights = chatRights

        val chatOpenState = if (isNormalState) {
            ChatOpenState.Normal
        } else {
            ChatOpenState.PrivacyRestrictions
        }
        viewController.uiState = chatOpenState
        // Runs after the state is set, so the draft request sees the new state.
        openChatIfRequired(chatInfo)
    }

    // Unsafe mode uses the embedded container, otherwise the dialog one.
    private fun selectMiniAppSheet(unsafe: Boolean): MiniAppContainer =
        if (unsafe) miniAppEmbedded else miniAppDialog

    override fun onResume() {
        super.onResume()

        val intent = activity.intent
        chatReporter.onIntent(intent)
        viewController.start()

        fileOpenHelper.requestStoragePermission()
        messageClickHandler.registerActivityResultListeners()
        floatingButtonController.startObserving()

        // Chat info is collected here and collected again inside combine below, so each resume
        // starts two collections of the same source.
        getChatInfoUseCase.observe(chatRequest)
            .onEach { result ->
                applyChatResult(result)
            }
            .launchIn(brickScope)

        // Only takes effect when chat info was already cached by an earlier resume; on the first
        // resume applyChatInfo starts it instead.
        observeChatSettings()

        combine(
            meetingsInteractor.observeCallAvailable(chatRequest),
            meetingsInteractor.observeMeetingStatus(chatRequest),
            getChatInfoUseCase.observe(chatRequest)
        ) { callAvailable, isOngoing, chatInfoResult ->
            val chatInfo = chatInfoResult.valueOrNull
            // Missing chat info counts as not a bot. Example: call available, no ongoing meeting
            // and a bot chat set both flags true; an ongoing meeting sets both false.
            val isBot = chatInfo?.isBot ?: false
            val callAvailableAndNotOngoing = callAvailable && !isOngoing
            menuController.setHasAbuseFlag(callAvailableAndNotOngoing && isBot)
            menuController.setHasChannelAccess(callAvailableAndNotOngoing)
        }.launchIn(brickScope)

        ongoingMeetingInteractor.observeStatus(chatRequest)
            .onEach { context -> menuController.setReportSource(context) }
            .launchIn(brickScope)

        getCanReportChatUseCase.createFlowForChat(chatRequest)
                .onEach { blocked -> menuController.setBlocked(blocked) }
                .launchIn(brickScope)

        getChatMetadataUseCase.observe(chatRequest)
            .onEach { metadata -> menuController.setMetadata(metadata) }
            .launchIn(brickScope)

        val chatUserListener = ChatUsersListener()
        // A new listener is added on every resume; its removal is wrapped in the subscription that
        // onPause clears.
        privacyApiRestrictionsObservable.addListener(chatUserListener)
        privacyApiRestrictionsSubscription = Disposable { privacyApiRestrictionsObservable.removeListener(chatUserListener) }

        actions.enqueueChatMute(chatRequest)
        // Chat organization is enqueued only when the experiment flag check passes; mute is
        // enqueued on every resume.
        if (ExperimentFlags.isFlagXLower(experimentConfig)) {
            actions.enqueueChatOrganization(chatRequest)
        }

        pushSettingsReporter.checkAndReport()
        viewController.setToolbarListener { onChatViewReady() }
        // One-shot: the flag is reset so later resumes skip it, and the active search is cleared.
        if (arguments.openKeyboard) {
            arguments.openKeyboard = false
            userActions.clearSearchIfActive()
        }

        getMiniappMetadataUseCase.observe(chatRequest)
            .onEach { metadata ->
                if (metadata != null) {
                    // The old sheet is dismissed before the new one is picked, so at most one
                    // sheet is tracked.
                    currentMiniAppSheet?.dismiss()
                    currentMiniAppSheet = selectMiniAppSheet(metadata.unsafeMode)
                    currentMiniAppSheet?.setUrl(metadata.url)
                } else {
                    // The cancel event is logged only if the sheet was still loading when the
                    // metadata went away.
                    if (currentMiniAppSheet?.isLoading == true) {
                        analytics.logEventWithOneParam("csat_cancel", "reason", "null miniappUrl")
                    }
                    currentMiniAppSheet?.dismiss()
                    currentMiniAppSheet = null
                }
            }
            .launchIn(brickScope)
    }

    override fun onPause() {
        super.onPause()
        // Undoes what onResume started, in the same pass.
        viewController.stop()
        privacyApiRestrictionsSubscription = null
        sendMessageTimeProfiler.clear()
        chatReporter.onPause()
        floatingButtonController.stopObserving()
        fileOpenHelper.cancelPermissionRequest()
        messageClickHandler.rebindMediaViewerResult()
        // Same cancel event as on null metadata, with a reason naming the screen closing.
        if (currentMiniAppSheet?.isLoading == true) {
            analytics.logEventWithOneParam("csat_cancel", "reason", "timeline closed")
        }
        currentMiniAppSheet?.dismiss()
        currentMiniAppSheet = null
    }

    // Cold flow mapping every upstream value to a Boolean; each collect starts a new collection of
    // the source.
    private class ErrorFilterFlow(
        private val source: Flow<Any?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ErrorFilterCollector(collector))
        }

        private class ErrorFilterCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Any?> {
            // Emits false for the message types -1 and -3, true for any other.
            override suspend fun emit(value: Any?) {
                downstream.emit(
                    value != -1
                            && value != -3
                )
            }
        }
    }
}
