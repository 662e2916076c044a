/*
 * Decides where the app goes at start. On each resume it either closes itself, judged by the
 * screen it launched last, or runs routing again. With an open session it calls
 * viewModel.startLaunchFlow(), and the resulting LaunchEvent values arrive in handleEvent; without
 * a session it opens the welcome screen directly. Every launch records its target in the companion
 * field launchState, which outlives instances, so a fresh or recreated LaunchActivity can tell on
 * resume what happened. The state is cleared by a "restart_app" extra, by onDestroy while
 * finishing, and by onResume just before it finishes.
 */
package com.lanvivan.app

import app.book.model.Book2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.main.MainActivity
import com.lanvivan.app.onboarding.OnboardingActivity
import com.lanvivan.app.storagemigration.StorageMigrationActivity
import com.lanvivan.common.android.toLogString
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.logger.Logger.Priority.DEBUG
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity
import com.lanvivan.login.recovery.MigrationLoaderActivity
import com.lanvivan.login.welcome.WelcomeActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.analytics.events.AppScreenRouter
import app.viewmodel.launch.LaunchViewModel
import app.viewmodel.launch.LaunchViewModel.LaunchEvent
import app.viewmodel.launch.LaunchViewModel.LaunchEvent.OpenBookEvent
import app.viewmodel.launch.LaunchViewModel.LaunchEvent.OpenChangeLogoSettingsEvent
import app.viewmodel.launch.LaunchViewModel.LaunchEvent.OpenMainScreenEvent
import app.viewmodel.launch.LaunchViewModel.LaunchEvent.OpenMigrationLoaderEvent
import app.viewmodel.launch.LaunchViewModel.LaunchEvent.OpenNonCloseablePaywall
import app.viewmodel.launch.LaunchViewModel.LaunchEvent.OpenOnboardingScreenEvent
import app.viewmodel.launch.LaunchViewModel.LaunchEvent.OpenStorageMigrationScreenEvent
import app.viewmodel.launch.LaunchViewModel.LaunchEvent.OpenWelcomeScreenEvent
import app.viewmodel.launch.LaunchViewModel.LaunchViewState
import auth.SessionStorageProvider
/**
 * Hilt fills the injected destinations field, which showBookReader uses to build the reader
 * intent.
 */
@AndroidEntryPoint
class LaunchActivity : LaunchActivityBase() {

    /**
     * Records which screen was started last, so onResume can check that screen's condition on
     * return. MAIN_LAUNCHED also covers onboarding, the book reader and change-logo, because each
     * ends with Main or its own flow in front.
     */
    private enum class State {
        MAIN_LAUNCHED,
        LOGIN_LAUNCHED,
        MIGRATION_LAUNCHED,
        PAYWALL_LAUNCHED,
        STORAGE_MIGRATION_LAUNCHED
    }

    /**
     * Companion state lasts as long as the process, so launchState survives recreation and new
     * instances. It returns to null only through the restart extra, a finishing onDestroy, or
     * onResume's finish branches.
     */
    companion object {
        // the screen this activity has launched last, shared between instances
        private var launchState: State? = null

        /**
         * Carries no flags and no restart extra, so launchState is left as it is.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, LaunchActivity::class.java)
        }

        /**
         * With clearTask the whole task is replaced by a fresh LaunchActivity. Otherwise an
         * existing instance is brought to the top and gets the intent in onNewIntent. Either way
         * the "restart_app" extra clears launchState.
         */
        fun createRestartIntent(context: Context, clearTask: Boolean = false): Intent {
            return Intent(context, LaunchActivity::class.java)
                .addFlags(
                    if (clearTask) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    else Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                .putExtra("restart_app", true)
        }
    }

    private var isStarted = false
    private var sessionRequired = false

    @Inject
    lateinit var destinations: AppScreenRouter

    /**
     * Created lazily on first access and kept across configuration changes by the androidx
     * viewModels delegate.
     */
    override val viewModel: LaunchViewModel by viewModels()

    override fun isMiniPanelEnabled(): Boolean = isStarted

    /**
     * View state is ignored, and this screen acts only on events.
     */
    override fun renderViewState(viewState: LaunchViewState) = Unit

    /**
     * Each branch sets launchState before it starts its screen, so the next onResume knows what to
     * check.
     */
    override fun handleEvent(event: LaunchEvent) {
        // The level check skips building the message string when debug logging is off.
        if (DEBUG >= Logger.minPriority) {
            Logger.log(DEBUG, "LaunchActivity", "showEvent(): ${event.javaClass.simpleName}", null)
        }
        // A welcome event while launchState is already LOGIN_LAUNCHED finishes this screen instead
        // of opening a second welcome screen.
        when(event) {
            is OpenMainScreenEvent -> {
                launchState = State.MAIN_LAUNCHED
                startActivity(MainActivity.createIntent(this))
            }
            is OpenBookEvent -> showBookReader(event)
            is OpenWelcomeScreenEvent -> if (launchState == State.LOGIN_LAUNCHED) finish() else launchLogin()
            is OpenOnboardingScreenEvent -> {
                // Onboarding hands over to Main itself, so coming back here closes this screen.
                launchState = State.MAIN_LAUNCHED
                OnboardingActivity.start(this)
            }
            is OpenMigrationLoaderEvent -> {
                // On return, onResume finishes this screen while
                // Preferences.shouldShowMigrationLoader is still true. Otherwise it runs the
                // launch flow again.
                launchState = State.MIGRATION_LAUNCHED
                MigrationLoaderActivity.startMigrationLoader(this)
            }
            is OpenNonCloseablePaywall -> {
                // On return, onResume finishes while Preferences.shouldShowNonCloseablePaywall is
                // true. If it is false, routing runs again.
                launchState = State.PAYWALL_LAUNCHED
                PlusPaywallActivity.start(this, PaymentPlace.WelcomeScreen)
            }
            is OpenStorageMigrationScreenEvent -> {
                launchState = State.STORAGE_MIGRATION_LAUNCHED
                // Treated like MAIN_LAUNCHED in onResume, so returning here always finishes this
                // screen.
                startActivity(Intent(this, StorageMigrationActivity::class.java))
            }
            is OpenChangeLogoSettingsEvent -> {
                launchState = State.MAIN_LAUNCHED
                // Both intents go in one call, so ChangeLogoActivity opens on top of a Main
                // started with MainActivityParams(false), and going back leads to Main rather than
                // here.
                startActivities(
                    arrayOf(
                        MainActivity.createIntent(this, MainActivityParams(false)),
                        ChangeLogoActivity.createIntent(this)
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (DEBUG >= Logger.minPriority) Logger.log(DEBUG, "LaunchActivity", "onCreate(): intent = ${intent.toLogString()}", null)
        // A saved state means the system recreated the activity. In that case the original
        // intent's extra is ignored and launchState is kept.
        if (savedInstanceState == null && intent.getBooleanExtra("restart_app", false)) launchState = null
    }

    override fun onDestroy() {
        if (DEBUG >= Logger.minPriority) Logger.log(DEBUG, "LaunchActivity", "onDestroy(): isFinishing = $isFinishing", null)
        // Only a real finish clears the state. Destruction for a configuration change keeps it, so
        // the recreated instance's onResume still sees the launched screen.
        if (isFinishing) launchState = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val restartApp = intent.getBooleanExtra("restart_app", false)
        if (DEBUG >= Logger.minPriority) Logger.log(DEBUG, "LaunchActivity", "onCreate(): restartApp = $restartApp", null)
        // Clears the state for an existing instance reached by the CLEAR_TOP | SINGLE_TOP restart
        // intent, so the onResume that follows starts routing afresh.
        if (restartApp) launchState = null
    }

    override fun onResume() {
        super.onResume()
        if (DEBUG >= Logger.minPriority) {
            Logger.log(
                DEBUG, "LaunchActivity", "onResume(): " +
                        "state = $launchState, " +
                        "session.isOpen = ${SessionStorageProvider.storageFor(this).isOpen}, " +
                        "Preferences.isFirstAppLaunchAfterInstall = ${Preferences.isFirstAppLaunchAfterInstall}",
                null
            )
        }
        // close this screen if the screen launched before is still in charge
        when (launchState) {
            // Returning from Main or storage migration always closes this screen and clears the
            // state.
            State.MAIN_LAUNCHED,
            State.STORAGE_MIGRATION_LAUNCHED -> {
                launchState = null
                finish()
                return
            }
            // Example: back from the paywall with shouldShowNonCloseablePaywall true, this screen
            // finishes. With false, control falls through to the routing below and launchState
            // stays PAYWALL_LAUNCHED until a new launch overwrites it.
            State.PAYWALL_LAUNCHED ->
                if (Preferences.shouldShowNonCloseablePaywall) {
                    launchState = null
                    finish()
                    return
                }
            State.MIGRATION_LAUNCHED ->
                if (Preferences.shouldShowMigrationLoader) {
                    launchState = null
                    finish()
                    return
                }
            // Login came back without an open session, so this screen closes. With a session open,
            // control falls through to startLaunchFlow.
            State.LOGIN_LAUNCHED -> if (!SessionStorageProvider.storageFor(this).isOpen) {
                launchState = null
                finish()
                return
            }
            // Nothing launched yet, or the state was reset, so go straight to routing.
            null -> Unit
        }
        // Zero animation resources turn off the pending window transition.
        this.overridePendingTransition(0, 0)
        // Every resume that reaches here routes again. An open session asks the view model for the
        // next event; otherwise login starts directly, without the view model.
        if (SessionStorageProvider.storageFor(this).isOpen) viewModel.startLaunchFlow() else launchLogin()
    }

    override fun onStop() {
        super.onStop()
        if (DEBUG >= Logger.minPriority) Logger.log(DEBUG, "LaunchActivity", "onStop():", null)
    }

    override fun isSessionRequired(): Boolean {
        return sessionRequired
    }

    /**
     * Builds a two-intent stack with Main below the reader, so leaving the reader lands on Main.
     * The fragment and cfi come from progressOrDefault only when the book is a Book2, and are null
     * otherwise.
     */
    private fun showBookReader(event: OpenBookEvent) {
        if (DEBUG >= Logger.minPriority) Logger.log(DEBUG, "LaunchActivity", "showEvent(): Show Book Reader", null)

        // Set before starting, so that onResume finishes this screen on return.
        launchState = State.MAIN_LAUNCHED

        val intents = arrayOf(
            MainActivity.createIntent(this, MainActivityParams(false)),
            destinations.reader(
                book = event.book,
                serial = event.serial,
                fragment = (event.book as? Book2)?.progressOrDefault?.fragment,
                startCfi = (event.book as? Book2)?.progressOrDefault?.cfi,
                source = "LaunchActivity"
            ).createIntent(this)
        )
        if (DEBUG >= Logger.minPriority) Logger.log(DEBUG, "LaunchActivity", "showEvent(): open reader, book = ${event.book}", null)
        startActivities(intents)
    }

    /**
     * Called from onResume without a session and from handleEvent for a welcome event.
     * LOGIN_LAUNCHED makes onResume finish if the session is still closed on return.
     */
    private fun launchLogin() {
        launchState = State.LOGIN_LAUNCHED
        WelcomeActivity.start(this)
    }
}
