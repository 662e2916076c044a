/*
 * Wires a chat screen's bricks into the slots of its layout, switches between the timeline and an
 * error view, and shows confirmation dialogs and toasts for chat actions. start() binds every
 * brick, installs the listeners and launches a flow collection in the activity scope; stop()
 * cancels that collection and any pending organization update. uiState decides whether the
 * timeline slot or the error slot is visible. The confirm* methods suspend the caller until the
 * user answers a dialog. All toolbar access goes through config.isVisible(), so the lazily
 * injected toolbar bricks are only fetched when that check passes.
 */
package com.yandex.messaging.ui.timeline

import analytics.NavigationSource
import audio.AudioPlayerBrick
import app.bricks.UiBrick
import calls.ui.CallIndicationBrick2
import calls.ui.ChatCallBrick
import chatinfo.ChatInfoArguments
import chatinfo.ContactInfoArguments
import chatlist.ChatInfoRouteParams
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.chat.join.JoinBrick
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.show
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.view.chat.ChatBrickController
import com.yandex.messaging.internal.view.chat.ChatItemListener
import com.yandex.messaging.internal.view.chat.ChatMetadataBrick
import com.yandex.messaging.internal.view.chat.ChatSearchToolbar
import com.yandex.messaging.internal.view.chat.ChatTranslatorBrick
import com.yandex.messaging.internal.view.chat.PinnedMessageBrick
import com.yandex.messaging.internal.view.input.delete.DeleteMessageBrick
import com.yandex.messaging.internal.view.timeline.ChatNotifyAction
import com.yandex.messaging.ui.folders.selectDialog.SelectFolderArgs
import com.yandex.messaging.ui.toolbar.ToolbarBrick.ToolbarConfig
import dialogs.AlertDialogBuilder
import app.chat.ui.DndWarningBrick
import app.config.parsing.RemoteFlagExperiment
import app.input.ChatInputController
import input.InputRequiredActions
import app.chat2.FocusKeyboardHider
import app.factories.ScopeProvider
import app.common.ToastLogger
import mentions.MentionsSuggestBrick
import app.navigation3.Router
import app.chat.flows.OrganizationFlagUseCase
import app.chat.flows.ChatLookupUseCase
import messenger.profile.ui.OrganizationsBrick
import app.startup.StartupTimings
import suggest.SuggestBrick
import app.messaging.ui.VeltevanController.VeltevanBrickProvider
import app.messaging.ui.VeltevanController.VeltevanUiComponent
import dagger.Lazy
import javax.inject.Inject
import android.app.Activity
import android.widget.Toast
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Receives its bricks, use cases and layout by injection. Callers are expected to call start()
 * before relying on the slots and stop() to end the coroutine work started here.
 */
internal class ChatTimelinePresenter @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val ui: ChatTimelineLayout,
    private val viewShownLogger: ViewShownLogger,
    private val router: Router,
    private val timelinePositionScroller: ChatItemListener,
    private val timelineBrick: ChatNotifyAction,
    private val errorUi: ChatOpenFailLayout,
    private val spamSuggestBrick: ChatBrickController,
    private val searchToolbarBrick: ChatSearchToolbar,
    private val chatPinnedMessageBrick: PinnedMessageBrick,
    private val chatTranslatorBrick: ChatTranslatorBrick,
    private val audioPlayerBrick: AudioPlayerBrick,
    private val chatMetadataBrick: ChatMetadataBrick,
    private val deleteMessageBrick: DeleteMessageBrick,
    private val callSmallIndicationBrick: CallIndicationBrick2,
    private val legacyCallIndicationBrick: ChatCallBrick,
    private val toolbarContentBrick: Lazy<ChatToolbarBrick>,
    private val messengerToolbar: Lazy<TimelineToolbarBrick>,
    private val joinSuggestBrick: JoinBrick,
    private val inputDispatcherBrick: ChatInputController,
    private val chatDndWarningBrick: DndWarningBrick,
    private val mentionSuggestBrick: MentionsSuggestBrick,
    private val timelineUserActions: TimelineActions,
    private val inputRequiredActions: InputRequiredActions,
    private val isOrganizationUpdateAvailableUseCase: OrganizationFlagUseCase,
    private val chooseOrganizationBrick: OrganizationsBrick,
    private val updateOrganizationUseCase: ChatLookupUseCase,
    private val veltevanChatUiComponent: VeltevanBrickProvider,
    private val textSuggestViewController: SuggestBrick,
    private val config: ToolbarConfig,
    scopes: ScopeProvider,
    private val veltevanUi: VeltevanUiComponent,
    private val teleMessengerFeatureToggle: RemoteFlagExperiment
) {
    // Set from outside; stays null until then, so the listeners below may pass a null source chat
    // id and openFolderSelect() does nothing.
    var chatInfo: ChatInfo? = null

    private var chatJob: Job? = null
    private var organizationUpdateJob: Job? = null

    // Written by the organization flag flow started in start(); nothing in this class reads it.
    var isMessagingAvailable = false

    // Starts as Normal, and the setter acts only on a real change. Setting Normal before any error
    // therefore does nothing, and the timeline is first shown by bindBricks().
    var uiState: ChatOpenState = ChatOpenState.Normal
        set(value) {
            if (field != value) {
                field = value
                when (value) {
                    !is ChatOpenState.Normal -> {
                        // Any non-Normal state is treated as a ChatOpenErrorState so that its
                        // description resource can reach the error layout.
                        errorUi.setDescriptionRes((value as ChatOpenState.ChatOpenErrorState).descriptionRes)
                        StartupTimings.finish()
                        ui.timelineErrorSlot.showBrick(errorBrick)
                        // The error slot is made visible and the timeline hidden, so only one of
                        // the two views shows at a time.
                        ui.timelineErrorSlot.getView().show()
                        ui.timelineSlot.getView().hide()
                        timelineUserActions.clearSearchIfActive()
                        if (config.isVisible()) {
                            // The toolbar receives the fixed PRIVACY_RESTRICTIONS error, whatever
                            // description the state carried.
                            toolbarContentBrick.get().showError(Error.PRIVACY_RESTRICTIONS)
                        }
                    }
                    else -> {
                        // Returning to Normal puts the timeline brick back into its slot and swaps
                        // the visibility of the two slots back.
                        ui.timelineSlot.showBrick(timelineBrick)
                        ui.timelineSlot.getView().show()
                        ui.timelineErrorSlot.getView().hide()
                        if (config.isVisible()) {
                            toolbarContentBrick.get().collectAvatar()
                        }
                    }
                }
            }
        }

    // Every coroutine this presenter launches runs in this activity-bound scope.
    private val scope = scopes.getScopeForActivity(activity)

    // The error brick wraps errorUi and is built only when the first error state is set.
    private val errorBrickLazy = lazy { createErrorBrick() }
    private val errorBrick: Brick
        get() = errorBrickLazy.value

    private fun createErrorBrick(): UiBrick {
        return UiBrick(errorUi)
    }

    // Used when the remote flag is off. If the provider has no meeting UI, nothing is attached.
    private fun attachVeltevanUi() {
        val meetingUi = veltevanChatUiComponent.meetingUi
        if (meetingUi != null) {
            ui.activeMeetingIndicationSlot.showBrick(meetingUi)
        }
    }

    private fun showVeltevanUi() {
        veltevanUi.getMeetingBrick()?.let { ui.activeMeetingIndicationSlot.showBrick(it) }
    }

    // Cancelling the previous job first means only the latest selection can toast or navigate. For
    // example, picking org 5 and then org 7 quickly drops the request for 5.
    private fun onOrganizationSelected(orgId: Long) {
        organizationUpdateJob?.cancel()
        organizationUpdateJob = scope.launch {
            val result = updateOrganizationUseCase.loadChatForParams(
                ChatLookupUseCase.Params(chatRequest, orgId)
            )
            if (result is UpdateOrganizationResult.Success) {
                Toast.makeText(
                    activity, R.string.chat_organization_updated, Toast.LENGTH_SHORT
                ).show()
                // On success the screen leaves for the chat list, tagged with the
                // ChatOrganizationChanged navigation source.
                router.openChatListScreen(
                    ChatInfoRouteParams(NavigationSource.ChatOrganizationChanged)
                )
                ToastLogger.logToast(
                    activity.resources.getString(
                        R.string.chat_organization_updated
                    )
                )
            } else if (result is UpdateOrganizationResult.UserError) {
                // Lists the blocking users by display name using joinToString's default ", "
                // separator. A missing name becomes an empty string, so users "Ann" and null give
                // "Ann, ".
                Toast.makeText(activity,
                    activity.resources.getString(
                        R.string.chat_organization_update_forbidden,
                        result.users.joinToString {
                            it.displayName.orEmpty()
                        }
                    ), Toast.LENGTH_LONG
                ).show()
            } else if (result is UpdateOrganizationResult.OrganizationMismatchError) {
                Toast.makeText(activity,
                    activity.resources.getString(
                        R.string.toast_can_not_move_chat_organization_mismatch
                    ), Toast.LENGTH_LONG
                ).show()
            } else {
                // Any other result gets a generic backend error toast.
                Toast.makeText(activity, R.string.backend_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    // Puts each brick into its layout slot. The meeting indication from isActive is attached only
    // when it is non-null, and the join suggest brick is left for attachJoinSuggest().
    private fun bindBricks() {
        ui.timelineSlot.showBrick(timelineBrick)
        ui.spamSuggestSlot.showBrick(spamSuggestBrick)
        ui.searchToolbarSlot.showBrick(searchToolbarBrick)
        ui.pinnedMessageSlot.showBrick(chatPinnedMessageBrick)
        ui.translatorSlot.showBrick(chatTranslatorBrick)
        ui.audioPlayerSlot.showBrick(audioPlayerBrick)
        ui.metadataSlot.showBrick(chatMetadataBrick)
        veltevanChatUiComponent.isActive?.let {
            ui.currentMeetingIndicationSlot.showBrick(it)
        }
        // Veltevan meeting UI is set up only when the toolbar config is visible.
        if (config.isVisible()) {
            attachVeltevanFeature()
        }
        ui.deleteProgressSlot.showBrick(deleteMessageBrick)
        ui.callSmallIndicationSlot.showBrick(callSmallIndicationBrick)
        ui.legacyCallIndicationSlot.showBrick(legacyCallIndicationBrick)
        ui.organizationSlot.showBrick(chooseOrganizationBrick)
        ui.chatInputSlot.showBrick(inputDispatcherBrick)
        ui.mentionSuggestSlot.showBrick(mentionSuggestBrick)
        ui.dndStatusSlot.showBrick(chatDndWarningBrick)
    }

    private fun attachVeltevanFeature() {
        // With the remote flag on, the Veltevan UI component shows the meeting UI itself;
        // otherwise its brick is attached to the active meeting slot.
        val isTeleMessengerEnabled = teleMessengerFeatureToggle.isEnabled()
        if (isTeleMessengerEnabled) {
            showVeltevanUi()
        } else {
            attachVeltevanUi()
        }
    }

    // Routes clicks from the timeline and the spam suggest into navigation and actions.
    private fun setupListeners() {
        timelineBrick.setProfileListener(object : ChatNotifyAction.ProfileListener {
            override fun onUserClick(userId: String) {
                // Opens the contact info of the clicked author. The current chat id is passed
                // along and is null if chatInfo was never set.
                router.openContactInfo(
                    ContactInfoArguments(
                        NavigationSource.AuthorClick, chatInfo?.chatId, userId
                    )
                )
            }

            override fun onChatClick(chatId: String) {
                router.openChatInfo(
                    ChatInfoArguments(
                        source = NavigationSource.AuthorClick,
                        chatId = chatId,
                        sourceChatId = chatInfo?.chatId
                    )
                )
            }
        })
        timelineBrick.setActionListener(object : ChatNotifyAction.ActionListener {
            // Retry only clears an active search here.
            override fun onRetry() {
                timelineUserActions.clearSearchIfActive()
            }

            override fun onMessageRef(chatId: String, ref: ServerMessageRef) {
                inputRequiredActions.openMessageRef(chatId, ref)
            }
        })
        // Closing the spam suggest closes this screen through the router.
        spamSuggestBrick.setCloseListener {
            router.close()
        }
        FocusKeyboardHider(ui.root)
        // Gives the pinned message brick the timeline scroller it needs to move the timeline.
        chatPinnedMessageBrick.setScrollerHelper(timelinePositionScroller)
    }

    // Dismissing the dialog without pressing OK resumes with false.
    suspend fun confirmClearChat() = suspendCoroutine<Boolean> { continuation ->
        var confirmed = false
        val alertBuilder = AlertDialogBuilder(activity, R.style.Messaging_AlertDialog)
        alertBuilder.setMessage(R.string.clear_chat_clarification_text)
        // The confirmed flag prevents a second resume when the dialog is dismissed after OK.
        // Resuming the same continuation twice throws IllegalStateException.
        alertBuilder.setOnDismissListener {
            if (!confirmed) {
                continuation.resume(false)
            }
        }
        alertBuilder.setPositiveButton(R.string.messaging_button_ok_text) {
            confirmed = true
            continuation.resume(true)
        }
        // Cancel does nothing itself; the dismiss listener then resumes with false.
        alertBuilder.setNegativeButton(R.string.button_cancel) { _ -> }
        alertBuilder.show()
    }

    // Hides the messenger toolbar, puts the error into the toolbar content when the config is
    // visible, and cancels the DnD warning.
    fun showError(error: Error) {
        hideMessengerToolbar()
        if (config.isVisible()) {
            toolbarContentBrick.get().showError(error)
        }
        chatDndWarningBrick.cancelDndWarning()
    }

    fun showGroupPrivacyRestriction() {
        Toast.makeText(activity, R.string.group_chat_privacy_restriction, Toast.LENGTH_LONG).show()
    }

    // Each of Yes, No and cancel resumes the suspended caller with its own answer.
    suspend fun confirmLeaveChat() = suspendCoroutine<Boolean> { continuation ->
        val builder = AlertDialogBuilder(activity, R.style.Messaging_AlertDialog)
        builder.setMessage(R.string.chat_leave_confirmation)
        builder.setPositiveButton(R.string.button_yes) {
            continuation.resume(true)
        }
        builder.setNegativeButton(R.string.button_no) {
            continuation.resume(false)
        }
        // A cancel, such as a back press in a standard dialog, counts as a refusal.
        builder.setOnCancelListener {
            continuation.resume(false)
        }
        builder.show()
    }

    suspend fun confirmHidePrivateChat() = suspendCoroutine<Boolean> { continuation ->
        val builder = AlertDialogBuilder(activity, R.style.Messaging_AlertDialog)
        builder.setMessage(R.string.messaging_hide_private_chat_clarification_text)
        var confirmed = false
        // Every dismissal resumes once, with true only if Yes was pressed; the Yes button only
        // records the choice.
        builder.setOnDismissListener { continuation.resume(confirmed) }
        builder.setPositiveButton(R.string.button_yes) { confirmed = true }
        builder.show()
    }

    fun showPrivateChatPrivacyRestriction() {
        Toast.makeText(activity, R.string.private_chat_privacy_restriction, Toast.LENGTH_LONG).show()
    }

    // Registers the selection callback. Each organization picked starts a new update through
    // onOrganizationSelected().
    fun observeOrganizationUpdates() {
        chooseOrganizationBrick.pickOrganization {
            onOrganizationSelected(it)
        }
    }

    // Opens folder selection for the current chat, or does nothing while chatInfo is null.
    fun openFolderSelect() {
        chatInfo?.let {
            router.openSelectFolder(SelectFolderArgs(it))
        }
    }

    // Bricks are bound before the listeners are set up, so the listeners attach to bricks already
    // placed in their slots.
    fun start() {
        bindBricks()
        setupListeners()
        // The old collection is cancelled first, so calling start() again does not leave two
        // collectors writing isMessagingAvailable.
        chatJob?.cancel()
        chatJob = isOrganizationUpdateAvailableUseCase.observe(chatRequest)
            .onEach {
                isMessagingAvailable = it
                showMessengerToolbar()
            }
            .launchIn(scope)
        textSuggestViewController.setSlot(ui.textSuggestSlot)

        // Logs the view as shown under the "chat" name, with the request's string form as the
        // detail.
        viewShownLogger.logShown(ui.root, "chat", chatRequest.toString())
    }

    fun attachJoinSuggest() {
        ui.joinSuggestSlot.showBrick(joinSuggestBrick)
    }

    // Cancels and clears both jobs so that a later start() begins fresh. Brick bindings and
    // listeners are left in place.
    fun stop() {
        chatJob?.cancel()
        chatJob = null
        organizationUpdateJob?.cancel()
        organizationUpdateJob = null
    }

    // The Lazy toolbar is fetched only when the config is visible, so it is never created
    // otherwise.
    fun showMessengerToolbar() {
        if (config.isVisible()) {
            messengerToolbar.get().root.show()
        }
    }

    fun hideMessengerToolbar() {
        if (config.isVisible()) {
            messengerToolbar.get().root.hide()
        }
    }

    // When the config is hidden, the listener is dropped without being stored.
    fun setToolbarListener(listener : (() -> Unit)) {
        if (config.isVisible()) {
            messengerToolbar.get().setNavigationClickListener(listener)
        }
    }
}
