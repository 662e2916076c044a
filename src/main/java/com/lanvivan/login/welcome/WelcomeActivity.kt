/*
 * Runs the welcome screen, which starts sign-in through PassportAuthManager and reacts to its
 * outcome. onCreate sets up the license text, buttons, insets and analytics, then starts four
 * collectors. Each collector restarts whenever the activity reaches STARTED and stops when it
 * falls below. A login tap goes through continueLogin, which checks the connection and the loading
 * flag before turning loading on and calling login. observePassportState then gets the result,
 * clears loading for any result other than LoggedIn, and either passes the uid to the view model
 * or reports the failure.
 */
package com.lanvivan.login.welcome

import app.analytics11.AnalyticsEventReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import browser.BrowserOpener
import app.version.AppBuildInfo
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.passport.PassportAuthManager
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.tanker.R as TR
import com.lanvivan.core.ui.utils.applyMargin
import com.lanvivan.core.ui.utils.applyPadding
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.horizontalOnly
import com.lanvivan.core.ui.utils.offsetRect
import com.lanvivan.core.ui.utils.setLinkedText
import com.lanvivan.core.ui.utils.setOnClickAction
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.withoutTop
import com.lanvivan.feature.login.databinding.ActivityWelcomeBinding
import com.yandex.passport.api.LoginResult2
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorReporter
import feedback.DeviceInfo
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.book.model.WelcomeScreen
import destinations.Destinations
import network.NetworkUtils
import services.connectivityManager
import diagnostics.reportUnexpectedState

@AndroidEntryPoint
class WelcomeActivity : WelcomeHiltBase() {

    /**
     * Scoped to this activity, so the same view model and its flows survive a configuration
     * change.
     */
    private val viewModel: WelcomeViewModel by viewModels()
    private val binding by viewBindingDelegate(ActivityWelcomeBinding::inflate)

    @Inject
    lateinit var metrics: AnalyticsEventReporter

    @Inject
    lateinit var passportUiWrapper: PassportAuthManager

    @Inject
    lateinit var destinations: Destinations

    @Inject
    lateinit var analytics: EvgenAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupLicenseText()
        // Each flow gets its own launch because collect suspends until its flow ends, so
        // collecting them one after another in a single block would never reach the later ones.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observeCovers() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observePassportState() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observeLoading() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observeErrors() }
        }
        setupButtons()
        // Runs before the STARTED collectors, so the button text it reports is the one set in the
        // layout, not the one observeLoading writes.
        sendScreenAnalytics()
        setupCenterClick()
        setupWindowInsets()
    }

    /**
     * Sends the shown event on every resume, including each return from the passport UI.
     */
    override fun onResume() {
        super.onResume()
        trackScreenResumed()
    }

    private val lightStatusBar = false

    /**
     * Returns the constant false held in lightStatusBar.
     */
    override fun isMiniPanelEnabled(): Boolean =
        lightStatusBar

    private val lightNavigationBar = false

    /**
     * Returns the constant false held in lightNavigationBar.
     */
    override fun isSessionRequired(): Boolean =
        lightNavigationBar

    /**
     * Reachable only from buttonHacks, which setupButtons hides outside debug or test builds.
     */
    private fun navigateToLogin() {
        router.navigateTo(destinations.hacksScreen(true))
    }

    private fun setupCenterClick() {
        binding.layoutCenter.setOnClickAction {
            // Passes this activity and a null second argument.
            DeviceInfo.sendDeviceInfo(this, null)
        }
    }

    private fun setupButtons() {
        binding.buttonHacks.apply {
            setVisible(AppBuildInfo.get().isDebug || AppBuildInfo.get().isTestEnabled)
            setOnClickListener {
                navigateToLogin()
            }
        }

        // The progress bar is visible only until observeLoading applies the first loading value
        // after STARTED.
        binding.progressBar.show()
        binding.buttonLogin.apply {
            show()
            // The metrics start event is sent before continueLogin runs its checks, so it is
            // recorded even when the connection check or the loading guard stops the login.
            setOnClickListener {
                sendLoginClickAnalytics()
                metrics.reportLoginStarted()
                continueLogin()
            }
        }
    }

    private fun setupWindowInsets() {
        // Makes the system bars visible so that the insets handled below are not zero because the
        // bars are hidden.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.show(WindowInsetsCompat.Type.systemBars())

        // The two layouts get only the side insets, and the license text gets every inset except
        // the top, which keeps it clear of the bottom bar. The hacks button's margin is the bar
        // insets offset by 16dp. The insets are returned unconsumed, so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->

            val systemBarsInsets = insets.getSystemBarsInsets()

            binding.layoutCenter.applyPadding(systemBarsInsets.horizontalOnly())
            binding.layoutButton.applyPadding(systemBarsInsets.horizontalOnly())
            binding.textViewLicense.applyPadding(systemBarsInsets.withoutTop())
            binding.buttonHacks.applyMargin(systemBarsInsets.offsetRect(dpToPx(16)))

            insets
        }
    }

    private fun setupLicenseText() {
        // Each pair links a label in the agreement text to its URL, and a tap on a link opens that
        // URL through BrowserOpener.
        binding.textViewLicense.setLinkedText(
            getString(TR.string.register_agreements_desc),
            arrayOf(
                getString(TR.string.welcome_login_term_of_service) to URL_TERMS_OF_SERVICE,
                getString(TR.string.welcome_login_policy) to URL_PRIVACY_POLICY_LINK
            )
        ) { context, uri -> BrowserOpener.openUrl(context, uri.toString()) }
    }

    private suspend fun observeErrors() {
        viewModel.getWelcomeEvents().collect {
            // Only ErrorEvent has a branch, so any other event type is collected and ignored.
            when (it) {
                is WelcomeViewModel.ViewEvent.ErrorEvent -> showError(it.error)
            }
        }
    }

    private suspend fun observeLoading() {
        viewModel.getLoadingStateFlow().collect { isLoading ->
            binding.progressBar.setVisible(isLoading)
            // While loading, the button shows no text and is disabled, which blocks repeat taps.
            // Its login label comes back when loading ends.
            val text = if (isLoading) "" else getString(TR.string.login)
            binding.buttonLogin.text = text
            binding.buttonLogin.isEnabled = !isLoading
        }
    }

    private suspend fun observeCovers() {
        viewModel.getWelcomeScreenStateFlow().collect { welcomeScreen ->
            binding.recyclerViewWelcomeCovers.setVisible(welcomeScreen != null)
            welcomeScreen?.let {
                showCovers(it)
            }
        }
    }

    private suspend fun observePassportState() {
        passportUiWrapper.observeAuthState().collect { result ->
            if (result !is LoginResult2.LoggedIn) {
                viewModel.hideLoading()
            }

            when {
                result is LoginResult2.LoggedIn -> {
                    // Set before setupSession2, so the flag is already false by the time that call
                    // runs.
                    Preferences.shouldShowWelcomeScreen = false
                    sendPageImpressions()
                    viewModel.setupSession2(result.uid)
                }
                // Cancelled and Dismissed are compared with == as single values. They differ only
                // in the reason sent and in the log priority.
                result == LoginResult2.Cancelled -> {
                    metrics.reportLoginFailed(reason = "cancelled")
                    trackPageOpen()
                    val priority = Logger.Priority.DEBUG
                    // The message is built and logged only when DEBUG is at or above
                    // Logger.minPriority.
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, "WelcomeActivity", "User cancelled login", null)
                    }
                }
                result == LoginResult2.Dismissed -> {
                    metrics.reportLoginFailed(reason = "forbidden")
                    trackPageOpen()
                    val priority = Logger.Priority.ERROR
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, "WelcomeActivity", "Passport does not allow to login", null)
                    }
                }
                // The throwable goes to showError, which logs it and shows it to the user.
                result is LoginResult2.FailedWithException -> {
                    metrics.reportLoginFailed(reason = "exception")
                    trackPageOpen()
                    showError(result.throwable)
                }
                else -> reportUnexpectedState()
            }
        }
    }

    private fun continueLogin() {
        // Returns before loading is set, so the button stays enabled after the no-connection
        // message.
        if (!NetworkUtils.isConnected(connectivityManager)) {
            ErrorReporter.showNoConnection(this@WelcomeActivity)
            return
        }

        // Reads the current loading value, so a login already in progress makes this call do
        // nothing.
        if (viewModel.getLoadingStateFlow().value) return

        // The loading flag is turned on before login starts. observePassportState turns it off
        // again for any result other than LoggedIn.
        viewModel.showLoading()
        sendLoginClickAnalytics()

        passportUiWrapper.login(true)
    }

    private fun showCovers(welcomeScreen: WelcomeScreen) {
        binding.recyclerViewWelcomeCovers.setCovers(welcomeScreen.covers)
    }

    /**
     * Reports the tap with the login button's current text, then the passport opened event.
     */
    private fun sendLoginClickAnalytics() {
        analytics.trackWelcomeButtonTapped(
            EvgenAnalytics.page_id.WelcomeScreen,
            EvgenAnalytics.button_name.Loggin,
            binding.buttonLogin.text.toString(),
            EvgenAnalytics.ActionButtonTypes.Loggin
        )
        analytics.sendWelcomeScreenPassportSdkOpened(EvgenAnalytics.page_id.WelcomeScreen)
    }

    private fun sendScreenAnalytics() {
        analytics.sendWelcomeScreenOpened(EvgenAnalytics.page_id.WelcomeScreen)
        analytics.sendWelcomeScreenLoaded(EvgenAnalytics.page_id.WelcomeScreen)
        analytics.trackWelcomeButtonLoaded(
            EvgenAnalytics.page_id.WelcomeScreen,
            EvgenAnalytics.button_name.Loggin,
            binding.buttonLogin.text.toString(),
            EvgenAnalytics.ActionButtonTypes.Loggin
        )
        analytics.trackWelcomeButtonShowed(
            EvgenAnalytics.page_id.WelcomeScreen,
            EvgenAnalytics.button_name.Loggin,
            binding.buttonLogin.text.toString(),
            EvgenAnalytics.ActionButtonTypes.Loggin
        )
    }

    /**
     * Sends the unsuccessful-login event. It is called for the Cancelled, Dismissed and
     * FailedWithException results.
     */
    private fun trackPageOpen() {
        analytics.sendWelcomeScreenPassportSdkUnsuccessfulLogin(EvgenAnalytics.page_id.WelcomeScreen)
    }

    /**
     * Logs at ERROR priority when the logger allows it, then shows the error through
     * ErrorReporter. Errors from both the view model and passport come through here.
     */
    private fun showError(error: Throwable) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "WelcomeActivity", "showError(): ", error)
        }
        ErrorReporter.showError(this@WelcomeActivity, error)
    }

    /**
     * Called only for LoggedIn, and sends the loaded, showed and successful-login events in that
     * order.
     */
    private fun sendPageImpressions() {
        analytics.sendWelcomePassportSdkLoaded(EvgenAnalytics.page_id.WelcomeScreen)
        analytics.sendWelcomeScreenPassportSdkShowed(EvgenAnalytics.page_id.WelcomeScreen)
        analytics.sendWelcomeScreenPassportSdkSuccessfulLogin(EvgenAnalytics.page_id.WelcomeScreen)
    }

    private fun trackScreenResumed() {
        analytics.sendWelcomeScreenShowed(EvgenAnalytics.page_id.WelcomeScreen)
    }

    companion object {

        private const val URL_TERMS_OF_SERVICE = "https://books.example/legal/terms-of-use/"
        private const val URL_PRIVACY_POLICY_LINK = "https://books.example/legal/privacy/"

        /**
         * Builds an explicit intent for this activity with no extras or flags. start launches it
         * from the given context.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, WelcomeActivity::class.java)
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
