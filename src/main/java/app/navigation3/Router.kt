/*
 * Declares the app's navigation entry points: one method per destination, each taking that
 * screen's argument object, plus back, close, logout and a generic navigate. Router extends
 * CallListener, so implementations also receive its callbacks. shareData is the only method with a
 * body, and every other member must be implemented.
 */
package app.navigation3

import about.AboutAppArguments
import analytics.NavigationSource
import android.net.Uri
import android.view.View
import app.auth.ui.AuthFullscreenArguments
import callhistory.info.CallHistoryInfoArgs
import channel.ChannelCreateArguments
import app.auth.factories.ChannelCreationArguments
import app.chat.di2.ChatArguments
import messaging.chatcreate.ChatCreateArguments
import chatinfo.ChatInfoArguments
import chatinfo.ContactInfoArguments
import chatsettings.ChatInfoSettingsArguments
import chatlist.ChatInfoRouteParams
import messenger.profile.ui.ChatReloadRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.internal.view.timeline.CallListener
import com.yandex.messaging.mediaviewer.MediaViewerArgs
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.veltevan.domain.entities.CreateMeetingParams
import com.yandex.messaging.veltevan.domain.entities.OpenMeetingParams
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.pin.ReorderPinsArguments
import com.yandex.messaging.ui.pollinfo.PollInfoArguments
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yandex.messaging.ui.folders.selectDialog.SelectFolderArgs
import com.yandex.messaging.ui.settings.calls.CallsSettingsArguments
import com.yandex.messaging.ui.settings.folder.FoldersSettingsArguments
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsArguments
import com.yandex.messaging.ui.calllist.CallListArgs
import com.yandex.messaging.ui.blocked.BlockedUsersArgs
import phonecontacts.ContactListArguments
import dalrodex.ContactsSettingsArguments
import app.chat.create.CreateChatArguments
import app.ui.activity.DebugPanelArguments
import messaging.chat.edit.EditChatArguments
import chat.folders.FolderAction
import app.chat.search.GlobalSearchArguments
import app.storage.di.GalvoToSettingsArgs
import app.invitelink.VeldaTecArguments
import app.chat.wiring.JoinLinkArguments
import app.mediabrowser.MediaBrowserArgs
import notificationsettings.NotificationSettingsArguments
import chatcomponent.OnboardingArguments
import chat.factory.ChatOrganizationsListArguments
import app.participants.ParticipantsArguments
import sharing.SharingArguments
import starred.StarredListArguments
import app.cybevan.CybeVanArgs
import onboarding.veltevan.TelemessengerOnboardingArguments
import app.chat.factories.UnauthorizedArguments

interface Router : CallListener {
    /**
     * isStarted is passed through unchanged. SavedTabSelector passes true when it restores the
     * calls tab.
     */
    fun openCallList(args: CallListArgs, isStarted: Boolean)
    fun openChat(args: ChatArguments)
    fun openCallFeedback(args: MessengerCallFeedbackArguments)
    fun openCallsSettings(args: CallsSettingsArguments)
    fun openDebugPanel(args: DebugPanelArguments)
    /**
     * close, openHome, openStartScreen and openMainScreen take no arguments, while openRoot
     * requires a NavigationSource.
     */
    fun close()

    /** One step back: the navigator's back stack, else the activity's own back press. */
    fun onBackPressed()

    /** Signs the user out of the messenger (the settings tab's logout row). */
    fun logout()

    /** Opens the screen these arguments name. */
    fun navigate(args: ArgumentsBase)
    fun openHome()
    fun openTelemessengerOnboarding(args: TelemessengerOnboardingArguments)
    fun openFoldersSettings(foldersSettingsArguments: FoldersSettingsArguments)
    fun openEditChat(editChatArguments: EditChatArguments)
    fun openCreateChat(createChatArguments: CreateChatArguments)
    fun openChatInfoSettings(chatInfoSettingsArgs: ChatInfoSettingsArguments)
    fun openChannelCreation(args: ChannelCreationArguments)
    fun openAboutApp(args: AboutAppArguments)
    /**
     * openChatList and openChatListScreen accept the same ChatInfoRouteParams. SavedTabSelector
     * uses openChatList when it restores the chats tab.
     */
    fun openChatList(args: ChatInfoRouteParams)
    fun openChatListScreen(args: ChatInfoRouteParams)
    fun openChatOrganizations(arguments: ChatOrganizationsListArguments)
    /**
     * ChannelCreateArguments is accepted both here and by openChannelCreate, and
     * ChannelCreationArguments by openChannelCreation.
     */
    fun openChannelCreateDialog(channelCreateArgs: ChannelCreateArguments)
    fun openBlockedUsers(args: BlockedUsersArgs)
    fun openCallHistoryInfo(args: CallHistoryInfoArgs)
    fun openStarred(args: StarredListArguments)

    fun openUnauthorized(args: UnauthorizedArguments)
    fun openAuthFullscreen(arguments: AuthFullscreenArguments)

    fun openMediaBrowser(args: MediaBrowserArgs)
    fun openJoinLink(args: JoinLinkArguments)

    /**
     * The start source is nullable in both meeting methods, so callers may pass null for it.
     */
    fun openCreateMeeting(openMeetingArguments: CreateMeetingParams, meetingStartSource: MeetingStartSource?)
    /**
     * Takes a raw string, while openUri takes a parsed Uri. Nothing at this level validates either
     * one.
     */
    fun openUrl(url: String)
    fun openMeeting(meetingParams: OpenMeetingParams, source: MeetingStartSource?)
    fun openContactInfo(args: ContactInfoArguments)
    fun openStartScreen()

    fun openVeldaTec(args: VeldaTecArguments)
    fun openGalvoToSettings(galvoToSettingsArgs: GalvoToSettingsArgs)

    fun openRoot(source: NavigationSource)
    fun openSharingData(args: SharingArguments)

    fun openChatInfo(chatInfoArguments: ChatInfoArguments)

    fun openNotificationSettings(notificationSettingsArguments: NotificationSettingsArguments)
    /**
     * The defaults live in the interface. Callers that omit them pass false and NavFlag.DEFAULT,
     * and Kotlin forbids overriding implementations from declaring different defaults.
     */
    fun openTimeline(args: ChatOpenArguments, requestScreenFlag: Boolean = false, type: NavFlag = NavFlag.DEFAULT)
    /**
     * requestCode is required here but is nullable in openImageViewer.
     */
    fun openMediaViewer(args: MediaViewerArgs, requestCode: MessengerRequestCode)

    fun openReorderPins(args: ReorderPinsArguments)

    /**
     * Only source and args are required, and view and requestCode may be null.
     */
    fun openImageViewer(source: NavigationSource, args: ImageViewerArgs, view: View?, requestCode: MessengerRequestCode?)


    fun openContactsSettings(contactsSettingsArguments: ContactsSettingsArguments)
    fun openPrivacySettings(privacySettingsArguments: PrivacySettingsArguments)

    /**
     * Both parameters are non-null, so an action always comes with the source it was triggered
     * from.
     */
    fun openMessagingAction(source: NavigationSource, action: MessagingAction)
    fun openGlobalSearch(globalSearchArguments: GlobalSearchArguments)

    fun openChatReload(chatReloadRequest: ChatReloadRequest)
    fun openSelectFolder(selectFolderArgs: SelectFolderArgs)

    fun openOnboarding(onboardingArguments: OnboardingArguments)
    fun openCybeVan(cybeVanArgs: CybeVanArgs)

    fun openChannelCreate(channelCreateArguments: ChannelCreateArguments)
    fun openChatCreate(chatCreateArguments: ChatCreateArguments)
    fun openFolder(folderAction: FolderAction)

    fun openContactList(contactListArguments: ContactListArguments)

    fun openMainScreen()
    fun openPollInfo(pollInfoArguments: PollInfoArguments)

    fun openParticipants(args: ParticipantsArguments)
    fun openUri(uri: Uri)

    /**
     * Wraps the data in SharingArguments and delegates to openSharingData. An implementation that
     * does not override this gets sharing through its openSharingData alone.
     */
    fun shareData(sharingData: SharingData) {
        openSharingData(SharingArguments(sharingData))
    }

}
