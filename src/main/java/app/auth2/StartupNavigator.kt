/*
 * Chooses the first screen at startup. If limited users are not allowed and the awaited auth state
 * is not a passport sign-in, startup tracking stops and the router opens the fullscreen auth
 * screen. That screen gets either the Telemessenger onboarding or the call list as its follow-up
 * action. Otherwise ProfileBinder binds the default screen to the router.
 */
package app.auth2

import analytics.NavigationSource
import app.auth.ui.AuthFullscreenArguments
import app.experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import app.navigation3.ProfileBinder
import app.navigation3.Router
import app.startup.StartupTracker
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.sdk.MessagingConfiguration
import onboarding.veltevan.TelemessengerOnboardingLauncher
import javax.inject.Inject

internal class StartupNavigator @Inject constructor(
    private val router: Router,
    private val messagingConfiguration: MessagingConfiguration,
    private val authorizationObservable: AuthorizationObservable,
    private val experimentConfig: ExperimentConfig,
    private val telemessengerOnboardingStatus: TelemessengerOnboardingLauncher,
    private val defaultScreenManager: ProfileBinder
) {

    suspend fun launchStartScreen() {
        if (shouldShowOnboarding()) {
            StartupTracker.stop()

            // The launcher decides whether onboarding still needs to be shown; if it does not, the
            // call list is opened with true.
            val action = if (telemessengerOnboardingStatus.shouldShowOnboarding()) {
                MessagingAction.OpenTelemessengerOnboarding
            } else {
                MessagingAction.OpenCallList(true)
            }

            router.navigate(
                AuthFullscreenArguments(
                    NavigationSource.Unauthorized,
                    action,
                    false
                )
            )
        } else {
            openDefaultScreen()
        }
    }

    private suspend fun shouldShowOnboarding(): Boolean {
        // When limited users are allowed, the auth state is never awaited and the default screen
        // opens directly.
        if (messagingConfiguration.isLimitedUsersAllowed()) {
            return false
        }

        return !isPassportAuthorized()
    }

    private suspend fun isPassportAuthorized(): Boolean {
        val authState = authorizationObservable.awaitAuthState()

        // Because && binds tighter than ||, LimitedPassport counts only with the experiment flag
        // on; e.g. LimitedPassport with the flag off gives false, so the auth screen is shown.
        return authState == AuthorizationObservable.AuthState.AuthorizedPassport
                || authState == AuthorizationObservable.AuthState.LimitedPassport
                && ExperimentFlags.isLimitedPassportEnabled(experimentConfig)
    }

    private fun openDefaultScreen() {
        defaultScreenManager.bind(router, NavigationSource.Unauthorized)
    }
}
