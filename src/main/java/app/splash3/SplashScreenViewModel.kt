/*
 * Keeps splash state for the decorator by collecting results from the injected event source and
 * recording the latest one. A loaded result becomes content UI state, while an empty result is
 * tracked and dismissed at once. When the splash reports it was shown, a loaded result is tracked
 * for analytics and posted back to the source, and dismissal follows after the data's duration
 * plus 200 ms. Dismissal goes through reportAndDismiss, which tracks the close and sends
 * FinishSplashScreen to the decorator.
 */
package app.splash3

import androidx.lifecycle.viewModelScope
import app.splash.SplashEventSource
import app.splash2.SplashScreenState
import app.splash2.SplashState
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.brandedsplash.impl.SplashScreenAnalytics
import com.yandex.div.core.DivConfiguration
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.platform.collectIn
import app.div.DivFactory
import splashscreen.SplashViewModel
import splash.data.SplashScreenData
import splash.data.SplashScreenResult

class SplashScreenViewModel
    @Inject
    constructor(
        private val center: SplashEventSource,
        private val divConfigurationBuilderFactory: DivFactory,
        private val splashScreenAnalytics: SplashScreenAnalytics,
        private val reporter: SplashTracker,
    ) : SplashViewModel() {
        private var splashShown = false

        // Starts as EmptyResult, so onSplashScreenShown before any result arrives dismisses
        // without delay.
        private var state: SplashScreenResult = SplashScreenResult.EmptyResult

        private fun getResultOf(result: SplashScreenResult): SplashScreenData? =
            (result as? SplashScreenResult.LoadedResult)?.data

        private fun reportAndDismiss() {
            reporter.trackClosed()
            sendEvent(SplashScreenState.FinishSplashScreen)
        }

        // EmptyResult maps to Idle, and LoadedResult maps to Content carrying its div data.
        private fun SplashScreenResult.toUiState(): SplashState =
            when (this) {
                SplashScreenResult.EmptyResult -> SplashState.Idle
                is SplashScreenResult.LoadedResult -> SplashState.Content(this.data.divData)
            }

        override fun createDivConfiguration(): DivConfiguration.Builder = divConfigurationBuilderFactory.create()

        override fun observeState() {
            center.events.collectIn(viewModelScope) {
                state = it
                when (it) {
                    SplashScreenResult.EmptyResult -> {
                        reporter.trackStateEmpty()
                        reportAndDismiss()
                    }

                    is SplashScreenResult.LoadedResult -> {
                        reporter.trackStateSuccess()
                        updateState { it.toUiState() }
                    }
                }
            }
        }

        override fun isSplashShown(): Boolean = splashShown

        override fun markSplashShown() {
            setSplashShown(true)
        }

        fun setSplashShown(shown: Boolean) {
            splashShown = shown
        }

        override fun onSplashScreenShown() {
            Logger.d(tag = TAG, message = "onSplashScreenShown")

            viewModelScope.launch {
                // The state is copied to a local so the smart cast to LoadedResult holds inside
                // the branch.
                when (val currentSplashScreenState = state) {
                    is SplashScreenResult.LoadedResult ->
                        {
                            splashScreenAnalytics.trackShown(currentSplashScreenState.data)
                            center.post(currentSplashScreenState)
                        }

                    else -> {}
                }

                // Both branches dismiss, so each call ends in a dismissal; for example, a duration
                // of 3000 gives a delay of 3200 ms before it.
                getResultOf(state)?.let { splashScreenData ->
                    delay(splashScreenData.duration + 200)
                    reportAndDismiss()
                } ?: run {
                    reportAndDismiss()
                }
            }
        }

        internal companion object {
            private const val TAG = "SplashScreenViewModel"
        }
    }
