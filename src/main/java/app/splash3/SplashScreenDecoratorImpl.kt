/*
 * Installs the platform splash screen on the activity and, when a visibility check passes, drives
 * it from an activity-scoped SplashViewModel. start() installs the splash, starts the view model's
 * state observation and collects its events in a child of the activity's lifecycle scope, calling
 * the finish action on FinishSplashScreen. onAttach gets the splash view provider and either
 * removes it, if the view model says the splash was already shown, or adds a Compose view
 * rendering SplashScreenContent into the provider view's parent. The view model is created on
 * first access through ViewModelLazy, backed by the injected provider, so start and onAttach share
 * one instance kept in the activity's ViewModelStore.
 */
package app.splash3

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.display.buildEnvironmentParams
import app.platform.collectIn
import app.splash.SplashScreenCheck
import app.splash2.SplashScreenState
import app.theme.LanvivanTheme
import splashscreen.SplashScreenDecorator
import splashscreen.SplashViewModel
import com.yandex.div.core.Div2Context
import com.yandex.div.core.view2.Div2View
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job

class SplashScreenDecoratorImpl
    @Inject
    constructor(
        private val activity: ComponentActivity,
        private val actions: SplashScreenDecorator.Actions,
        private val splashScreenEnabledCheck: SplashScreenCheck,
        private val viewModelFactory: Provider<SplashViewModel>,
    ) : SplashScreenDecorator {
        // Activity-scoped view model, created through the injected provider.
        private val viewModelLazy =
            ViewModelLazy(
                SplashViewModel::class,
                { activity.viewModelStore },
                {
                    // The factory ignores modelClass and returns the provider's instance; the
                    // unchecked cast holds only because this lazy requests SplashViewModel.
                    object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
                    }
                },
                { activity.defaultViewModelCreationExtras },
            )

        private fun createDivView(): Div2View {
            // A new configuration is built on every call, so each Div view gets a configuration of
            // its own.
            val configuration = viewModel.createDivConfiguration().build()
            // Environment variables are declared here only below Android 12 (API 31).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // The environment params are spread into the vararg declare call, so they are
                // declared as variables in one call.
                buildEnvironmentParams(activity).toTypedArray().let {
                    configuration.divVariableController.declare(*it)
                }
            }
            // The activity is the lifecycle owner, so the Div view follows the activity's
            // lifecycle.
            val divView =
                Div2Context(
                    baseContext = activity,
                    configuration = configuration,
                    lifecycleOwner = activity,
                ).let(::Div2View)
            return divView
        }

        private fun createSplashScreenView(): View {
            val composeView =
                ComposeView(activity).apply {
                    // Disposal depends on a lifecycle owner found up the view tree, which
                    // attachSplashView sets on the container before adding this view.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        LanvivanTheme {
                            val viewModel = remember { viewModel }
                            SplashScreenContent(
                                viewModel = viewModel,
                                divViewCreator = ::createDivView,
                            )
                        }
                    }
                }
            return composeView
        }

        // The delegate is resolved on first access, so viewModelLazy, initialized earlier, is
        // ready by the time any method reads this property.
        private val viewModel: SplashViewModel by viewModelLazy

        private fun attachSplashView(provider: SplashScreenViewProvider) {
            // The flag lives in the view model, which the ViewModelStore keeps across
            // configuration changes, so a recreated activity drops the splash view instead of
            // showing it again.
            if (viewModel.isSplashShown()) {
                provider.remove()
                return
            }

            viewModel.markSplashShown()
            // Requires the provider view to have a ViewGroup parent; the cast throws otherwise.
            val container = provider.view.parent as ViewGroup
            // ComposeView looks up lifecycle and saved-state owners through its view tree, so both
            // are set on the container before the view is added.
            container.setViewTreeLifecycleOwner(activity)
            container.setViewTreeSavedStateRegistryOwner(activity)
            container.addView(
                createSplashScreenView(),
            )
        }

        private fun createViewModel(): SplashViewModel = viewModelFactory.get()

        override fun start(): SplashScreen? {
            // The splash screen is installed before the check, so it is installed even when null
            // is returned.
            val binding = activity.installSplashScreen()
            if (!splashScreenEnabledCheck.isVisible()) {
                return null
            }
            viewModel.observeState()
            val splashScreenCoroutineScope =
                CoroutineScope(activity.lifecycleScope.coroutineContext + Job(activity.lifecycleScope.coroutineContext.job))
            viewModel.events.collectIn(splashScreenCoroutineScope) {
                if (it == SplashScreenState.FinishSplashScreen) {
                    actions.finish()
                    // Cancels only the child scope, ending the splash's coroutines once finish has
                    // been requested.
                    splashScreenCoroutineScope.cancel()
                }
            }

            return binding
        }

        override fun onAttach(provider: SplashScreenViewProvider) {
            attachSplashView(provider)
        }
    }
