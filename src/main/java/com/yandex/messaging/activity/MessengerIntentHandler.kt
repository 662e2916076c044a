/*
 * Decides which screen the messenger activity opens at launch or on a new intent. handleLaunch
 * either restores the navigator's saved back stack or runs the intent path. handleIntent first
 * lets the return-intent handler consume the intent, then parses it and computes auth, onboarding,
 * clipboard-link and active-meeting conditions. A single when picks one route in priority order,
 * and the join-link and meeting screens may then be pushed on top. Routes go through Router,
 * ProfileBinder or MessagingActionPerformer, with StartupTimings marked along the way.
 */
package com.yandex.messaging.activity

import actions.IntentParser
import actions.ParsedIntent
import analytics.NavigationSource
import android.content.Intent
import android.os.Bundle
import app.auth.ui.AuthFullscreenArguments
import app.common.ClipboardLinkHandler
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.action.MessagingActionPerformer
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.navigation.lib.Screen
import com.yandex.messaging.sdk.MessagingConfiguration
import config.ExperimentConfig
import dagger.Lazy
import app.imageloader.ExperimentFlags
import javax.inject.Inject
import app.chat.wiring.JoinLinkArguments
import app.messaging.ui.VeltevanController
import chat.navigation.Navigator
import chatcomponent.OnboardingArguments
import chatcomponent.OnboardingGate
import app.navigation3.ProfileBinder
import app.navigation3.ReturnIntentHandler
import app.navigation3.Router
import app.startup.StartupTimings
import app.cybevan.CybeVanArgs
import onboarding.veltevan.TelemessengerOnboardingArguments
import onboarding.veltevan.TelemessengerOnboardingLauncher
import app.config.parsing.ParentFlagExperiment
import app.config.parsing.RemoteFlagExperiment
import app.chat.factories.UnauthorizedArguments

internal class MessengerIntentHandler @Inject constructor(
    private val navigator: Navigator,
    private val router: Router,
    private val onboardingStatus: OnboardingGate,
    private val telemessengerOnboardingStatus: TelemessengerOnboardingLauncher,
    private val intentParser: IntentParser,
    private val performer: MessagingActionPerformer,
    private val returnIntentConsumer: ReturnIntentHandler,
    private val messagingConfiguration: MessagingConfiguration,
    private val authorizationObservable: AuthorizationObservable,
    private val experimentConfig: ExperimentConfig,
    private val teleMessengerFeatureToggle: RemoteFlagExperiment,
    private val clipboardLinkHandler: ClipboardLinkHandler,
    private val defaultScreenManager: ProfileBinder,
    private val limitedTelemessengerFeatureToggle: Lazy<ParentFlagExperiment>,
    private val meetingsInteractor: Lazy<VeltevanController.VeltevanStatus>
) {


    /**
     * Saved state wins over the intent: on recreation the intent is not handled again, and only
     * the top screen's class is reported to StartupTimings.
     */
    suspend fun handleLaunch(intent: Intent?, state: Bundle?) {
        if (state != null) {
            navigator.restoreState(state)
            val currentScreen = navigator.backStack.lastOrNull()
            if (currentScreen != null) {
                StartupTimings.setFragmentClass(currentScreen.className)
            }
        } else {
            handleIntent(intent)
        }
    }

    suspend fun handleNewIntent(intent: Intent?) {
        handleIntent(intent)
    }

    /**
     * Opens the screen that fits the intent and the current auth and onboarding state.
     */
    private suspend fun handleIntent(intent: Intent?) {
        // A consumed return intent ends handling here, and the start is recorded as warm.
        if (returnIntentConsumer.handle(intent)) {
            StartupTimings.setSourceWarmStart()
            return
        }
        // A null intent leaves parsed null, which isAuthRequired treats as not requiring auth.
        val parsed = intent?.let { intentParser.parse(it) }
        val parsedAction = parsed as? ParsedIntent.ParsedAction

        // Both onboarding flags are false when the intent demands auth, so such intents never take
        // the onboarding routes.
        val onboarding = !isAuthRequired(parsed) && onboardingStatus.isOnboardingAvailable()

        val telemessengerOnboarding =
            !isAuthRequired(parsed) && telemessengerOnboardingStatus.shouldShowOnboarding()
        // isOnboardingRequired suspends on the auth state, and this line only awaits it while the
        // remote flag is on.
        val onboardingRequired = if (teleMessengerFeatureToggle.isEnabled()) isOnboardingRequired() else false

        val hasClipboardLink =
            teleMessengerFeatureToggle.isEnabled() && clipboardLinkHandler.getClipboardLink() != null

        // True only for a parsed OpenMeeting action while the meeting status reports active; the
        // Lazy status is fetched only when the first two checks pass.
        val meetingFromIntent = parsedAction != null
                && parsedAction.action is MessagingAction.OpenMeeting
                && meetingsInteractor.get().isActive()

        // Only the first matching branch runs. For example, with the remote flag on, limited users
        // disallowed and no authorization, the unauthorized screen opens even if a meeting is
        // active.
        when {
            onboardingRequired -> openDeepLink(parsed)
            meetingFromIntent -> openDefaultScreen()
            isLimitedTelemessengerEnabled() -> {
                if (parsedAction != null && parsedAction.action is MessagingAction.OpenMeeting) {
                    openMeeting(intent, parsedAction)
                } else {
                    openDefaultScreen()
                }
            }

            telemessengerOnboarding -> {
                StartupTimings.reset()
                openCallList(parsed)
            }

            onboarding -> {
                StartupTimings.reset()
                openChatOrAction(parsed)
            }

            // This can only be true when the remote flag is off, because with the flag on the
            // first branch already took this case; the user then gets the auth fullscreen.
            isOnboardingRequired() -> {
                StartupTimings.finish()
                openChatScreen(parsed)
            }

            else -> {
                if (parsedAction != null) {
                    openMeeting(intent, parsedAction)
                } else {
                    openDefaultScreen()
                }
            }
        }
        // These run after the chosen route, so the join-link and meeting screens open on top of
        // it.
        if (hasClipboardLink) {
            navigateToMain()
        }
        if (meetingFromIntent) {
            // The non-null assertion holds because meetingFromIntent implies that parsed is a
            // ParsedAction carrying OpenMeeting.
            openLink((parsed!!.action as MessagingAction.OpenMeeting).meetingId)
        }
    }

    private fun isAuthRequired(parsed: ParsedIntent?): Boolean {
        return when (parsed) {
            is ParsedIntent.ParsedAction -> parsed.requiresAuth()
            ParsedIntent.ParsedNone -> false
            ParsedIntent.ParsedAuthRequired -> true
            null -> false
        }
    }

    private suspend fun isAuthorized(): Boolean {
        val authState = authorizationObservable.awaitAuthState()
        // A limited passport counts as authorized only when the experiment flag check passes;
        // every other state except AuthorizedPassport counts as unauthorized.
        val isAuthorizedWithXExperiment =
            authState == AuthorizationObservable.AuthState.LimitedPassport && ExperimentFlags.isFlagXLower(
                experimentConfig
            )
        return authState == AuthorizationObservable.AuthState.AuthorizedPassport
                || isAuthorizedWithXExperiment
    }

    private fun isLimitedTelemessengerEnabled() =
        limitedTelemessengerFeatureToggle.get().isEnabled()

    private suspend fun isOnboardingRequired(): Boolean {
        // When limited users are allowed, no auth check is made and onboarding is never required.
        if (messagingConfiguration.areLimitedUsersAllowed) {
            return false
        }

        return !isAuthorized()
    }

    private fun openMeeting(intent: Intent?, action: ParsedIntent.ParsedAction) {
        performer.perform(
            source = action.source,
            action = action.action,
            extras = intent?.extras,
            skipOnboarding = action.requiresAuth()
        )
    }

    private fun openChatScreen(parsed: ParsedIntent?) {
        // Without a parsed action, the auth screen falls back to opening the chat list.
        val arguments = when (parsed) {
            is ParsedIntent.ParsedAction -> AuthFullscreenArguments(parsed.source, parsed.action)
            else -> AuthFullscreenArguments(NavigationSource.Intent, MessagingAction.OpenChatList)
        }
        router.openAuthFullscreen(arguments)
    }

    private fun openDefaultScreen() {
        defaultScreenManager.bind(router, NavigationSource.Intent)
    }

    private fun navigateToMain() {
        router.openJoinLink(JoinLinkArguments(NavigationSource.Intent))
    }

    private fun openChatOrAction(parsed: ParsedIntent?) {
        // A null parse and a NoAction both fall back to OpenChatList.
        val action = parsed?.action.takeIf { it !is MessagingAction.NoAction } ?: MessagingAction.OpenChatList
        router.openOnboarding(OnboardingArguments(NavigationSource.Intent, action))
    }

    private fun openLink(meetingId: String) {
        router.openCybeVan(CybeVanArgs(NavigationSource.Intent, meetingId))
    }

    private fun openCallList(parsed: ParsedIntent?) {
        val action = parsed?.action.takeIf { it !is MessagingAction.NoAction }
            ?: MessagingAction.OpenCallList(true)
        router.openTelemessengerOnboarding(
            TelemessengerOnboardingArguments(
                NavigationSource.Intent,
                action
            )
        )
    }

    private fun openDeepLink(parsed: ParsedIntent?) {
        // Parses that carry no action open the unauthorized screen with NoAction and the Intent
        // source.
        val arguments = when (parsed) {
            is ParsedIntent.ParsedAction -> UnauthorizedArguments(parsed.source, parsed.action)
            else -> UnauthorizedArguments(NavigationSource.Intent, MessagingAction.NoAction)
        }
        router.openUnauthorized(arguments)
    }

}
