package com.yandex.messaging.ui.settings

import analytics.NavigationSource
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.parsing.ParentFlagExperiment
import app.imageloader.isCompactChatModeAllowed
import app.imageloader.isContactsEnabled
import app.imageloader.isFoldersEnabled
import app.imageloader.isInviteLinksEnabled
import app.imageloader.isProfileRedesignEnabled
import app.imageloader.isVeltevanGalvoToEnabled
import app.imageloader.isVeltevanMakingCallsEnabled
import app.imageloader.isYaDiskIntegrationEnabled
import app.invitelink.VeldaTecArguments
import chat.pins.GetChatListModeUseCase
import com.yandex.messaging.R
import com.yandex.messaging.SupportUrlProvider
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.sdk.MessagingConfiguration
import com.yandex.messaging.ui.statuses.EditStatusArguments
import experiments.ExperimentConfig
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messaging.userscope.YaDiskUsageLoader
import messenger.profile.ui.SettingsScreenUiState

/**
 * The settings tab's rows and banners (written from SettingsComposeFragment, its caller): which rows
 * show follows the experiment flags and the messaging configuration, the account rows follow the
 * auth state, and the clicks that leave the screen go out as [ProfileEvent]s.
 */
internal class RootViewModel @Inject constructor(
    private val experimentConfig: ExperimentConfig,
    configuration: MessagingConfiguration,
    authorizationObservable: AuthorizationObservable,
    getChatListModeUseCase: GetChatListModeUseCase,
    @Named("sdk_view_preferences") private val viewPreferences: SharedPreferences,
    limitedTelemessengerFeatureToggle: ParentFlagExperiment,
    private val yaDiskUsageLoader: YaDiskUsageLoader,
    private val supportUrlProvider: SupportUrlProvider,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        SettingsScreenUiState(
            compactModeIsChecked = getChatListModeUseCase.isCompactModeEnabled(),
            showFoldersSettings = experimentConfig.isFoldersEnabled(),
            showCompactModeButton = experimentConfig.isCompactChatModeAllowed(),
            showPrivatePolicyButton = false,
            showLogoutButton = false,
            showAboutAppButton = true,
            showContactsButton = experimentConfig.isContactsEnabled(),
            supportChatButtonTextRes = R.string.profile_feedback_support_text,
            // The row opens the feedback form of SupportUrlProvider.
            showSupportChatButton = true,
            // No setting in the tree turns the debug rows on for users.
            showDebugPanelButton = false,
            showInviteLinkButton = experimentConfig.isInviteLinksEnabled(),
            showGalvoToButton = experimentConfig.isVeltevanGalvoToEnabled(),
            showCallsButton = experimentConfig.isVeltevanMakingCallsEnabled(),
            showNotificationsButton = configuration.areNotificationsEnabled,
            profileRedesignEnabled = experimentConfig.isProfileRedesignEnabled(),
            canShowSavedMessages = true,
            isLimitedTelemessenger = limitedTelemessengerFeatureToggle.isEnabled(),
        )
    )
    val uiState: StateFlow<SettingsScreenUiState> = _uiState.asStateFlow()

    /** Buffered, so an event sent while the screen is not collecting waits for it. */
    private val _events = Channel<ProfileEvent>(Channel.BUFFERED)
    val events: Flow<ProfileEvent> = _events.receiveAsFlow()

    private var diskJob: Job? = null

    init {
        authorizationObservable.authStateFlow()
            .map { it == AuthorizationObservable.AuthState.AuthorizedPassport }
            .distinctUntilChanged()
            .onEach(::onAuthorizedChanged)
            .launchIn(viewModelScope)
    }

    /** The account rows swap between login and logout; the disk banner is for signed-in users only. */
    private fun onAuthorizedChanged(authorized: Boolean) {
        _uiState.update { old ->
            old.copy(
                isAuthorizedUser = authorized,
                showLoginButton = !authorized,
                showLogoutButton = authorized,
                showPrivatePolicyButton = authorized,
                diskInfo = if (authorized) old.diskInfo else null,
            )
        }
        diskJob?.cancel()
        diskJob = if (authorized && experimentConfig.isYaDiskIntegrationEnabled()) {
            viewModelScope.launch {
                val diskInfo = yaDiskUsageLoader.fetchDiskUsage()
                _uiState.update { old -> old.copy(diskInfo = diskInfo) }
            }
        } else null
    }

    /** No disk screen or address stands in the tree: the banner only shows the usage. */
    fun onDiskBannerClick() = Unit

    fun onPersonalStatusButtonClick() {
        sendEvent(ProfileEvent.Navigate(EditStatusArguments(NavigationSource.Profile, null)))
    }

    /** Stores the choice where the chat list reads it (GetChatListModeUseCase). */
    fun onChatListCompactModeClick() {
        val checked = !_uiState.value.compactModeIsChecked
        viewPreferences.edit().putBoolean(KEY_COMPACT_MODE, checked).apply()
        _uiState.update { old -> old.copy(compactModeIsChecked = checked) }
    }

    /** The feedback and help addresses come from SupportUrlProvider; the screen opens them. */
    fun onSupportChatClick() {
        sendEvent(ProfileEvent.Open(supportUrlProvider.feedbackFormUrl))
    }

    fun onHelpClick() {
        sendEvent(ProfileEvent.Open(supportUrlProvider.supportUrl))
    }

    fun onLogoutClick() {
        sendEvent(ProfileEvent.Logout)
    }

    fun onLoginClick() {
        sendEvent(ProfileEvent.Upgrade)
    }

    fun onYandexIdClick() {
        sendEvent(ProfileEvent.CheckAuth)
    }

    /** The phone is asked for by the sign-in (which requires one). */
    fun onPhoneNumberClick() {
        sendEvent(ProfileEvent.Upgrade)
    }

    fun onInviteLinkClick() {
        sendEvent(ProfileEvent.Navigate(VeldaTecArguments(NavigationSource.Profile)))
    }

    private fun sendEvent(event: ProfileEvent) {
        viewModelScope.launch { _events.send(event) }
    }

    private companion object {
        /** GetChatListModeUseCase's key in the view preferences. */
        const val KEY_COMPACT_MODE = "compact_chat_list_mode_on"
    }
}
