/*
 * Hosts the messenger UI, wiring a component dispatcher whose activity components supply the
 * fragment factory, result handler, startup reporting and intent handling. A deferred filled by
 * the first emitted component is handed to an interim fragment factory, so fragments created
 * before any session exists can wait for it. The saved state and launch intent go only to the
 * first component handled and are then cleared; intents from onNewIntent go to whichever component
 * the dispatcher yields. Lifecycle callbacks forward to a lifecycle delegate and a visibility
 * tracker, and touch on the root layout is enabled only between onResume and onPause.
 */
package com.yandex.messaging.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import com.yandex.messaging.R
import com.yandex.messaging.analytics.startup.MessengerReadyLogger
import com.yandex.messaging.analytics.startup.MessengerReadyLogger.StartupType
import com.yandex.messaging.analytics.startup.StartupTracker
import com.yandex.messaging.auth.AuthLogoutResult
import com.yandex.messaging.internal.authorized.AuthorizedSessionTracker as VisibilityTracker
import com.yandex.messaging.utils.Clock
import fragments.MessengerContainerFragment
import fragments.MessengerFragmentFactory
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

internal class MessengerActivity : MessagingActivity() {
    private val lifecycleDelegate by lazy { messagingComponent.lifecycleDelegate() }

    private lateinit var componentDispatcher: ComponentDispatcher

    /**
     * Receives activity results for the current component.
     */
    private var resultHandler: ActivityResultHandler? = null

    private val startupController = StartupController(activity = this)

    private val visibilityTracker = VisibilityTracker(activity = this)

    private val componentBuilder by lazy {
        messagingComponent
                .activityComponentBuilder()
                .activity(this)
                .build()
    }

    private val clock by lazy { messagingComponent.getClock() }

    val rootHolder by lazy { MessengerActivityUi(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        StartupTracker.onActivityCreate()
        // Captured before theme, preload and window setup, so the reported startup time includes
        // that work.
        val activityStartTime = clock.now()

        applyTheme()

        // First use of the lazy builder, so the activity component is built here, before
        // super.onCreate.
        componentBuilder.preloader().preload()

        setupWindowFlags()

        // The logout registration may be null, in which case the dispatcher is built without one.
        componentDispatcher = ComponentDispatcher(
            this,
            messagingComponent.authLogout()?.register(this, ::onLogoutResult)
        )

        lifecycleDelegate.onCreate(savedInstanceState)

        // Completed with the first component emitted by the dispatcher.
        val scope = CompletableDeferred<ActivityComponent>()
        // Set before super.onCreate because restored fragments are recreated through the fragment
        // factory during that call.
        supportFragmentManager.fragmentFactory = MessengerFragmentFactory(this, scope)

        super.onCreate(savedInstanceState)

        // Both are cleared once the first component has handled them.
        var savedState = savedInstanceState
        var initialIntent: Intent? = intent

        (rootHolder.root as MessengerRootLayout).setTouchEnabled(false)
        setContentView(rootHolder.root)
        notifyConfigChanged()

        lifecycleScope.e {
            var bottomSheetBehavior: MessengerBottomSheetBehavior<*>? = null
            if (messagingComponent.configuration().isBottomSheet()) {
                bottomSheetBehavior = MessengerBottomSheetBehavior(
                    this@MessengerActivity, rootHolder.sheetContainer(), rootHolder.root
                ).apply {
                    // The first-show flag is true only on a fresh launch, not when state is being
                    // restored.
                    setFirstShow(savedState == null)
                }
            }
            startupController.setUp(bottomSheetBehavior)

            componentDispatcher.components()
                .collect { session ->
                    if (scope.isCompleted.not()) {
                        scope.complete(session)
                    }

                    (rootHolder.root as MessengerRootLayout).setTapReporter(
                        messagingComponent.profileProvider().awaitProfile()
                            .tapReporterFactory().create(rootHolder.root)
                    )

                    // Replaces the interim factory, so fragments created from now on come from the
                    // current session.
                    supportFragmentManager.fragmentFactory = session.fragmentFactory()

                    resultHandler = session.activityResultHandler()

                    session.startupReporter().onIntent(
                        intent = initialIntent,
                        activityStartTime = activityStartTime
                    )

                    session.intentHandler().apply {
                        // On the first session this passes the launch intent and saved state; on
                        // later emissions both are null because they are cleared below.
                        handleInitial(initialIntent, savedState)
                    }

                    StartupTracker.onIntentHandled()
                    // Clearing these keeps a re-emitted component from replaying the launch intent
                    // or restoring stale state.
                    savedState = null
                    initialIntent = null
                    startupController.complete()

                    // Runs for every emitted session, each tagged as a cold start.
                    session.readyLogger().logStartup(StartupType.COLD_START)
                }
        }

        // Reports the first frame once, just before the root is next drawn.
        rootHolder.root.doOnPreDraw {
            messagingComponent.startupMonitor().onFirstFrame()
        }
    }

    override fun onResume() {
        lifecycleDelegate.onResume()
        super.onResume()
        visibilityTracker.onResume()
        (rootHolder.root as MessengerRootLayout).setTouchEnabled(true)
        messagingComponent.profileProvider().withProfile { profile -> profile.foregroundTracker().onForeground() }
    }

    override fun onStart() {
        lifecycleDelegate.onStart()

        super.onStart()
    }

    override fun onPause() {
        lifecycleDelegate.onPause()

        super.onPause()
        visibilityTracker.onPause()
        (rootHolder.root as MessengerRootLayout).setTouchEnabled(false)
    }

    override fun onStop() {
        lifecycleDelegate.onStop()

        super.onStop()
    }

    override fun onDestroy() {
        messagingComponent.startupMonitor().onActivityDestroyed()
        lifecycleDelegate.onDestroy()

        super.onDestroy()
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)

        // Taken before waiting for a component, so the reported time includes that wait.
        val activityStartTime = clock.now()

        // A null intent is ignored after the superclass has seen it.
        if (newIntent == null) {
            return
        }

        lifecycleScope.e {
            // Suspends until the dispatcher has a component, so an intent arriving during startup
            // is handled once one exists.
            val session = componentDispatcher.awaitComponent()
            supportFragmentManager.fragmentFactory = session.fragmentFactory()
            resultHandler = session.activityResultHandler()

            session.startupReporter().onIntent(
                intent = newIntent,
                activityStartTime = activityStartTime
            )

            session.intentHandler().apply { handleNew(newIntent) }

            StartupTracker.onIntentHandled()
            startupController.complete()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that arrive before any component has been emitted are dropped, since the handler
        // is still null.
        resultHandler?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Component state is written before the delegate and super save theirs; with no current
        // component nothing is saved from it.
        componentDispatcher.currentComponent()?.stateSaver()?.save(outState)
        lifecycleDelegate.onSaveInstanceState(outState)

        super.onSaveInstanceState(outState)
    }

    override fun onRestart() {
        super.onRestart()

        val startTime = Clock.system().now()
        MessengerReadyLogger.onActivityRestarted(startTime)

        lifecycleScope.launch {
            val activityComponent = componentDispatcher.currentComponent()

            // A hot start is logged only if a component already exists; otherwise nothing is
            // logged.
            activityComponent?.readyLogger()?.logStartup(StartupType.HOT_START)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies system bar settings, the same call made once in onCreate.
        notifyConfigChanged()
    }

    /**
     * Returns null when no fragment is in the container or it is of another type.
     */
    fun findContainerFragment(): MessengerContainerFragment? = supportFragmentManager
        .findFragmentById(R.id.fragment_container) as? MessengerContainerFragment

    private fun applyTheme() {
        // Chosen before super.onCreate and setContentView so every inflated view uses it.
        setTheme(
            if (messagingComponent.configuration().isBottomSheet()) {
                R.style.Messaging_Activity_Bottomsheet
            } else {
                R.style.Messaging_Activity_Standalone
            }
        )
        onThemeApplied()
    }

    private fun setupWindowFlags() {
        // OR-ed into the current flags so existing visibility flags are kept.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                // SYSTEM_UI_FLAG_LAYOUT_STABLE
                (1 shl 8) or
                // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                (1 shl 10)
        window.setSharedElementsUseOverlay(false)
    }

    private fun notifyConfigChanged() {
        messagingComponent.systemBarsController().update(this)
    }

    private fun onLogoutResult(authLogoutResult: AuthLogoutResult) {
        when (authLogoutResult) {
            AuthLogoutResult.Cancelled -> {
                // Nothing to do.
            }
            AuthLogoutResult.Success -> {
                messagingComponent.logoutHandler().onLogout()
            }
            is AuthLogoutResult.Failure -> authLogoutResult.error.also(::reportLogoutError)
            // Forbidden is wrapped in an exception so it takes the same report-and-toast path as a
            // failure.
            AuthLogoutResult.Forbidden -> IllegalAccessException("Forbidden").also(::reportLogoutError)
        }
    }

    private fun reportLogoutError(throwable: Throwable) {
        // Every logout error is reported under one key and shown to the user as a generic message.
        messagingComponent.analytics().reportError("tech_auth_logout_failed", throwable)
        Toast.makeText(this, R.string.error_default, Toast.LENGTH_SHORT).show()
    }
}
