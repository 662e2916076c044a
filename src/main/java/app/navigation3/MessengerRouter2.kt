/*
 * Turns navigation requests from the messenger UI into screen changes, activity launches and
 * delegated calls. Most routes build a Screen for a fragment class with null args through
 * createScreen and pass the real arguments to Navigator.navigate as a separate Bundle, sometimes
 * with NavOptions that set a flag, animations or a back stack. Poll info, the image viewer and
 * call feedback instead start activities directly, and folder dialogs, meetings, media viewing,
 * call actions, URIs and logout go to injected helpers. openMessagingAction maps each
 * MessagingAction to one of these routes, and navigate(ArgumentsBase) does the same for a fixed
 * set of argument types. The timeline, chat info, contact info and participants routes pass their
 * options through ensureMainScreen, so that going back from them ends on the tab container.
 */
package app.navigation3

import analytics.NavigationSource
import about.AboutAppArguments
import about.AboutAppComposeFragment
import actions.ChatOpener
import actions.IntentHandler
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityCompat
import assertions.Assertions
import app.auth.ui.AuthFullscreenArguments
import app.auth.ui.AuthFullscreenLoader
import blockedusers.BlockedUsersFragment
import messaging.bundles.OpenChatFromShortcutBundles
import callhistory.info.CallHistoryInfoArgs
import channelcreate.ChannelCreateArguments
import chatcreate.ChatCreateInfoComponentProvider
import messaging.chatcreate.ChatCreateArguments
import messaging.chatcreate.ChatCreateBrickFactory
import app.chat.di2.ActivityBrickLoader
import app.chat.di2.ChatArguments
import chatinfo.ChatInfoArguments
import chatinfo.ChatInfoBrickFactory
import chatinfo.ReaderViewModel
import chatinfo.ContactInfoArguments
import chatlist.ChatInfoRouteParams
import chatsettings.ChatInfoSettingsArguments
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.MessengerActivity2
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.activity.calls.MessengerCallActivity
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.analytics.ChatTimelineAnalytics
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.view.timeline.ChatOpenTracker
import com.yandex.messaging.mediaviewer.MediaViewerArgs
import com.yandex.messaging.navigation.lib.NavAnimations
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.navigation.lib.NavOptions
import com.yandex.messaging.navigation.lib.Screen
import com.yandex.messaging.sdk.MessagingConfiguration
import com.yandex.messaging.sdk.SdkFeatures
import com.yandex.messaging.sdk.ShareTargetFilter
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.veltevan.domain.entities.CreateMeetingParams
import com.yandex.messaging.veltevan.domain.entities.OpenMeetingParams
import com.yandex.messaging.ui.blocked.BlockedUsersArgs
import com.yandex.messaging.ui.blocked.BlockedUsersScreenFactory
import com.yandex.messaging.ui.calllist.CallListArgs
import com.yandex.messaging.ui.folders.selectDialog.SelectFolderArgs
import com.yandex.messaging.ui.folders.selectDialog.SelectFolderDialog
import com.yandex.messaging.ui.imageviewer.ImageViewerActivity
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.main.MainFragmentTabs
import com.yandex.messaging.ui.main.TapBarArguments
import com.yandex.messaging.ui.main.TapBarContainerActivity
import com.yandex.messaging.ui.pin.ReorderPinsArguments
import com.yandex.messaging.ui.pin.ReorderPinsScreen
import com.yandex.messaging.ui.pollinfo.PollInfoActivity
import com.yandex.messaging.ui.pollinfo.PollInfoArguments
import com.yandex.messaging.ui.settings.calls.CallsSettingsArguments
import com.yandex.messaging.ui.settings.calls.CallsSettingsFragment
import com.yandex.messaging.ui.settings.folder.FoldersSettingsArguments
import com.yandex.messaging.ui.settings.folder.FoldersSettingsFragment
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsArguments
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsComposeFragment
import com.yandex.messaging.ui.statuses.EditStatusArguments
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yandex.messaging.ui.timeline.TimelineFragment
import config.ExperimentConfig
import phonecontacts.ContactListArguments
import app.chat.create.ChatCreateChooserLauncher
import app.chat.create.CreateChatArguments
import app.ui.activity.ActivityComponentLoader
import app.ui.activity.DebugPanelArguments
import messaging.chat.edit.ChatActivityFragmentProvider
import messaging.chat.edit.EditChatArguments
import app.imageloader.ExperimentFlags
import chat.folders.CreateEditFolderDialog
import chat.folders.FolderAction
import app.storage.di.GalvoToSettingsArgs
import app.storage.di.GalvoToSettingsFragment
import app.invitelink.VeldaTecArguments
import app.invitelink.VeldaTecComposeFragment
import javax.inject.Inject
import app.chat.wiring.JoinLinkArguments
import logging.Logger2
import app.mediabrowser.MediaBrowserArgs
import app.mediabrowser.ImageViewerOpener as MediaBrowserFragment
import app.attachments3.MediaViewerLauncher
import chat.navigation.Navigator
import chat.navigation.createScreen
import notificationsettings.NotificationSettingsArguments
import notificationsettings.NotificationSettingsFragment
import chatcomponent.OnboardingArguments
import chatcomponent.OnboardingFragment
import chat.factory.ChatOrganizationsListArguments
import chat.factory.ChatOrganizationsListScreenFactory
import app.participants.BusinessFragmentLauncher
import app.participants.ParticipantsArguments
import app.chat.ui.ChatStatusLoader
import app.di.module.MessagingPlugin
import app.di.module.PluginController
import dalrodex.ContactsSettingsArguments
import dalrodex.ContactsSettingsFragment
import app.viewmodel.ResolveInviteLinkArguments
import app.viewmodel.ResolveInviteLinkDialogFragment
import messenger.profile.ui.ChatReloadRequest
import sharing.SharingArguments
import sharing.SharingFragmentBrick
import starred.StarredListArguments
import starred.StarredListScreen
import startup.StartupReporter
import app.cybevan.CybeVanArgs
import app.messaging.ui.VeltevanController
import onboarding.veltevan.TelemessengerOnboardingArguments
import app.chat.factories.UnauthorizedArguments
import app.auth.factories.ChannelCreationArguments
import app.chat.search.GlobalSearchArguments
import com.yandex.messaging.profile.LogoutController

/**
 * Implements Router through constructor injection. The activity is the Context for every Intent
 * built here and owns the back dispatcher used by onBackPressed. Each dagger.Lazy dependency
 * (intent handler, meeting UI component, folder dialogs, logout controller) is created on its
 * first get(), so routes that never run never build them.
 */
class MessengerRouter2 @Inject internal constructor(
    private val activity: MessengerActivity2,
    private val navigator: Navigator,
    private val intentSender: ChatOpener,
    private val uriHandler: dagger.Lazy<IntentHandler>,
    private val returnIntentProvider: IntentProvider,
    private val timelineOpenLogger: ChatTimelineAnalytics,
    private val profileOpenInterceptor: ShareTargetFilter,
    private val pluginsController: PluginController,
    private val veltevanUi: dagger.Lazy<VeltevanController.VeltevanUiComponent>,
    private val messagingConfiguration: MessagingConfiguration,
    private val sdkFeatures: SdkFeatures,
    private val experimentConfig: ExperimentConfig,
    private val mediaViewerController: MediaViewerLauncher,
    private val createEditFolderDialog: dagger.Lazy<CreateEditFolderDialog>,
    private val selectFolderDialog: dagger.Lazy<SelectFolderDialog>,
    private val logoutController: dagger.Lazy<LogoutController>,
) : Router {

    // Puts the main screen below the target when the navigator does not know it yet.
    private fun ensureMainScreen(options: NavOptions): NavOptions {
        // This screen exists only to supply a key for the hasState lookup, so its args are null;
        // the screen actually placed below the target is built separately at 158 with real
        // arguments.
        val key = createScreen(
            fragmentClass = TapBarContainerActivity::class,
            args = null,
        ).key
        // When the navigator already holds state for the tab container, the caller's options pass
        // through untouched, with its flag, popupTo and animations kept.
        if (navigator.hasState(key)) {
            return options
        }

        // BackNavigation is the source for this main screen, because the user reaches it only by
        // going back from the target.
        val mainArguments = TapBarArguments(NavigationSource.BackNavigation)
        val chatListScreen = createScreen(
            fragmentClass = TapBarContainerActivity::class,
            args = mainArguments.toBundle(),
        )
        // copy overrides three fields and keeps the rest. For example, openTimeline with
        // tapBarScreenMode true and NavFlag.DEFAULT, when no main state exists, ends with navFlag
        // CLEAR_TASK, slide animations and backStack [tab container], while popupTo stays the tab
        // container screen. The caller's own navFlag is therefore replaced in this case.
        return options.copy(
            navFlag = NavFlag.CLEAR_TASK,
            navAnimations = NavAnimations.slide,
            backStack = listOf(chatListScreen),
        )
    }

    /**
     * Passed by reference to the media viewer launcher in openMediaViewer. It only writes a log
     * line under the "Router" tag.
     */
    private fun logMediaViewerUnavailable() {
        Logger2.log("Router") { "MediaViewer not available" }
    }

    /**
     * Called only from the ResolveInviteLink branch when the back stack is not empty. It uses
     * navigator.replace rather than navigate, with a screen keyed on the dialog class and the link
     * arguments as a Bundle.
     */
    private fun routeInviteLink(arguments: ResolveInviteLinkArguments) {
        val screen = createScreen(
            fragmentClass = ResolveInviteLinkDialogFragment::class,
            args = null,
        )
        navigator.replace(
            destination = screen,
            args = arguments.toBundle(),
        )
    }

    /**
     * Always selects the CHATS tab and carries over only the source. openChatList and
     * openChatListScreen both use it, so both land on the chat list tab.
     */
    private fun ChatInfoRouteParams.asTapBarArgs(): TapBarArguments {
        return TapBarArguments(
            source = source,
            tab = MainFragmentTabs.CHATS,
        )
    }

    /**
     * Selects the SETTINGS tab and carries keepStack along with the source. openChatReload uses
     * it, and that route serves the OpenSettings, Profile and NotificationSettings actions.
     */
    private fun ChatReloadRequest.asTapBarArgs(): TapBarArguments {
        return TapBarArguments(
            source = source,
            keepStack = keepStack,
            tab = MainFragmentTabs.SETTINGS,
        )
    }

    /**
     * Both openStartScreen and openMainScreen end here with BackNavigation as the source.
     */
    override fun openRoot(source: NavigationSource) {
        val chatListScreen = createScreen(
            fragmentClass = TapBarContainerActivity::class,
            args = null,
        )
        // If navigateUpTo reports that it reached an existing tab container, the method stops
        // there. That path passes no arguments, so the source is not delivered to the existing
        // screen.
        if (navigator.navigateUpTo(chatListScreen)) {
            return
        }
        // Fallback when no tab container could be reached: a fresh one carrying the source, with
        // CLEAR_TASK so it becomes the only entry.
        navigator.navigate(
            destination = createScreen(
                fragmentClass = TapBarContainerActivity::class,
                args = null,
            ),
            args = TapBarArguments(source = source).toBundle(),
            navOptions = NavOptions(navFlag = NavFlag.CLEAR_TASK),
        )
    }

    override fun openMeeting(
        openMeetingParams: OpenMeetingParams,
        source: MeetingStartSource?,
    ) {
        // Kotlin evaluates the receiver before the arguments, so veltevanUi.get() and
        // getMeetingLauncher() both run even when source is null. The elvis return then exits
        // before openMeeting is called, which leaves a null source opening nothing.
        veltevanUi.get().getMeetingLauncher().openMeeting(
            meetingArguments = openMeetingParams,
            source = source ?: return,
        )
    }

    override fun openCreateMeeting(
        createMeetingParams: CreateMeetingParams,
        source: MeetingStartSource?,
    ) {
        // Same ordering as openMeeting: the launcher is obtained first, and a null source returns
        // before createMeeting runs.
        veltevanUi.get().getMeetingLauncher().createMeeting(
            createMeetingParams = createMeetingParams,
            source = source ?: return,
        )
    }

    override fun openChatList(arguments: ChatInfoRouteParams) {
        // Reports the chat list opening to StartupReporter before navigating, so the report is
        // made even if navigation has no visible effect.
        StartupReporter.reportChatListOpened()
        // CLEAR_TOP with empty animations. Unlike openChatListScreen, this route never tries
        // navigateUpTo first and always calls navigate.
        val options = NavOptions(
            navFlag = NavFlag.CLEAR_TOP,
            navAnimations = NavAnimations.empty,
        )
        val chatListScreen = createScreen(
            fragmentClass = TapBarContainerActivity::class,
            args = null,
        )
        navigator.navigate(
            destination = chatListScreen,
            args = arguments.asTapBarArgs().toBundle(),
            navOptions = options,
        )
    }

    /**
     * Uri.parse does not validate its input, so any non-null string becomes a Uri and the intent
     * handler decides what to do with it. The return Intent comes from the provider on each call.
     */
    override fun openUrl(url: String) {
        uriHandler.get().handleIntent(
            Uri.parse(url),
            returnIntentProvider.get(),
        )
    }

    /**
     * Same as openUrl, except the Uri is already built and no parsing happens.
     */
    override fun openUri(url: Uri) {
        uriHandler.get().handleIntent(
            url,
            returnIntentProvider.get(),
        )
    }

    override fun openTimeline(
        arguments: ChatOpenArguments,
        tapBarScreenMode: Boolean,
        navigationType: NavFlag,
    ) {
        // The startup report and the ChatOpenTracker event both happen before navigation, so every
        // call to this route is counted whatever the navigator then does.
        StartupReporter.reportTimelineOpened()

        ChatOpenTracker.trackChatOpen(
            logger = timelineOpenLogger,
            chatOpenArguments = arguments,
        )

        // In tab bar mode the tab container is passed as popupTo; otherwise popupTo stays null and
        // only navigationType shapes the transition.
        val popTo: Screen? = if (tapBarScreenMode) {
            createScreen(
                fragmentClass = TapBarContainerActivity::class,
                args = null,
            )
        } else {
            null
        }
        // The destination key carries no args; ChatOpenArguments travel as the separate Bundle.
        // The options go through ensureMainScreen, which may replace navigationType with
        // CLEAR_TASK when the tab container is absent.
        navigator.navigate(
            destination = createScreen(
                fragmentClass = TimelineFragment::class,
                args = null,
            ),
            args = arguments.toBundle(),
            navOptions = ensureMainScreen(
                NavOptions(
                    navFlag = navigationType,
                    popupTo = popTo,
                )
            ),
        )
    }

    override fun openOnboarding(arguments: OnboardingArguments) {
        // Onboarding opens only when the plugin controller reports the onboarding plugin as
        // available; otherwise the call only logs.
        if (pluginsController.checkAvailability(MessagingPlugin.OnboardingPluginType)) {
            val screen = createScreen(
                fragmentClass = OnboardingFragment::class,
                args = null,
            )
            // CLEAR_TASK drops everything below it.
            val options = NavOptions(
                navFlag = NavFlag.CLEAR_TASK,
                navAnimations = NavAnimations.empty,
            )
            // No animations are used, so the onboarding screen appears without a transition.
            navigator.navigate(
                destination = screen,
                args = arguments.toBundle(),
                navOptions = options,
            )
        } else {
            Logger2.log("Router") { "Onboarding not available" }
        }
    }

    override fun openChatListScreen(arguments: ChatInfoRouteParams) {
        val chatListScreen = createScreen(
            fragmentClass = TapBarContainerActivity::class,
            args = null,
        )
        // Unlike openRoot, the CHATS tab arguments go along with navigateUpTo, so an existing tab
        // container receives the new source and tab.
        if (navigator.navigateUpTo(chatListScreen, arguments.asTapBarArgs().toBundle())) {
            return
        }
        // Reached only when navigateUpTo returns false. A new tab container is then started with
        // CLEAR_TASK and the same CHATS arguments.
        navigator.navigate(
            destination = createScreen(
                fragmentClass = TapBarContainerActivity::class,
                args = null,
            ),
            args = arguments.asTapBarArgs().toBundle(),
            navOptions = NavOptions(navFlag = NavFlag.CLEAR_TASK),
        )
    }

    /**
     * The Bundle comes from getBundle() here rather than toBundle(). No NavOptions are passed, so
     * navigate's defaults apply.
     */
    override fun openReorderPins(args: ReorderPinsArguments) {
        val screen = createScreen(
            fragmentClass = ReorderPinsScreen::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = args.getBundle(),
        )
    }

    override fun openJoinLink(args: JoinLinkArguments) {
    }

    /**
     * The dialog is resolved lazily on first use and is handed the FolderAction as it is.
     */
    override fun openFolder(args: FolderAction) {
        createEditFolderDialog.get().show(args)
    }

    override fun openCybeVan(args: CybeVanArgs) {
    }

    /**
     * Pushes the creation screen with the navigator's default options and the channel arguments as
     * a Bundle.
     */
    override fun openChannelCreate(arguments: ChannelCreateArguments) {
        val screen = createScreen(
            fragmentClass = ChatCreateInfoComponentProvider::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = arguments.toBundle(),
        )
    }

    override fun openChannelCreateDialog(arguments: ChannelCreateArguments) {
        val screen = createScreen(
            fragmentClass = ChatCreateInfoComponentProvider::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = arguments.toBundle(),
        )
    }

    /**
     * Reached directly and through navigate(ArgumentsBase) for NotificationSettingsArguments.
     */
    override fun openNotificationSettings(arguments: NotificationSettingsArguments) {
        val screen = createScreen(
            fragmentClass = NotificationSettingsFragment::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = arguments.toBundle(),
        )
    }

    override fun openContactInfo(arguments: ContactInfoArguments) {
        // When canShareToUser returns true for the source chat and user, the method returns and no
        // profile opens.
        if (profileOpenInterceptor.canShareToUser(arguments.sourceChatId, arguments.userId)) return

        val contactInfoScreen = createScreen(
            fragmentClass = ChatInfoBrickFactory::class,
            args = null,
        )
        // Starts from default NavOptions, so ensureMainScreen decides whether the tab container is
        // inserted below the contact screen.
        navigator.navigate(
            destination = contactInfoScreen,
            args = arguments.toBundle(),
            navOptions = ensureMainScreen(NavOptions()),
        )
    }

    override fun openContactList(args: ContactListArguments) {
    }

    override fun openChatReload(args: ChatReloadRequest) {
        // CLEAR_TOP is passed positionally as the first NavOptions parameter, and no animation is
        // set here.
        val options = NavOptions(NavFlag.CLEAR_TOP)
        val chatListScreen = createScreen(
            fragmentClass = TapBarContainerActivity::class,
            args = null,
        )
        navigator.navigate(chatListScreen, args.asTapBarArgs().toBundle(), options)
    }

    /**
     * Not part of Router; it is reached through navigate(ArgumentsBase) when the arguments are
     * EditStatusArguments.
     */
    fun openStatuses(arguments: EditStatusArguments) {
        val screen = createScreen(
            fragmentClass = ChatStatusLoader::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = arguments.toBundle(),
        )
    }

    /**
     * Wraps the chat request in an OpenCurrentCall action, which openMessagingAction hands to the
     * ChatOpener together with the activity.
     */
    override fun onCallStarted(chatRequest: ChatRequest) {
        openMessagingAction(NavigationSource.OpenCurrentCall, MessagingAction.OpenCurrentCall(chatRequest))
    }

    /**
     * Same path as onCallStarted, but the action is OpenOutgoingCall and carries the call
     * parameters.
     */
    override fun onCallWithParams(chatRequest: ChatRequest, callParams: CallParams) {
        openMessagingAction(NavigationSource.OpenCurrentCall, MessagingAction.OpenOutgoingCall(chatRequest, callParams))
    }

    /**
     * Dispatch point for actions from intents, shortcuts and calls. Each branch builds the
     * matching arguments around the given source and calls one route of this class or the
     * ChatOpener.
     */
    override fun openMessagingAction(
        source: NavigationSource,
        action: MessagingAction,
    ) {
        when (action) {
            // NoAction leaves navigation as it is.
            MessagingAction.NoAction -> { }
            MessagingAction.OpenLastUnread -> {
                Assertions.fail("OpenLastUnread action is not supported yet")
                // If Assertions.fail returns, the chat list opens with the same source as a
                // fallback.
                openChatList(ChatInfoRouteParams(source))
            }

            MessagingAction.OpenChatList -> {
                openChatList(ChatInfoRouteParams(source))
            }

            is MessagingAction.OpenChat -> {
                // The navigation flag comes from OpenChatFromShortcutBundles based on the action,
                // and the timeline opens with that flag.
                openTimeline(
                    arguments = ChatOpenArguments(
                        source = source,
                        openChat = action,
                    ),
                    navigationType = OpenChatFromShortcutBundles.getNavFlag(action),
                )
            }

            is MessagingAction.OpenChatFromShortcut -> {
                // A shortcut action is first converted to an OpenChat. The flag is then taken from
                // the converted value, not from the shortcut action.
                val openChat = OpenChatFromShortcutBundles.toOpenChat(action)
                openTimeline(
                    arguments = ChatOpenArguments(
                        source = source,
                        openChat = openChat,
                    ),
                    navigationType = OpenChatFromShortcutBundles.getNavFlag(openChat),
                )
            }

            is MessagingAction.ChatInfo -> {
                // ChatInfo and ChannelInfo both end in openChatInfo, so the canShareToChat check
                // applies to both.
                openChatInfo(
                    ChatInfoArguments(
                        source = source,
                        action = action,
                    )
                )
            }

            is MessagingAction.ChannelInfo -> {
                openChatInfo(ChatInfoArguments(source, action))
            }

            is MessagingAction.ContactInfo -> {
                // Goes through openContactInfo, so the canShareToUser check can stop it.
                openContactInfo(ContactInfoArguments(source, action))
            }

            is MessagingAction.Sharing -> {
                openSharingData(SharingArguments(source, action))
            }

            // All three settings actions reopen the tab container on the SETTINGS tab through a
            // ChatReloadRequest that carries only the source.
            MessagingAction.OpenSettings,
            MessagingAction.Profile,
            MessagingAction.NotificationSettings -> {
                openChatReload(ChatReloadRequest(source))
            }

            is MessagingAction.ChannelParticipants -> {
                // Participants open with ensureMainScreen applied, like chat info.
                openParticipants(ParticipantsArguments(source, action))
            }

            is MessagingAction.CallConfirm -> {
                // Call actions never touch the navigator: the ChatOpener receives the activity,
                // the action and the source.
                intentSender.open(activity, action, source)
            }

            is MessagingAction.OpenCurrentCall -> {
                intentSender.open(activity, action, source)
            }

            is MessagingAction.OpenOutgoingCall -> {
                intentSender.open(activity, action, source)
            }

            is MessagingAction.ResolveInviteLink -> {
                // An empty back stack means nothing sits under the dialog. The chat list is opened
                // first, so the dialog is pushed above it and going back lands on the list.
                if (navigator.backStackSize == 0) {
                    openChatList(ChatInfoRouteParams(source))
                    navigator.navigate(
                        destination = createScreen(
                            fragmentClass = ResolveInviteLinkDialogFragment::class,
                            args = null,
                        ),
                        args = ResolveInviteLinkArguments(source, action).toBundle(),
                    )
                } else {
                    // With screens already present, the dialog goes in through navigator.replace
                    // instead.
                    routeInviteLink(ResolveInviteLinkArguments(source, action))
                }
            }

            is MessagingAction.OpenCallList,
            is MessagingAction.ResolveInviteLink,
            is MessagingAction.OpenMeeting -> { }

            MessagingAction.OpenTelemessengerOnboarding -> { }
        }
    }

    override fun openPollInfo(args: PollInfoArguments) {
        // When the SDK feature is off, the call does nothing. When it is on, the poll screen
        // starts as its own activity, outside the navigator's back stack.
        if (sdkFeatures.isPollInfoEnabled()) {
            val intent = Intent(activity, PollInfoActivity::class.java)
            intent.putExtras(args.toBundle())
            activity.startActivity(intent)
        }
    }

    /**
     * Sharing is reported to StartupReporter before its screen is pushed.
     */
    override fun openSharingData(arguments: SharingArguments) {
        StartupReporter.reportSharingOpened()
        val screen = createScreen(
            fragmentClass = SharingFragmentBrick::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = arguments.toBundle(),
        )
    }

    override fun openChatInfo(arguments: ChatInfoArguments) {
        // When canShareToChat returns true for the source chat and target chat, the method returns
        // and the info screen does not open.
        if (profileOpenInterceptor.canShareToChat(arguments.sourceChatId, arguments.chatId)) return

        val screen = createScreen(
            fragmentClass = ReaderViewModel::class,
            args = null,
        )
        // Default options passed through ensureMainScreen. The screen key is the ReaderViewModel
        // class as imported.
        navigator.navigate(
            destination = screen,
            args = arguments.toBundle(),
            navOptions = ensureMainScreen(NavOptions()),
        )
    }

    /* Settings */
    override fun openChatInfoSettings(args: ChatInfoSettingsArguments) {
        // No screen in the tree reads these arguments, so there is nothing to open.
    }

    /**
     * Same pattern as the other settings routes: a Screen keyed on the fragment class, arguments
     * as a Bundle, default options.
     */
    override fun openContactsSettings(args: ContactsSettingsArguments) {
        val screen = createScreen(
            fragmentClass = ContactsSettingsFragment::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = args.toBundle(),
        )
    }

    override fun openCallsSettings(args: CallsSettingsArguments) {
        val screen = createScreen(
            fragmentClass = CallsSettingsFragment::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = args.toBundle(),
        )
    }

    override fun openFoldersSettings(arguments: FoldersSettingsArguments) {
        val screen = createScreen(
            fragmentClass = FoldersSettingsFragment::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = arguments.toBundle(),
        )
    }

    override fun openGalvoToSettings(args: GalvoToSettingsArgs) {
        val screen = createScreen(
            fragmentClass = GalvoToSettingsFragment::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = args.toBundle(),
        )
    }

    /**
     * MediaBrowserFragment is the import alias for ImageViewerOpener, so that class is the screen
     * key here.
     */
    override fun openMediaBrowser(args: MediaBrowserArgs) {
        val screen = createScreen(
            fragmentClass = MediaBrowserFragment::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = args.toBundle(),
        )
    }

    override fun openPrivacySettings(args: PrivacySettingsArguments) {
        val screen = createScreen(
            fragmentClass = PrivacySettingsComposeFragment::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = args.toBundle(),
        )
    }

    override fun openAboutApp(args: AboutAppArguments) {
        val screen = createScreen(
            fragmentClass = AboutAppComposeFragment::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = args.toBundle(),
        )
    }

    override fun openBlockedUsers(args: BlockedUsersArgs) {
        // The experiment config picks one of two screen classes, and the same BlockedUsersArgs
        // bundle goes to whichever is chosen.
        val screen = if (ExperimentFlags.isNewBlockedUsersScreenEnabled(experimentConfig)) {
            createScreen(
                fragmentClass = BlockedUsersFragment::class,
                args = null,
            )
        } else {
            createScreen(
                fragmentClass = BlockedUsersScreenFactory::class,
                args = null,
            )
        }
        navigator.navigate(
            destination = screen,
            args = args.toBundle(),
        )
    }

    override fun openCallList(arguments: CallListArgs, tapBarScreenMode: Boolean) {
    }

    override fun openImageViewer(
        source: NavigationSource,
        args: ImageViewerArgs,
        pivot: View?,
        requestCode: MessengerRequestCode?,
    ) {
        // The image viewer starts as a separate activity, with the arguments copied into the
        // Intent extras.
        val intent = Intent(activity, ImageViewerActivity::class.java)
        intent.putExtras(args.toBundle())
        // The shared-element transition matches on pivot.transitionName, so the pivot view needs
        // one set. Either way, requestCode.value is what the activity gets back in its result
        // callback (with no request code, -1 asks for no result).
        val code = requestCode?.value ?: -1
        // The scene transition is used only when the limited-access configuration enables it and a
        // pivot view exists. If either is missing, the activity starts with null options.
        if (messagingConfiguration.limitedAccess.isSceneTransitionEnabled && pivot != null) {
            val options = ActivityOptions.makeSceneTransitionAnimation(
                activity,
                pivot,
                pivot.transitionName
            )
            // ActivityCompat passes the transition bundle on, so the pivot's transitionName links
            // the shared element to the viewer.
            ActivityCompat.startActivityForResult(activity, intent, code, options.toBundle())
        } else {
            ActivityCompat.startActivityForResult(activity, intent, code, null)
        }
    }

    /**
     * Everything is delegated to the launcher, which receives the activity, the arguments, the
     * request code and logMediaViewerUnavailable as its callback.
     */
    override fun openMediaViewer(args: MediaViewerArgs, requestCode: MessengerRequestCode) {
        mediaViewerController.openMediaViewer(activity, args, ::logMediaViewerUnavailable, requestCode)
    }

    /**
     * Uses the short positional navigate form, with screen and Bundle only and default options;
     * the routes from here to openEditChat use the same form.
     */
    override fun openChat(args: ChatArguments) {
        val screen = createScreen(
            fragmentClass = ActivityBrickLoader::class,
            args = null,
        )
        navigator.navigate(screen, args.toBundle())
    }

    override fun openCreateChat(args: CreateChatArguments) {
        val screen = createScreen(
            fragmentClass = ChatCreateChooserLauncher::class,
            args = null,
        )
        navigator.navigate(screen, args.toBundle())
    }

    override fun openDebugPanel(args: DebugPanelArguments) {
        val screen = createScreen(
            fragmentClass = ActivityComponentLoader::class,
            args = null,
        )
        navigator.navigate(screen, args.toBundle())
    }

    override fun openStarred(arguments: StarredListArguments) {
        val screen = createScreen(
            fragmentClass = StarredListScreen::class,
            args = null,
        )
        navigator.navigate(screen, arguments.toBundle())
    }

    override fun openAuthFullscreen(args: AuthFullscreenArguments) {
        val screen = createScreen(
            fragmentClass = AuthFullscreenLoader::class,
            args = null,
        )
        // CLEAR_TASK with no animations leaves the auth screen as the only entry, so back from it
        // cannot return to earlier screens.
        val options = NavOptions(
            navFlag = NavFlag.CLEAR_TASK,
            navAnimations = NavAnimations.empty,
        )
        navigator.navigate(screen, args.toBundle(), options)
    }

    override fun openVeldaTec(args: VeldaTecArguments) {
        val screen = createScreen(
            fragmentClass = VeldaTecComposeFragment::class,
            args = null,
        )
        navigator.navigate(screen, args.toBundle())
    }

    /**
     * Participants are the fourth route that passes its options through ensureMainScreen.
     */
    override fun openParticipants(args: ParticipantsArguments) {
        val screen = createScreen(
            fragmentClass = BusinessFragmentLauncher::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = args.toBundle(),
            navOptions = ensureMainScreen(NavOptions()),
        )
    }

    /**
     * Uses ChatCreateBrickFactory with ChatCreateArguments, which is a different screen class from
     * the one openCreateChat uses for CreateChatArguments.
     */
    override fun openChatCreate(args: ChatCreateArguments) {
        val screen = createScreen(
            fragmentClass = ChatCreateBrickFactory::class,
            args = null,
        )
        navigator.navigate(
            destination = screen,
            args = args.toBundle(),
        )
    }

    override fun openChatOrganizations(args: ChatOrganizationsListArguments) {
        val screen = createScreen(
            fragmentClass = ChatOrganizationsListScreenFactory::class,
            args = null,
        )
        navigator.navigate(screen, args.toBundle())
    }

    override fun openEditChat(arguments: EditChatArguments) {
        val screen = createScreen(
            fragmentClass = ChatActivityFragmentProvider::class,
            args = null,
        )
        navigator.navigate(screen, arguments.toBundle())
    }

    override fun openTelemessengerOnboarding(args: TelemessengerOnboardingArguments) {
    }

    /**
     * Like openFolder, the dialog is resolved lazily and shown with the given arguments.
     */
    override fun openSelectFolder(args: SelectFolderArgs) {
        selectFolderDialog.get().show(args)
    }

    override fun openUnauthorized(arguments: UnauthorizedArguments) {
    }

    fun noOp() {
    }

    override fun openCallHistoryInfo(args: CallHistoryInfoArgs) {
    }

    fun clearBackStack() {
        // no-op
    }

    /**
     * The activity serves as the Context both for building the call activity Intent and for
     * starting it, so feedback opens outside the navigator.
     */
    override fun openCallFeedback(args: MessengerCallFeedbackArguments) {
        val context: Context = activity
        context.startActivity(MessengerCallActivity.createIntent(context, args))
    }

    override fun openChannelCreation(args: ChannelCreationArguments) {
        // No screen in the tree reads these arguments, so there is nothing to open.
    }

    override fun openGlobalSearch(globalSearchArguments: GlobalSearchArguments) {
        // No screen in the tree reads these arguments, so there is nothing to open.
    }

    /** Leaves the current screen, as the back button does. */
    override fun close() {
        onBackPressed()
    }

    /**
     * The logout controller is created lazily on its first get() and then asked to force a logout.
     */
    override fun logout() {
        logoutController.get().forceLogout()
    }

    /** Up to the chat list: the main screen already on the stack, else a fresh one. */
    override fun openHome() {
        openChatListScreen(ChatInfoRouteParams(NavigationSource.BackNavigation))
    }

    /**
     * Behaves the same as openMainScreen: both call openRoot with BackNavigation.
     */
    override fun openStartScreen() {
        openRoot(NavigationSource.BackNavigation)
    }

    override fun openMainScreen() {
        openRoot(NavigationSource.BackNavigation)
    }

    /**
     * Handles exactly nine argument types, and Kotlin's when takes the first matching is-branch.
     * ChatOpenArguments open the timeline outside tab bar mode with NavFlag.DEFAULT; any other
     * type only logs its key.
     */
    override fun navigate(args: ArgumentsBase) {
        when (args) {
            is ChatOpenArguments -> openTimeline(args, false, NavFlag.DEFAULT)
            is ChatInfoArguments -> openChatInfo(args)
            is ContactInfoArguments -> openContactInfo(args)
            is CreateChatArguments -> openCreateChat(args)
            is EditStatusArguments -> openStatuses(args)
            is VeldaTecArguments -> openVeldaTec(args)
            is BlockedUsersArgs -> openBlockedUsers(args)
            is PrivacySettingsArguments -> openPrivacySettings(args)
            is NotificationSettingsArguments -> openNotificationSettings(args)
            else -> Logger2.log("Router") { "No screen for ${args.key}" }
        }
    }

    override fun onBackPressed() {
        // The press goes to the activity's OnBackPressedDispatcher only when the navigator reports
        // it cannot go back. The dispatcher then runs the activity's enabled back callbacks or its
        // default back behaviour.
        if (!navigator.canGoBack()) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
