package profile

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.child.flow.ChildFlowLauncher
import app.childaccount.ChildAccountBannerState
import app.childaccount.ChildModeBannerState
import app.childaccount.PlusPanelState
import app.childaccount.PlusState
import app.childaccount.UserProfileState
import app.config2.BindingModel
import app.content.ContentAccess
import app.flow2.onEachOutcome
import app.flow2.runAsFlow
import app.layout.params.ProfileChildRestrictionState
import app.layout.params.SettingsSectionState
import app.passport.AccountUrlProvider
import app.reader.settings.ReaderSettingsDestinations
import app.subscription.access.AccessLevelsManager
import app.subscription.access.SubscriptionManager
import app.usecase4.GetUsersUsecase
import app.version.AppBuildInfo
import auth.SessionManager
import childmode.ChildModeRepository
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import navigation.Router
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import paywall.PaywallRouter
import state2.StateHolder

/**
 * Holds a ProfileScreenState that starts from its defaults; each observer below rewrites only its
 * own slice through update and copy, so the slices change independently.
 */
@HiltViewModel
public class ProfileViewModel @Inject constructor(
    private val getUsersUsecase: GetUsersUsecase,
    private val urlProvider: AccountUrlProvider,
    private val router: Router,
    private val coreUiDestinations: PaywallRouter,
    private val reader2Destinations: ReaderSettingsDestinations,
    private val childContentRestrictionManager: ContentAccess,
    private val childModeRepository: ChildModeRepository,
    private val childNavigator: ChildFlowLauncher,
    private val appInfoProvider: BindingModel,
    private val subscriptionManager: SubscriptionManager,
    private val accessLevelsManager: AccessLevelsManager,
    private val sessionManager: SessionManager,
    private val flagsManager: FlagsManager,
    @ApplicationContext private val context: Context,
) : StateHolder<ProfileScreenState>(ProfileScreenState()) {

    /**
     * The observers start in this order. refreshBuyPlusState reads childRestrictionState, which
     * only observeChildModeSettings sets, so a subscription emission that arrives first is judged
     * against the default restriction state.
     */
    init {
        observeProfileUpdates()
        observeChildModeSettings()
        observeSubscription()

        // Runs once at construction, so the app info text is not rebuilt later in this ViewModel's
        // life.
        loadAppInfo()
    }

    private fun observeSubscription() {
        subscriptionManager.observeLoading()
            .onEach {
                refreshBuyPlusState()
            }
            .launchIn(viewModelScope)
    }

    private fun updateUnreadNotifications(hasUnreadNotifications: Boolean) =
        updateSettings { copy(userInfo = userInfo.copy(hasUnreadNotifications = hasUnreadNotifications)) }

    /**
     * Null counters set all three counts to null, clearing earlier values instead of keeping them.
     */
    private fun updateCounters(counters: UserProfile.Counters?) =
        updateSettings {
            copy(
                userInfo = userInfo.copy(
                    shelvesCount = counters?.followingBookshelvesCount,
                    subscribersCount = counters?.followersCount,
                    subscriptionsCount = counters?.followingCount,
                )
            )
        }

    private fun refreshBuyPlusState() {
        // Branch order matters: pending wins over child restriction. For example, pending and
        // child-restricted gives Gone, not ShownForChild. The panel is only recomputed when
        // observeLoading emits.
        val state = when {
            subscriptionManager.isPending -> PlusPanelState.Gone
            value.childRestrictionState.isChildRestricted -> PlusPanelState.ShownForChild
            else -> PlusPanelState.Shown
        }
        updateBuyPlusState { copy(plusPanelState = state) }
    }

    /**
     * Lifts a change on PlusState into a change of the whole screen state, touching only
     * buyPlusState; the two helpers below do the same for settingsState and userState.
     */
    private fun updateBuyPlusState(
        update: PlusState.() -> PlusState,
    ) = update { copy(buyPlusState = buyPlusState.update()) }

    private fun updateSettings(update: SettingsSectionState.() -> SettingsSectionState) =
        update { copy(settingsState = settingsState.update()) }

    private fun updateUserProfileState(update: UserProfileState.() -> UserProfileState) =
        update { copy(userState = userState.update()) }

    private fun loadAppInfo() {
        // Release builds show only the app name and version name. Debug builds add endpoint and
        // subscription country lines, plus appVersion after a blank line when it is non-empty.
        val info = buildString {
            val config = appInfoProvider.appConfig
            append("${config.appName} ${AppBuildInfo.buildInfo.versionName}")
            if (AppBuildInfo.buildInfo.isDebug) {
                appendLine()
                append("Endpoint: ${config.endpoint}")
                appendLine()
                append("Subscription country: ${Preferences.subscriptionCountry}")
                val version = config.appVersion
                if (version.isNotEmpty()) {
                    append("\n\n${version}")
                }
            }
        }

        update { copy(appInfo = info) }
    }

    private fun observeProfileUpdates() {
        // The in-progress flag is taken from every outcome, so it follows the request through
        // loading and completion, whatever the result.
        runAsFlow {
            getUsersUsecase.getUsers()
        }.onEachOutcome { outcome ->
            update { copy(isRefreshInProgress = outcome.isInProgress) }
        }.onEach {
            // Only successful results touch profile data; a failure leaves the previous counters,
            // notification flag and user profile in place.
            it.onSuccess { currentUser ->
                updateCounters(currentUser.counters)
                updateUnreadNotifications(currentUser.hasUnreadNotifications)
                updateUserProfileState { copy(userProfile = currentUser) }
            }
        }.launchIn(viewModelScope)
    }

    private fun observeChildModeSettings() {
        // combine emits nothing until all four sources have emitted at least once, then emits
        // again whenever any of them changes, always using the latest value of each.
        combine(
            childContentRestrictionManager.accessFlow,
            Preferences.observePref(Preferences::childAccountBannerHide),
            Preferences.observePref(Preferences::childModeActive),
            flagsManager.observeFlag(FlagsManager.Flag.CHILD_MODE)
        ) { currentUser, isChildAccountBannerHidden, isChildModeActive, childMode ->
            update {
                // The child section is visible only when the access state is not active and the
                // CHILD_MODE flag is on; for example, isActive false with the flag on shows it.
                // isFlagEnabled takes the childModeActive preference, not that flag.
                // setAgeRestriction is null when no age restriction is set.
                copy(
                    userState = this.userState.copy(
                        isChildModeOn = currentUser.isChildMode
                    ),
                    childSectionState = this.childSectionState.copy(
                        isVisible = !currentUser.isActive && childMode,
                        childModeBanner = ChildModeBannerState(
                            isModeSetup = currentUser.hasModeRestrictionPin,
                            setAgeRestriction = currentUser.modeAgeRestriction?.maxAge
                        ),
                        childAccountBanner = ChildAccountBannerState(
                            hasBeenClosed = isChildAccountBannerHidden
                        ),
                        isFlagEnabled = isChildModeActive,
                    ),
                    childRestrictionState = ProfileChildRestrictionState(currentUser)
                )
            }
        }.launchIn(viewModelScope)
    }

    private companion object
}
