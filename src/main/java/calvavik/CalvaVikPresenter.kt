/*
 * Builds and fills a chat's context menu. bindChat launches a coroutine on the activity's scope
 * and takes one snapshot of chat info, name, pinned chats, meeting status, the organization flag
 * and the current folder into a ChatMenuState. Each add…Item method checks that snapshot, plus
 * experiment flags and menu config, and adds its buttons only when its conditions hold. The
 * buttons' handlers enqueue chat actions, open routes, start calls or show dialogs. An analytics
 * session opened before the menu is shown is used when a meeting starts and is closed by the
 * view's dismiss callback.
 */
package calvavik

import android.app.Activity
import android.widget.Toast
import chatrights.ChatRights as ChatRights2
import app.chat.admins.observeUnit
import app.chat.flows.ChatLookupUseCase
import app.chat.flows.OrganizationFlagUseCase
import app.common.ToastLogger
import app.di.avatar.initials
import app.di.factories3.PersonalInfoFlowUseCase
import app.folders4.CustomFolderManager
import app.folders4.MainFolderKey
import app.imageloader.ExperimentFlags
import app.meetings.chat.OngoingMeetingChatController
import app.meetings.chat.OngoingMeetingOrCallStatus
import app.messaging.ui.VeltevanController
import app.navigation3.Router
import app.statuses.ObserveUserStatusUseCase2
import analytics.NavigationSource
import calls.ui.CallStarter
import chatinfo.ContactInfoArguments
import com.yandex.alicekit.core.views.scopeOf
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R.drawable
import com.yandex.messaging.R.string
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ChatUpdatesUseCase
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.authorized.chat.ChatName
import com.yandex.messaging.internal.authorized.chat.PinnedChats
import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer
import com.yandex.messaging.internal.calls.CallAvailabilityChecker
import com.yandex.messaging.internal.view.chat.ChatStateFlowProvider
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.ui.folders.selectDialog.SelectFolderArgs
import com.yandex.messaging.ui.pin.ReorderPinsArguments
import com.yandex.messaging.ui.statuses.UserStatusViewData
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import messenger.profile.ui.OrganizationsAdapter
import messenger.profile.ui.OrganizationsDialog
import experiments.ExperimentConfig
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Besides the injected collaborators, the only mutable state is the analytics session. Every
 * bindChat call builds its buttons from a fresh snapshot.
 */
internal class CalvaVikPresenter @Inject constructor(
    private val activity: Activity,
    private val actions: ChatActions,
    private val view: ChatHolderMenu,
    private val router: Router,
    private val menuConfig: ChatMenuConfig,
    private val callHelper: CallAvailabilityChecker,
    private val personalOrganizationsAdapter: OrganizationsAdapter,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getChatNameUseCase: ChatUpdatesUseCase,
    private val getPinnedChatsUseCase: ChatStateFlowProvider,
    private val isOrganizationUpdateAvailableUseCase: OrganizationFlagUseCase,
    private val updateOrganizationUseCase: ChatLookupUseCase,
    private val getPersonalOrganizationsUseCase: PersonalInfoFlowUseCase,
    private val avatarCreator: AvatarBitmapRenderer,
    private val ongoingMeetingInteractor: OngoingMeetingChatController,
    private val meetingsInteractor: VeltevanController.VeltevanStatus,
    private val chatListReporter: ChatMenuAnalytics,
    private val currentFolderController: CustomFolderManager,
    private val getDisplayUserStatusUseCase: ObserveUserStatusUseCase2,
    private val chatCallStarter: CallStarter,
    private val experimentConfig: ExperimentConfig
) {
    /**
     * Assigned inside bindChat's coroutine after the state loads and before any button exists.
     * startMeeting and the dismiss callback read it, so they must not run before that assignment
     * or the lateinit access throws.
     */
    private lateinit var reporter: ChatMenuAnalytics.ChatMenuSession

    // The chat actions hold the callback only weakly; this field keeps it alive.
    private val markUnreadCallback: (Boolean) -> Unit = { isLocalError ->
        if (isLocalError) {
            // The local-error branch both shows the toast and logs the same text through
            // ToastLogger; the server-error branch below only shows its toast.
            Toast.makeText(
                activity,
                string.mark_unread_fail,
                Toast.LENGTH_SHORT
            ).show()
            // The text is resolved separately because Toast.makeText with a resource id does not
            // hand the resolved string back for logging.
            val message = activity.resources.getString(string.mark_unread_fail)
            ToastLogger.logToast(message)
        } else {
            Toast.makeText(
                activity,
                string.mark_unread_fail_server_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Each add method returns early when its checks fail, so only matching items appear. Pin and
     * unpin exclude each other through isPinned, and mute and unmute through isMuted.
     */
    fun bindChat(chatRequest: ChatRequest, source: String) {
        activity.scopeOf().launch {
            // Suspends until every source flow in loadChatState has emitted at least once; if one
            // never emits, the menu is never shown.
            val state = loadChatState(chatRequest)

            // The session is opened before the view is shown so that the dismiss callback and
            // startMeeting always find a reporter.
            reporter = chatListReporter.openSession(
                chatId = state.chatInfo.chatId,
                navigationPlace = source
            )
            view.show()
            view.setMessage(state.chatName)
            view.setDismissCallback {
                reporter.close()
            }
            addDirectCallItems(state)
            addCallMenuItems(state)
            addPinItem(state)
            addFolderItem(state)
            addUnpinItem(state)
            addMarkUnreadItem(state)
            addMarkReadItem(state)
            if(menuConfig.enableReorderPins) {
                addReorderPinsItem(state)
            }
            addMuteItem(state)
            addUnmuteItem(state)
            addUpdateOrganizationItem(state)
            // The status line is only wired for bot chats that are not support chats, and
            // subscribeUserStatus further requires a non-null addresseeId.
            if (state.chatInfo.isBot && !state.isSupportChat) {
                subscribeUserStatus(state)
            }
            addContactInfoItem(state)
            addExitItem(state)
            addClearHistoryItem(state)
        }
    }

    private suspend fun loadChatState(
        chatRequest: ChatRequest,
    ): ChatMenuState {

        // The organization flag and folder key are packed into a Pair by the inner combine,
        // keeping the outer combine at five typed flows. The outer lambda destructures that pair
        // into itemVisible and isMainFolder.
        return combine(
            getChatInfoUseCase.observe(chatRequest),
            getChatNameUseCase.loadFlow(ChatUpdatesUseCase.ChatUpdateParams(chatRequest)),
            getPinnedChatsUseCase.observeUnit(),
            ongoingMeetingInteractor.observeStatus(chatRequest),
            combine(
                isOrganizationUpdateAvailableUseCase.observeEnabled(chatRequest),
                currentFolderController.observeCurrentFolderKey()
            ) { enabled, folder ->
                enabled to (folder is MainFolderKey)
            },
        ) { chatInfo, chatName, pinnedChats, ongoingMeetingStatus, (itemVisible, isMainFolder) ->
            // Нельзя закреплять, если папки включены и пользователь находится в папке, отличной от основной
            val pinningAllowed = !ExperimentFlags.folders2(experimentConfig) || isMainFolder
            // Because of first() below, only the first combined emission is used and the upstream
            // flows are then cancelled. The state is a one-time snapshot and does not follow later
            // chat changes.
            ChatMenuState(
                chatRequest = chatRequest,
                chatInfo = chatInfo,
                canUpdateOrganization = itemVisible,
                pinningAllowed = pinningAllowed,
                ongoingMeetingStatus = ongoingMeetingStatus,
                pinnedChats = pinnedChats,
                chatName = chatName
            )
        }.first()
    }

    /**
     * Hidden for channels, unpinned chats and when pinning is not allowed here. Global chats get
     * the channel wording, and the click runs enqueueChatRefresh for this chat.
     */
    private fun addUnpinItem(state: ChatMenuState) {
        if (state.isChannel || !state.isPinned || !state.pinningAllowed) return
        val title = if (state.isGlobal) {
            string.chatlist_menu_unpin_channel
        } else {
            string.chatlist_menu_unpin
        }
        view.addButton(title, drawable.msg_ic_unpin) {
            actions.enqueueChatRefresh(state.chatRequest)
        }
    }

    /**
     * Shown only for non-channel chats whose organization flag flow emitted true.
     */
    private fun addUpdateOrganizationItem(state: ChatMenuState) {
        if (state.isChannel || !state.canUpdateOrganization) return
        view.addButton(string.update_chat_organization_title, drawable.msg_ic_update_chat_organization) {
            // Each click starts a collection in view.scope that replaces the adapter's items on
            // every emission. Each item's avatar uses the organization id as the logo key and the
            // name's initials as placeholder.
            getPersonalOrganizationsUseCase.observeUnit()
                .map { personalOrganizations ->
                    personalOrganizationsAdapter.setItems(
                        personalOrganizations.map { organization ->
                            OrganizationsAdapter.OrganizationItem(
                                id = organization.organizationId,
                                title = organization.organizationName,
                                avatar = avatarCreator.createDrawable(
                                    logo = organization.organizationId.toString(),
                                    placeholder = initials(organization.organizationName)
                                ),
                                showGuestIcon = organization.isGuest
                            )
                        }
                    )
                }
                .launchIn(view.scope)

            // The dialog opens at once with the shared adapter, which may still be empty until the
            // first emission arrives. The chosen organization id triggers the update request in
            // view.scope.
            OrganizationsDialog(activity, personalOrganizationsAdapter).showWithCallback { orgId ->
                view.scope.launch {
                    val result = updateOrganizationUseCase.loadChatForParams(
                        params = ChatLookupUseCase.ChatLookupParams(chatRequest = state.chatRequest, organizationId = orgId)
                    )
                    // Success shows a confirmation. UserError lists the affected users' display
                    // names joined by ", ", so users named A and B give "A, B" in the message. An
                    // organization mismatch has its own text, and any other result falls back to
                    // the generic backend error.
                    when (result) {
                        is UpdateOrganizationResult.Success -> Toast.makeText(activity, string.chat_organization_updated,
                            Toast.LENGTH_SHORT).show()

                        is UpdateOrganizationResult.UserError -> {
                            val message = activity.resources.getString(
                                string.chat_organization_update_forbidden,
                                result.users.joinToString(separator = ", ") { user -> user.displayName }
                            )
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }

                        is UpdateOrganizationResult.OrganizationMismatchError -> {
                            val message =
                                activity.resources.getString(string.toast_can_not_move_chat_organization_mismatch)
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }

                        else -> {
                            Toast.makeText(activity, string.backend_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun addClearHistoryItem(state: ChatMenuState) {
        // Only non-channel bot chats that are not support chats qualify.
        if (state.isChannel || !state.isBot || state.isSupportChat) return
        view.addDestructiveButton(string.chatlist_menu_clear_chat_history,
            drawable.msg_ic_delete) {
            // enqueueChatLoad runs only after the user confirms the OK dialog; dismissing it does
            // nothing.
            view.showOkDialog(string.clear_chat_clarification_text) {
                actions.enqueueChatLoad(state.chatRequest)
            }
        }
    }

    private fun addExitItem(state: ChatMenuState) {
        // Requires the Leave right decoded from the chat's rights flags, and is never offered in
        // support chats.
        if (!state.canLeave || state.isSupportChat) return
        val exitTitle = if (state.isGlobal) {
            string.exit_channel_chat_menu_item
        }
        else {
            string.chatlist_menu_exit
        }
        view.addDestructiveButton(
            title = exitTitle,
            icon = drawable.msg_ic_chat_exit
        ) {
            view.showYesNoDialog(
                message = string.chat_leave_confirmation
            ) {
                // The action is enqueued only after the user confirms in the yes/no dialog.
                actions.enqueueChatSync(state.chatRequest)
            }
        }
    }

    private fun addMarkUnreadItem(state: ChatMenuState) {
        // Needs the folderLabels experiment and the chat's isDirectThreadFlag.
        if (!ExperimentFlags.folderLabels(experimentConfig) || !state.chatInfo.isDirectThreadFlag) return
        view.addButton(string.menu_mark_unread, drawable.msg_ic_unread) {
            // Only a WeakReference to the callback is passed, so the result toast depends on the
            // markUnreadCallback field still being reachable through this presenter.
            actions.enqueueChatSourceFail(
                state.chatRequest,
                NavigationSource.Menu2,
                WeakReference(markUnreadCallback)
            )
        }
    }

    private fun addMarkReadItem(state: ChatMenuState) {
        // Needs the folderLabels experiment and the chat's isGroupThreadFlag; the click enqueues
        // the mark with the Menu2 source.
        if (!ExperimentFlags.folderLabels(experimentConfig) || !state.chatInfo.isGroupThreadFlag) return
        view.addButton(string.menu_mark_read, drawable.msg_ic_mark_read) {
            actions.enqueueChatSourceMark(state.chatRequest, NavigationSource.Menu2)
        }
    }

    private fun addCallMenuItems(state: ChatMenuState) {
        // Every meeting button depends on meetingsInteractor.canJoin for this chat.
        if (!meetingsInteractor.canJoin(state.chatInfo)) return
        if (state.chatInfo.isBot) {
            // Throws IllegalStateException while the menu is being built, not on click, if a bot
            // chat has no addresseeId.
            checkNotNull(state.chatInfo.addresseeId)
            view.addButton(string.audio_call, drawable.msg_ic_audio_call) {
                startMeeting(state, false)
            }
            view.addButton(string.video_call, drawable.msg_ic_video_call) {
                startMeeting(state, true)
            }
        } else {
            // Non-bot chats get only a group video button.
            view.addButton(string.group_video_call, drawable.msg_ic_video_call) {
                startMeeting(state, true)
            }
        }
    }

    private fun startMeeting(state: ChatMenuState, isVideo: Boolean) {
        // The meeting status from the snapshot is reported to the session before the call starts.
        reporter.onGroupCallStarted(state.ongoingMeetingStatus)
        if (isVideo) {
            chatCallStarter.startVideoMeeting(
                chatId = state.chatInfo.chatId,
                receiverId = state.chatInfo.addresseeId,
                source = MeetingStartSource.factory.fromChatId(state.chatInfo.chatId)
            )
        } else {
            chatCallStarter.startAudioMeeting(
                chatId = state.chatInfo.chatId,
                receiverId = state.chatInfo.addresseeId,
                source = MeetingStartSource.factory.fromChatId(state.chatInfo.chatId)
            )
        }
    }

    private fun addFolderItem(state: ChatMenuState) {
        // Offered only when the folders2 experiment is on. It opens the folder picker with the
        // snapshot's chatInfo.
        if (!ExperimentFlags.folders2(experimentConfig)) return
        view.addButton(
            title = string.add_to_folder_btn_text,
            icon = drawable.msg_ic_folder,
            iconRight = drawable.msg_ic_chevron_right
        ) {
            router.openFolderSelectDialog(
                args = SelectFolderArgs(
                    chatInfo = state.chatInfo
                )
            )
        }
    }

    private fun addMuteItem(state: ChatMenuState) {
        // Hidden for channels, chats already muted and support chats; the click runs
        // enqueueChatNotify.
        if (state.isChannel || state.isMuted || state.isSupportChat) return
        view.addButton(string.chatlist_menu_mute_on, drawable.msg_ic_notification_off) {
            actions.enqueueChatNotify(state.chatRequest)
        }
    }

    private fun addDirectCallItems(state: ChatMenuState) {
        // isCallAvailable comes from callHelper when the state is built. These buttons are
        // independent of the canJoin check in addCallMenuItems.
        if (!state.isCallAvailable) {
            return
        }
        view.addButton(string.audio_call, drawable.msg_ic_audio_call) {
            chatCallStarter.startAudioCall(state.chatRequest)
        }
        view.addButton(string.video_call, drawable.msg_ic_video_call) {
            chatCallStarter.startVideoCall(state.chatRequest)
        }
    }

    private fun addPinItem(state: ChatMenuState) {
        // Needs a non-channel chat that is not yet pinned, with the pin limit not reached and
        // pinning allowed. For example, a full pin list makes isBelowLimit false and hides the
        // item.
        if (state.isChannel || state.isPinned || !state.isBelowLimit ||  !state.pinningAllowed) return
        val title = if (state.isGlobal) {
            string.chatlist_menu_pin_channel
        } else {
            string.chatlist_menu_pin
        }
        view.addButton(title, drawable.msg_ic_pin) {
            actions.enqueueChatProfileSync(state.chatRequest)
        }
    }

    private fun addReorderPinsItem(state: ChatMenuState) {
        // Shown under the same pinned and allowed conditions as unpin, and only when bindChat's
        // menuConfig check passed. It opens the reorder screen from the Menu2 source.
        if (state.isChannel || !state.isPinned || !state.pinningAllowed) return
        view.addButton(string.chat_menu_reorder_pins, drawable.msg_ic_reorder_pin) {
            router.openReorderPins(
                args = ReorderPinsArguments(navigationSource = NavigationSource.Menu2)
            )
        }
    }

    private fun addContactInfoItem(state: ChatMenuState) {
        // chatTitle is the addressee id, so chats without one get no contact item.
        if (state.isChannel || state.isSupportChat || state.chatTitle == null) return
        view.addButton(string.chat_menu_contact_info, drawable.msg_ic_contact_info) {
            router.openContactInfo(
                args = ContactInfoArguments(
                    navigationSource = NavigationSource.Menu2,
                    personalUserId = null,
                    phoneNumber = state.chatTitle
                )
            )
        }
    }

    private fun addUnmuteItem(state: ChatMenuState) {
        // Counterpart of addMuteItem on the same isMuted flag; the click runs enqueueChatUnpin.
        if (state.isChannel || !state.isMuted || state.isSupportChat) return
        view.addButton(string.chatlist_menu_mute_off, drawable.msg_ic_notification_on) {
            actions.enqueueChatUnpin(state.chatRequest)
        }
    }

    private fun subscribeUserStatus(state: ChatMenuState) {
        val addresseeId = state.chatInfo.addresseeId ?: return
        // The collection runs in view.scope, and every emission overwrites both status and
        // details.
        getDisplayUserStatusUseCase.observe(
            params = ObserveUserStatusUseCase2.Params2(
                userId = addresseeId
            )
        ).map { displayUserStatus ->
            when {
                // A custom status sets both the status and its text as details. Any other status
                // clears both to null, so an earlier custom status does not linger.
                displayUserStatus.userStatus is UserStatusViewData.CustomStatusData -> {
                    view.setStatus(
                        status = displayUserStatus.userStatus
                    )
                    view.setDetails(
                        details = displayUserStatus.userStatus.text
                    )
                }
                else -> {
                    view.setStatus(
                        status = null
                    )
                    view.setDetails(null)
                }
            }
        }.launchIn(view.scope)
    }

    /**
     * Inner so it can use the presenter's callHelper. All derived values are computed once at
     * construction, and pinnedChats and the raw chatName are not kept.
     */
    inner class ChatMenuState(
        val chatRequest: ChatRequest,
        val chatInfo: ChatInfo,
        val canUpdateOrganization: Boolean,
        val pinningAllowed: Boolean,
        val ongoingMeetingStatus: OngoingMeetingOrCallStatus,
        pinnedChats: PinnedChats,
        chatName: ChatName
    ) {
        val isBelowLimit = pinnedChats.isBelowLimit
        val isGlobal = chatInfo.isGlobal
        /**
         * Only the display name string is stored; it becomes the menu's message text.
         */
        val chatName: String = chatName.name
        val chatTitle: String? = chatInfo.addresseeId
        val isMuted = chatInfo.mute
        val isSupportChat = chatInfo.isSupportChat
        /**
         * A chat counts as pinned when its id is in the pinned id set. This gates pin, unpin and
         * reorder.
         */
        val isPinned = chatInfo.chatId in pinnedChats.pinnedChatIds
        val isChannel = chatInfo.isChannel
        val isCallAvailable = callHelper.isCallAvailable(chatInfo)
        /**
         * The rights bits are decoded once here, and only the Leave flag is checked.
         */
        val canLeave = ChatRights2.fromFlags(chatInfo.rights).has(ChatRightsFlag.Leave)
        val isBot = chatInfo.isBot
    }

}
