/*
 * Router for the isolated chat screen that leaves most destinations unhandled: every override with
 * an expression body of Unit ignores its arguments. Only a few routes do work. Poll info starts
 * PollInfoActivity from the host fragment's activity when the SDK feature allows it, URIs and URL
 * strings go to ExternalUriHandler, and timeline requests go to the injected NavigationDelegate.
 * Chat-info and contact-info requests open no screen; their ids are handed to ShareTargetFilter.
 */
package com.yandex.messaging.isolated

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation3.ArgumentsBase
import app.navigation3.Router
import app.auth.factories.ChannelCreationArguments
import app.auth.ui.AuthFullscreenArguments
import app.chat.create.CreateChatArguments
import app.chat.factories.UnauthorizedArguments
import app.chat.search.GlobalSearchArguments
import app.chat.wiring.JoinLinkArguments
import chatsettings.ChatInfoSettingsArguments
import app.invitelink.VeldaTecArguments
import app.mediabrowser.MediaBrowserArgs
import app.participants.ParticipantsArguments
import app.storage.di.GalvoToSettingsArgs
import app.cybevan.CybeVanArgs
import analytics.NavigationSource
import about.AboutAppArguments
import callhistory.info.CallHistoryInfoArgs
import chat.factory.ChatOrganizationsListArguments
import chat.folders.FolderAction
import chatcomponent.OnboardingArguments
import chatinfo.ChatInfoArguments
import chatinfo.ContactInfoArguments
import chatlist.ChatInfoRouteParams
import app.chat.di2.ChatArguments
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.mediaviewer.MediaViewerArgs
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.sdk.ShareTargetFilter
import com.yandex.messaging.sdk.SdkFeatures
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.veltevan.domain.entities.CreateMeetingParams
import com.yandex.messaging.veltevan.domain.entities.OpenMeetingParams
import com.yandex.messaging.ui.blocked.BlockedUsersArgs
import com.yandex.messaging.ui.calllist.CallListArgs
import com.yandex.messaging.ui.folders.selectDialog.SelectFolderArgs
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.pin.ReorderPinsArguments
import com.yandex.messaging.ui.pollinfo.PollInfoActivity
import com.yandex.messaging.ui.pollinfo.PollInfoArguments
import com.yandex.messaging.ui.settings.calls.CallsSettingsArguments
import com.yandex.messaging.ui.settings.folder.FoldersSettingsArguments
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsArguments
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import messenger.profile.ui.ChatReloadRequest
import messaging.chat.edit.EditChatArguments
import messaging.chatcreate.ChatCreateArguments
import notificationsettings.NotificationSettingsArguments
import channelcreate.ChannelCreateArguments
import onboarding.veltevan.TelemessengerOnboardingArguments
import dalrodex.ContactsSettingsArguments
import phonecontacts.ContactListArguments
import starred.StarredListArguments
import sharing.SharingArguments
import app.ui.activity.DebugPanelArguments
import javax.inject.Inject

/**
 * Created by Dagger through the injecting constructor; IsolatedModule2 binds it as Router and
 * CallListener and supplies its NavigationDelegate.
 */
internal class IsolatedRouter @Inject constructor(
    private val openProfileInterceptor: ShareTargetFilter,
    private val fragment: Fragment,
    private val navigationDelegate: NavigationDelegate,
    private val uriHandler: ExternalUriHandler,
    private val sdkFeatures: SdkFeatures
) : Router {
    /**
     * Channel creation, contact list and folder requests are dropped; the same holds for every
     * later override whose body is Unit.
     */
    override fun openChannelCreation(args: ChannelCreationArguments) = Unit
    override fun openContactList(args: ContactListArguments) = Unit
    override fun openFolder(args: FolderAction) = Unit
    /**
     * close does nothing, so the router never finishes or pops the host fragment.
     */
    override fun close() = Unit

    override fun openPollInfo(args: PollInfoArguments) {
        // With the feature off the call returns without effect.
        if (sdkFeatures.isPollInfoEnabled()) {
            // activity is null while the fragment is detached, and then the request is silently
            // dropped.
            fragment.activity?.let { activity ->
                val intent = Intent(activity, PollInfoActivity::class.java)
                // The poll arguments reach the new activity only as extras from args.toBundle().
                intent.putExtras(args.toBundle())
                activity.startActivity(intent)
            }
        }
    }

    override fun openChatCreate(arguments: ChatCreateArguments) = Unit
    override fun openChannelCreate(arguments: ChannelCreateArguments) = Unit
    override fun openCybeVan(args: CybeVanArgs) = Unit
    override fun openOnboarding(arguments: OnboardingArguments) = Unit
    override fun openSelectFolder(args: SelectFolderArgs) = Unit
    override fun openChatReload(args: ChatReloadRequest) = Unit
    /**
     * Messaging actions are ignored along with their navigation source.
     */
    override fun openMessagingAction(source: NavigationSource, action: MessagingAction) = Unit
    override fun openContactsSettings(args: ContactsSettingsArguments) = Unit
    override fun openGlobalSearch(args: GlobalSearchArguments) = Unit

    override fun onCallStarted(chatRequest: ChatRequest) = Unit
    override fun openParticipants(args: ParticipantsArguments) = Unit

    /**
     * Every URI opened through this router, including those from openUrl, ends in
     * ExternalUriHandler.handleIntent with null as the second argument.
     */
    override fun openUri(uri: Uri) {
        uriHandler.handleIntent(uri, null)
    }

    /**
     * Images are not shown here even when a pivot view or request code is given.
     */
    override fun openImageViewer(
        source: NavigationSource,
        args: ImageViewerArgs,
        pivot: View?,
        requestCode: MessengerRequestCode?
    ) = Unit

    override fun openReorderPins(args: ReorderPinsArguments) = Unit

    /**
     * replaceTop and navigationType are ignored; only the chat arguments reach the delegate.
     */
    override fun openTimeline(arguments: ChatOpenArguments, replaceTop: Boolean, navigationType: NavFlag) {
        navigationDelegate.navigate(arguments)
    }

    override fun openMediaViewer(args: MediaViewerArgs, requestCode: MessengerRequestCode) = Unit
    override fun openNotificationSettings(args: NotificationSettingsArguments) = Unit
    /**
     * No chat info screen opens; the source chat id and the target chat id are passed to
     * ShareTargetFilter.canShareToChat.
     */
    override fun openChatInfo(arguments: ChatInfoArguments) {
        openProfileInterceptor.canShareToChat(arguments.sourceChatId, arguments.chatId)
    }

    override fun openChatList(arguments: ChatInfoRouteParams) = Unit
    override fun openSharingData(arguments: SharingArguments) = Unit
    override fun openRoot(source: NavigationSource) = Unit
    /**
     * Opening or creating a meeting, and calls started with parameters below, are ignored along
     * with their start source.
     */
    override fun openMeeting(openMeetingParams: OpenMeetingParams, source: MeetingStartSource?) = Unit
    override fun openGalvoToSettings(args: GalvoToSettingsArgs) = Unit
    override fun onCallWithParams(chatRequest: ChatRequest, callParams: CallParams) = Unit
    override fun openCreateMeeting(createMeetingParams: CreateMeetingParams, source: MeetingStartSource?) = Unit
    override fun openVeldaTec(args: VeldaTecArguments) = Unit
    override fun openHome() = Unit
    /**
     * Like openChatInfo, but the source chat id and the user id go to canShareToUser.
     */
    override fun openContactInfo(arguments: ContactInfoArguments) {
        openProfileInterceptor.canShareToUser(arguments.sourceChatId, arguments.userId)
    }

    /**
     * Uri.parse does not validate its input, so any string reaches openUri as a Uri.
     */
    override fun openUrl(url: String) {
        openUri(Uri.parse(url))
    }

    override fun openMediaBrowser(args: MediaBrowserArgs) = Unit
    override fun openJoinLink(args: JoinLinkArguments) = Unit
    override fun openCallFeedback(args: MessengerCallFeedbackArguments) = Unit
    override fun openCallsSettings(args: CallsSettingsArguments) = Unit
    override fun openDebugPanel(args: DebugPanelArguments) = Unit
    override fun openCallList(arguments: CallListArgs, withVideo: Boolean) = Unit
    override fun openChat(args: ChatArguments) = Unit
    override fun openFoldersSettings(arguments: FoldersSettingsArguments) = Unit
    override fun openCreateChat(arguments: CreateChatArguments) = Unit
    override fun openBlockedUsers(args: BlockedUsersArgs) = Unit
    override fun openChatOrganizations(args: ChatOrganizationsListArguments) = Unit
    override fun openChatInfoSettings(args: ChatInfoSettingsArguments) = Unit
    override fun openChannelCreateDialog(arguments: ChannelCreateArguments) = Unit
    override fun openAboutApp(args: AboutAppArguments) = Unit
    override fun openChatListScreen(arguments: ChatInfoRouteParams) = Unit
    override fun openStarred(arguments: StarredListArguments) = Unit
    override fun openUnauthorized(args: UnauthorizedArguments) = Unit
    override fun openAuthFullscreen(args: AuthFullscreenArguments) = Unit
    override fun openStartScreen() = Unit
    override fun openMainScreen() = Unit
    /**
     * Back presses and logout requests do nothing here.
     */
    override fun onBackPressed() = Unit
    override fun logout() = Unit
    /**
     * The generic navigate entry point ignores every ArgumentsBase, so arguments routed through it
     * are dropped as well.
     */
    override fun navigate(args: ArgumentsBase) = Unit
    override fun openTelemessengerOnboarding(arguments: TelemessengerOnboardingArguments) = Unit
    override fun openEditChat(args: EditChatArguments) = Unit
    override fun openCallHistoryInfo(args: CallHistoryInfoArgs) = Unit
    override fun openPrivacySettings(args: PrivacySettingsArguments) = Unit
    /**
     * A functional interface, so the module can supply an object or a lambda; openTimeline is its
     * only caller in this class.
     */
    fun interface NavigationDelegate {
        fun navigate(arguments: ChatOpenArguments)
    }
}
