/*
 * Hosts the messenger UI in one activity. onCreate applies the theme, window flags and content
 * view, then starts a coroutine that shows the splash, waits for the profile component and
 * collects activity components from ComponentDispatcher. Each emitted component installs its
 * fragment factory and activity-result handler and handles the launch intent. The first one also
 * completes the deferred that the temporary FragmentCallbacks factory waits on. Intents that
 * arrive before that point are held and replayed, and lifecycle callbacks are forwarded to
 * rootHolder and lifecycleHelper.
 */
package com.yandex.messaging.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import app.auth3.AuthResult as AuthLogoutResult
import com.yandex.messaging.R
import com.yandex.messaging.analytics.startup.MessengerReadyLogger
import com.yandex.messaging.internal.authorized.AuthorizedSessionTracker as LifecycleHelper
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.navigation3.BrickFragment
import navigation.FragmentCallbacks
import app.startup.StartupTimings
import app.common.TimeProvider

class MessengerActivity2 : BaseActivity() {
    private val rootHolder: LifecycleDispatcher by lazy {
        createRootHolder()
    }
    private val startupController = SplashController(this)
    private val lifecycleHelper = LifecycleHelper(this)
    private val componentBuilder: SdkComponent.ChatComponent by lazy {
        createComponentBuilder()
    }
    private val clock by lazy {
        createClock()
    }
    private lateinit var componentDispatcher: ComponentDispatcher
    private var activityResultHandler: ActivityRequestHandler? = null
    /**
     * Null when the container is empty or holds a fragment that is not a BrickFragment, because of
     * the safe cast.
     */
    val currentFragment: BrickFragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragment_container) as? BrickFragment
    val viewHolder by lazy {
        createViewHolder()
    }
    /**
     * Becomes true only inside the collector, after the launch intent is handled; until then
     * onNewIntent keeps just the latest intent, since each call overwrites pendingIntent.
     */
    private var started = false
    // Intent received before the first component was ready; handled once it is.
    private var pendingIntent: Intent? = null

    private fun createRootHolder(): LifecycleDispatcher {
        return activityComponent().lifecycleDispatcher()
    }

    private fun createComponentBuilder(): SdkComponent.ChatComponent {
        return activityComponent().chatComponentBuilder().activity(this).build()
    }

    private fun createClock(): TimeProvider {
        return activityComponent().clock
    }

    private fun createViewHolder(): BottomSheetContainer {
        return BottomSheetContainer(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StartupTimings.checkTimeout()
        // Taken before any setup, so chatTimelineAnalytics measures the launch intent from the
        // start of onCreate.
        val startupStartTime = clock.elapsedRealtime()
        // The theme has to be set before super.onCreate and setContentView so the views inflate
        // with it.
        applyThemeSettings()
        componentBuilder.startupTimingsReporter().observeFirstDraw()
        setupWindowFlags()
        // settings() may be null, and then the dispatcher gets null instead of a registration;
        // logout results are routed to onLogoutResult.
        componentDispatcher = ComponentDispatcher(
            this,
            activityComponent().settings()?.registerForResult(this) {
                onLogoutResult(it)
            }
        )
        rootHolder.onCreate()
        val firstComponentReady = CompletableDeferred<MessengerActivityComponent>()
        val componentHolder = CompletableDeferred<ProfileComponent>()
        // The factory is installed before super.onCreate so fragments restored from saved state
        // are built through it; it receives the two deferreds, which complete later in the
        // coroutine.
        supportFragmentManager.fragmentFactory = FragmentCallbacks(this, firstComponentReady, componentHolder)
        super.onCreate(savedInstanceState)
        // These shadow the parameters as vars so the collector can clear them after the first
        // emission; a later component then gets null for both the launch bundle and the intent.
        var savedInstanceState: Bundle? = savedInstanceState
        var originIntent: Intent? = intent
        (viewHolder.root as RootContainer).touchEnabled = false
        setContentView(viewHolder.root)
        startupController.observeFirstDraw()
        registerConfigListener()

        lifecycleScope.launch {
            val sheetBehaviour = if (activityComponent().messagingConfiguration.isBottomSheet) {
                MessengerBottomSheetBehavior(
                    this@MessengerActivity2,
                    viewHolder.bottomsheetContainer,
                    viewHolder.root
                ).apply {
                    // The argument is true only on a fresh start, when there is no saved state.
                    show(savedInstanceState == null)
                }
            } else null
            startupController.showSplash(sheetBehaviour)
            // Completing this before collecting lets anything waiting on componentHolder proceed
            // before the first component exists.
            componentHolder.complete(activityComponent().profileComponent().awaitProfileComponent())
            componentDispatcher.componentUpdates(componentDispatcher.componentSource())
                .collect(object : FlowCollector<MessengerActivityComponent> {
                    override suspend fun emit(value: MessengerActivityComponent) {
                        // Only the first emission completes it; later components skip this and
                        // just replace the factory below.
                        if (!firstComponentReady.isCompleted) {
                            firstComponentReady.complete(value)
                        }
                        val rootContainer = viewHolder.root as RootContainer
                        rootContainer.tapReporter = (
                            activityComponent().profileComponent().awaitProfileComponent().tapReporterFactory().createEventProcessor(viewHolder.root)
                        )
                        // This replaces the startup FragmentCallbacks factory, so fragments
                        // created from now on come from the current component.
                        supportFragmentManager.fragmentFactory = value.fragmentFactory()
                        activityResultHandler = value.activityRequestHandler()
                        value.chatTimelineAnalytics().onIntent(originIntent, startupStartTime)
                        value.intentHandler().handleLaunch(originIntent, savedInstanceState)
                        started = true
                        // The deferred intent is handled after handleLaunch, so the launch and the
                        // newer intent are processed in arrival order.
                        pendingIntent?.let {
                            value.intentHandler().handleNewIntent(it)
                            pendingIntent = null
                        }
                        StartupTimings.ensureScreenSet()
                        savedInstanceState = null
                        originIntent = null
                        startupController.hideSplash()
                        value.messengerReadyLogger().trackStartup(MessengerReadyLogger.StartupType.COLD_START)
                    }
                })
        }

        // Runs once before the root's next draw; onDestroy cancels the scheduled report.
        viewHolder.root.doOnPreDraw {
            activityComponent().startupLogger().scheduleReport()
        }
    }

    /**
     * Cancelled is ignored, while FailedWithException and Dismissed are logged and shown as a
     * toast. Idle forces a local logout.
     */
    private fun onLogoutResult(result: AuthLogoutResult) {
        when (result) {
            AuthLogoutResult.Cancelled -> {}
            is AuthLogoutResult.FailedWithException -> {
                reportLogoutError(result.throwable)
            }
            AuthLogoutResult.Dismissed -> {
                reportLogoutError(IllegalAccessException("Forbidden"))
            }
            AuthLogoutResult.Idle -> {
                activityComponent().profile().forceLogout()
            }
        }
    }

    private fun applyThemeSettings() {
        setTheme(
            when (activityComponent().messagingConfiguration.isBottomSheet) {
                true -> R.style.Messaging_Activity_Bottomsheet
                false -> R.style.Messaging_Activity_Standalone
            }
        )
        onThemeApplied()
    }

    private fun setupWindowFlags() {
        val window = window
        // OR keeps the existing bits while adding stable, fullscreen layout so content is laid out
        // behind the system bars.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.setSharedElementsUseOverlay(false)
    }

    private fun reportLogoutError(throwable: Throwable) {
        activityComponent().analytics.reportError("tech_auth_logout_failed", throwable)
        Toast.makeText(this, R.string.error_default, Toast.LENGTH_SHORT).show()
    }

    /**
     * Recomputes max lines for the current configuration; it runs in onCreate and again on every
     * configuration change.
     */
    private fun registerConfigListener() {
        activityComponent().maxVisibleLinesProvider().updateMaxLines(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // activityResultHandler stays null until a component has been emitted, so earlier results
        // reach only super.
        activityResultHandler?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        registerConfigListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Navigator state goes into the same bundle before super saves fragments; with no current
        // component nothing is written.
        componentDispatcher.currentComponent()?.navigator()?.saveState(outState)
        rootHolder.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        rootHolder.onStop()
        super.onStop()
    }

    override fun onStart() {
        rootHolder.onStart()
        super.onStart()
    }

    override fun onDestroy() {
        activityComponent().startupLogger().cancelReport()
        rootHolder.onDestroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val startTime = clock.elapsedRealtime()
        // Before startup finishes, the intent is only stored; the collector replays it through
        // handleNewIntent without passing it to chatTimelineAnalytics.
        if (!started) {
            pendingIntent = intent
            return
        }
        lifecycleScope.launch {
            // Suspends until the dispatcher has a component, then refreshes the factory and
            // handler as the collector does.
            val component = componentDispatcher.awaitComponent()
            supportFragmentManager.fragmentFactory = component.fragmentFactory()
            activityResultHandler = component.activityRequestHandler()
            component.chatTimelineAnalytics().onIntent(intent, startTime)
            component.intentHandler().handleNewIntent(intent)
            StartupTimings.ensureScreenSet()
            startupController.hideSplash()
        }
    }

    override fun onPause() {
        rootHolder.onPause()
        super.onPause()
        // Touch on the root is enabled only between onResume and onPause.
        lifecycleHelper.onPause()
        (viewHolder.root as RootContainer).touchEnabled = false
    }

    override fun onResume() {
        rootHolder.onResume()
        super.onResume()
        lifecycleHelper.onResume()
        (viewHolder.root as RootContainer).touchEnabled = true
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart follows onStop, so this records a hot start. With no current component yet,
        // the time is set but no startup is tracked.
        MessengerReadyLogger.setHotStartTime(TimeProvider.getInstance().elapsedRealtime())
        lifecycleScope.launch {
            componentDispatcher.currentComponent()?.messengerReadyLogger()?.trackStartup(MessengerReadyLogger.StartupType.HOT_START)
        }
    }
}
