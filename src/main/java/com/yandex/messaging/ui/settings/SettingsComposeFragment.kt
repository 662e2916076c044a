/*
 * Renders the messenger settings screen in Compose. loadContent awaits the profile component and
 * builds a view model factory from the fragment arguments. The composition then gets root,
 * notification, theme and organization-switch view models from the factory in the current
 * composition and collects each one's state. From that state it builds the banner and button
 * blocks passed to DsProfile. Clicks come back as string ids and are routed to a view model or the
 * router. View model events become navigation, auth, onboarding or activity recreation.
 */
package com.yandex.messaging.ui.settings

import compose.CompositionLocals
import injection3.LocalViewModelFactoryProvider as ViewModelFactoryProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import app.navigation3.ComposeMessengerFragment
import app.navigation3.Router
import app.imageloader.isProfileRedesignEnabled
import app.auth2.AuthLauncher
import app.ui.activity.DebugPanelArguments
import app.ui.activity.DebugPanelBricks
import app.storage.di.GalvoToSettingsArgs
import analytics.NavigationSource
import about.AboutAppArguments
import dalrodex.ContactsSettingsArguments
import chatcomponent.OnboardingArguments
import accounts.StorageSegment
import account.viewmodel.DsProfile
import ui.common.ObserveAsEvents
import ui.settings.buttons.createBottomButtons
import ui.settings.buttons.createInviteLinkBlock
import ui.settings.buttons.createOrganizationButtons
import ui.settings.buttons.createTopButtons
import settings2.createPersonalStatusBanner
import themeselection.ThemeSelectionModal
import messenger.profile.ui.ChatReloadRequest
import messenger.profile.ui.NotificationSettingsViewModel
import messenger.profile.ui.ProfileAuthHandler
import messenger.profile.ui.SettingsScreenUiState
import notificationsettings.NotificationSettingsArguments
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.main.MeetingIndicationContent
import com.yandex.messaging.ui.onboarding.OnboardingShowingType
import com.yandex.messaging.ui.settings.calls.CallsSettingsArguments
import com.yandex.messaging.ui.settings.folder.FoldersSettingsArguments
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsArguments
import com.yandex.messaging.ui.settings.theme.ThemeViewModel
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import android.app.Activity
import android.content.Context
import kotlinx.coroutines.launch

/**
 * Settings fragment that holds the profile component as a Deferred. It is awaited only in
 * loadContent, so creating the fragment does not wait for it.
 */
class SettingsComposeFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<ProfileComponent>
) : ComposeMessengerFragment(activity, activityComponentAsync) {

    companion object;

    private val proflieRedesignEnabled: Boolean
        @Composable get() =
            (CompositionLocals.localActivityComponent().current as MessengerActivityComponent).experimentConfig
                .isProfileRedesignEnabled()

    @Composable
    override fun RenderContent(modifier: Modifier) {
        val screenModifier = modifier.testTag("messenger_settings_screen")
        // With the flag on, null is passed explicitly. An explicit argument stops
        // SettingsScreenRoot from evaluating its default expression, so no
        // NotificationSettingsViewModel is created in that case.
        val notificationViewModel = if (proflieRedesignEnabled) {
            null
        } else {
            // The !! throws if no factory provider is present in the composition.
            ViewModelFactoryProvider.current!!.let { factory ->
                viewModel<NotificationSettingsViewModel> {
                    factory.create(NotificationSettingsViewModel::class.java)
                }
            }
        }
        SettingsScreenRoot(modifier = screenModifier, notificationViewModel = notificationViewModel)
    }

    /**
     * Every view model parameter defaults to an instance from the current factory provider. A
     * caller can pass its own instance or, for notifications, null.
     */
    @Composable
    private fun SettingsScreenRoot(
        modifier: Modifier = Modifier,
        rootViewModel: RootViewModel = ViewModelFactoryProvider.current!!.let { factory ->
            viewModel<RootViewModel> {
                factory.create(RootViewModel::class.java)
            }
        },
        notificationViewModel: NotificationSettingsViewModel? = ViewModelFactoryProvider.current!!.let { factory ->
            viewModel<NotificationSettingsViewModel> {
                factory.create(NotificationSettingsViewModel::class.java)
            }
        },
        themeViewModel: ThemeViewModel = ViewModelFactoryProvider.current!!.let { factory ->
            viewModel<ThemeViewModel> {
                factory.create(ThemeViewModel::class.java)
            }
        },
        organizationSwitchViewModel: OrganizationSwitchViewModel = ViewModelFactoryProvider.current!!.let { factory ->
            viewModel<OrganizationSwitchViewModel> {
                factory.create(OrganizationSwitchViewModel::class.java)
            }
        },
    ) {
        // Context is captured here because handleButtonClick runs outside composition and cannot
        // read LocalContext.
        val context = LocalContext.current
        val activityComponent =
            (CompositionLocals.localActivityComponent().current as MessengerActivityComponent)
        val router = activityComponent.router()
        val authHandler = activityComponent.profileAuthHandler()
        val authLauncher = activityComponent.authLauncher()
        // This scope is cancelled when the composable leaves the composition, which also cancels
        // any auth check launched from handleProfileEvent.
        val scope = rememberCoroutineScope()

        val uiState by rootViewModel.uiState.collectAsStateWithLifecycle()
        // This is a plain value rather than a delegate, because the whole chain is null when there
        // is no notification view model. Reading .value during composition still subscribes this
        // scope to changes.
        val notificationState = notificationViewModel?.uiState?.collectAsStateWithLifecycle()?.value
        val themeState by themeViewModel.state.collectAsStateWithLifecycle()
        val orgSwitchState by organizationSwitchViewModel.uiState.collectAsStateWithLifecycle()

        // Each event from the root view model is turned into navigation, an auth step or logout by
        // handleProfileEvent.
        ObserveAsEvents(rootViewModel.events) { event ->
            handleProfileEvent(
                scope = scope,
                router = router,
                authLauncher = authLauncher,
                authHandler = authHandler,
                event = event
            )
        }

        // Theme events may recreate the host activity, which rebuilds this screen from scratch.
        ObserveAsEvents(themeViewModel.events) { event ->
            handleRecreateEvent(event)
        }

        ObserveAsEvents(organizationSwitchViewModel.events) { event ->
            handleSettingsEvent(router, event)
        }

        // Limited telemessenger users get an empty organization block. The block stays in the list
        // handed to DsProfile, but it shows nothing.
        val organizationButtonsBlock =
            if (uiState.isLimitedTelemessenger) emptyList()
            else createOrganizationButtons(
                orgSwitchState.items,
                orgSwitchState.selectedId,
            )

        // notificationState may be null here. createTopButtons receives it as is.
        val topButtonsBlock = createTopButtons(notificationState, themeState, uiState)
        val bottomButtonsBlock = createBottomButtons(uiState)
        val inviteBlock = createInviteLinkBlock(uiState)
        Column(
            modifier = modifier.fillMaxSize()
        ) {
            MeetingIndicationContent(modifier = Modifier.fillMaxWidth())

            // Banners are added in a fixed order: the personal status first, then disk usage. Each
            // is added only when its field is non-null. For example, with statusText set and
            // diskInfo null, the list holds one banner.
            val banners = buildList {
                uiState.personalStatusText?.let { statusText ->
                    add(createPersonalStatusBanner(statusText, rootViewModel::onPersonalStatusButtonClick))
                }
                uiState.diskInfo?.let { diskInfo ->
                    add(
                        StorageSegment.Disk(
                            "Disk",
                            usedBytes = diskInfo.usedSpace,
                            totalBytes = diskInfo.totalSpace,
                            onFilledSpaceClick = rootViewModel::onDiskBannerClick
                        )
                    )
                }
            }

            // DsProfile takes its arguments by position. They are an empty first list, the
            // banners, the button blocks in display order (organizations, invite, top, bottom), a
            // no-op callback, the banner-click handler and the button-click handler. The button
            // handler ignores its second parameter.
            DsProfile(
                emptyList(),
                banners,
                listOf(
                    organizationButtonsBlock,
                    inviteBlock,
                    topButtonsBlock,
                    bottomButtonsBlock,
                ),
                { },
                { segmentId ->
                    handleBannerClick(
                        rootViewModel = rootViewModel,
                        segmentId = segmentId,
                    )
                },
                { buttonId, _ ->
                    handleButtonClick(
                        organizationSwitchViewModel = organizationSwitchViewModel,
                        themeViewModel = themeViewModel,
                        rootViewModel = rootViewModel,
                        uiState = uiState,
                        router = router,
                        notificationViewModel = notificationViewModel,
                        context = context,
                        buttonId = buttonId,
                    )
                }
            )
        }

        // The theme modal is shown only while the theme state asks for it. The Theme button calls
        // showProgress, and the modal gets hideProgress and setTheme as callbacks.
        if (themeState.showThemeDialog) {
            ThemeSelectionModal(
                themeState,
                themeViewModel::hideProgress,
                themeViewModel::setTheme,
            )
        }
    }

    /**
     * Maps a banner segment id back to SettingsBannerId. An unknown id returns silently with no
     * action.
     */
    private fun handleBannerClick(
        rootViewModel: RootViewModel,
        segmentId: String,
    ) {
        val bannerId = SettingsBannerId.findById(segmentId) ?: return
        when (bannerId) {
            SettingsBannerId.Disk -> rootViewModel.onDiskBannerClick()
        }
    }

    /**
     * Dispatches a button id from DsProfile. Settings buttons map to view model calls or router
     * screens, each opened with NavigationSource.Profile.
     */
    private fun handleButtonClick(
        organizationSwitchViewModel: OrganizationSwitchViewModel,
        themeViewModel: ThemeViewModel,
        rootViewModel: RootViewModel,
        uiState: SettingsScreenUiState,
        router: Router,
        notificationViewModel: NotificationSettingsViewModel?,
        context: Context,
        buttonId: String,
    ) {
        val settingsButtonId = SettingsButtonId.fromId(buttonId)
        if (settingsButtonId == null) {
            // Any id that is not a settings button is treated as an organization id
            organizationSwitchViewModel.onOrganizationClick(buttonId.toLongOrNull())
            return
        }

        when (settingsButtonId) {
            SettingsButtonId.Theme -> {
                themeViewModel.showProgress()
            }

            SettingsButtonId.ChatListCompactMode -> {
                rootViewModel.onChatListCompactModeClick()
            }

            SettingsButtonId.SupportChat -> {
                rootViewModel.onSupportChatClick()
            }

            SettingsButtonId.Help -> {
                rootViewModel.onHelpClick()
            }

            SettingsButtonId.Logout -> {
                rootViewModel.onLogoutClick()
            }

            // The route depends on profileRedesignEnabled in uiState. If notificationViewModel is
            // null, the non-redesign branch does nothing.
            SettingsButtonId.Notifications -> {
                if (uiState.profileRedesignEnabled) {
                    router.openNotificationSettings(
                        NotificationSettingsArguments(NavigationSource.Profile)
                    )
                } else {
                    notificationViewModel?.onNotificationsClick()
                }
            }

            // Sound and Vibration only reach the notification view model. When it is null, these
            // clicks have no effect.
            SettingsButtonId.Sound -> {
                notificationViewModel?.onSoundClick()
            }

            SettingsButtonId.Vibration -> {
                notificationViewModel?.onVibrationClick()
            }

            SettingsButtonId.DebugPanel -> {
                router.openDebugPanel(
                    DebugPanelArguments(NavigationSource.Profile)
                )
            }

            SettingsButtonId.VeltevanDebugPanel -> {
                // Opens the debug overlay by invoking the factory with the captured context,
                // without going through the router.
                DebugPanelBricks.createOverlay.invoke(context)
            }

            // Opens the saved-messages chat. ChatIdMapper builds the chat request, so no chat id
            // is needed here.
            SettingsButtonId.SavedMessages -> {
                router.openTimeline(
                    ChatOpenArguments(
                        NavigationSource.Profile,
                        ChatIdMapper.savedMessagesRequest()
                    )
                )
            }

            SettingsButtonId.Folders -> {
                router.openFoldersSettings(FoldersSettingsArguments(NavigationSource.Profile))
            }

            SettingsButtonId.AboutApp -> {
                router.openAboutApp(AboutAppArguments(NavigationSource.Profile))
            }

            SettingsButtonId.PrivatePolicy -> {
                router.openPrivacySettings(PrivacySettingsArguments(NavigationSource.Profile))
            }

            SettingsButtonId.Contacts -> {
                router.openContactsSettings(ContactsSettingsArguments(NavigationSource.Profile))
            }

            SettingsButtonId.Login -> {
                rootViewModel.onLoginClick()
            }

            SettingsButtonId.YandexId -> {
                rootViewModel.onYandexIdClick()
            }

            SettingsButtonId.PhoneNumber -> {
                rootViewModel.onPhoneNumberClick()
            }

            SettingsButtonId.InviteLink -> {
                rootViewModel.onInviteLinkClick()
            }

            SettingsButtonId.GalvoTo -> {
                router.openGalvoToSettings(GalvoToSettingsArgs(NavigationSource.Profile))
            }

            SettingsButtonId.Calls -> {
                router.openCallsSettings(CallsSettingsArguments(NavigationSource.Profile))
            }
        }
    }

    /**
     * RecreateActivity recreates the host activity. The view models survive recreation only as far
     * as their store owner outlives it.
     */
    private fun handleRecreateEvent(event: OrganizationPickerEvent) {
        when (event) {
            OrganizationPickerEvent.RecreateActivity -> hostActivity.recreate()
        }

    }

    /**
     * Organization-switch events open onboarding with the OrganizationSwitch showing type and the
     * Profile action.
     */
    private fun handleSettingsEvent(router: Router, event: SettingsBannerAction) {
        when (event) {
            SettingsBannerAction.OpenOnboarding -> {
                router.openOnboarding(
                    OnboardingArguments(
                        NavigationSource.Profile,
                        MessagingAction.Profile,
                        OnboardingShowingType.OrganizationSwitch
                    )
                )
            }
        }
    }

    /**
     * Translates root view model events into router or auth calls, all on the caller's thread.
     */
    private fun handleProfileEvent(
        scope: CoroutineScope,
        router: Router,
        authLauncher: AuthLauncher,
        authHandler: ProfileAuthHandler,
        event: ProfileEvent,
    ) {
        // CheckAuth is the only branch that suspends, so it is launched in the composition scope
        // and stops if the screen leaves composition. Upgrade starts the auth activity with a
        // fixed request code and origin string.
        when (event) {
            ProfileEvent.CheckAuth -> scope.launch { authHandler.handleAuthState() }
            ProfileEvent.Close -> router.close()
            ProfileEvent.Logout -> router.logout()
            is ProfileEvent.Navigate -> router.navigate(event.arguments)
            is ProfileEvent.Open -> router.openUrl(event.arguments)
            is ProfileEvent.OpenChatDetails -> router.openChatInfo(event.arguments)
            is ProfileEvent.OpenTimeline -> router.openTimeline(event.arguments)
            is ProfileEvent.Upgrade -> authLauncher.startAuthActivity(
                2571,
                "android_messenger_profile_page"
            )
        }
    }

    /**
     * Awaits the profile component, then builds the settings component from the fragment arguments
     * and returns its view model factory. The cast throws if arguments is null or not a
     * ChatReloadRequest.
     */
    override suspend fun loadContent() =
        profileComponentAsync.await().settingsComponentBuilder()
            .create(arguments as ChatReloadRequest)
            .viewModelFactory

}
