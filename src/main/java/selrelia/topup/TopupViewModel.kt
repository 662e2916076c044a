/*
 * Loads the configuration once when created and turns it into a TopupState for the fragment. It
 * sends the user to the success screen when there is nothing to show or the page fails.
 * loadCurrentParams publishes Content with the page URL and timeouts. The page callbacks then
 * report analytics using currentParams and, for failures, log and leave the screen. A back press
 * takes the same exit.
 */
package selrelia.topup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loading.DataLoader
import app.loading.TopupConfiguration
import app.screen.SuccessScreenListener
import checkout.offer.formatUrl
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.common.log.LogTag
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.domain.success.SuccessFlowScreen
import context.ContextHolder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging2.PayLogger
import selrelia.analytics.TopupScreenAnalytics

internal class TopupViewModel(
    private val contextInteractor: ContextHolder,
    private val topupConfigurationInteractor: DataLoader,
    private val successFlowInteractor: SuccessScreenListener,
    private val topupScreenAnalytics: TopupScreenAnalytics,
    private val logger: PayLogger,
) : ViewModel() {

    private object TimeoutDefaults {

        /**
         * Each default is TimeUnit.SECONDS.toMillis(10) = 10000 ms. It is used when the
         * configuration gives no timeout.
         */
        val defaultStartedTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(5L + 5L)

        val defaultLoadedTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(5L + 5L)
    }

    /**
     * Starts as Loading and stays there if the configuration is missing or has no URL.
     */
    private val stateFlow = MutableStateFlow<TopupState>(TopupState.Loading)
    val state: StateFlow<TopupState> = stateFlow

    /**
     * Set as soon as a non-null configuration arrives, even one without a URL. The event handlers
     * report analytics only when it is set.
     */
    private var currentParams: TopupConfiguration? = null

    init {
        // Runs once per view model instance, so a fragment recreated over the same ViewModel
        // reuses its state instead of reloading.
        loadCurrentParams()
    }

    private fun openSuccessScreen() {
        successFlowInteractor.onSuccessScreenOpened(contextInteractor.getContext(), SuccessFlowScreen.TOPUP)
    }

    private fun loadCurrentParams() {
        viewModelScope.launch {
            // A null result and a null webPageUrl both end at the success screen rather than in an
            // error state.
            val params = topupConfigurationInteractor.loadSuspend()
            if (params == null) {
                openSuccessScreen()
            } else {
                currentParams = params
                val webPageUrl = params.webPageUrl
                if (webPageUrl != null) {
                    stateFlow.value = TopupState.Content(
                        webPageUrl = webPageUrl,
                        loadedTimeoutMillis = params.loadMessageTimeoutMillis ?: TimeoutDefaults.defaultLoadedTimeoutMillis,
                        startedTimeoutMillis = params.startMessageTimeoutMillis ?: TimeoutDefaults.defaultStartedTimeoutMillis
                    )
                    topupScreenAnalytics.onConfigLoaded(params.actionScenario, webPageUrl)
                } else {
                    openSuccessScreen()
                }
            }
        }
    }

    fun onBackPressed() {
        openSuccessScreen()
    }

    fun onWebViewError(message: String) {
        // Analytics are sent only once the configuration has loaded; the logging and the exit
        // happen either way.
        currentParams?.let { params ->
            topupScreenAnalytics.onWebViewError(params.actionScenario, params.webPageUrl.formatUrl(), message)
        }
        logger.logInfo(LogTag.SELRELIA, "Topup WebView error on the web side")
        openSuccessScreen()
    }

    fun onUrlLoadFailed(message: String) {
        currentParams?.let { params ->
            topupScreenAnalytics.onUrlLoadFailed(params.actionScenario, params.webPageUrl.formatUrl(), message)
        }
        logger.logInfo(LogTag.SELRELIA, "Topup WebView could\\'t load URL")
        openSuccessScreen()
    }

    fun onLoadFailed() {
        currentParams?.let { params ->
            topupScreenAnalytics.onLoadFailed(params.actionScenario, params.webPageUrl.formatUrl())
        }

        openSuccessScreen()
    }

    /**
     * Start and load events only report; they neither change state nor leave the screen.
     */
    fun onPageStarted() {
        currentParams?.let { params ->
            topupScreenAnalytics.onPageStarted(params.actionScenario, params.webPageUrl.formatUrl())
        }
    }

    fun onPageLoaded() {
        currentParams?.let { params ->
            topupScreenAnalytics.onPageLoaded(params.actionScenario, params.webPageUrl.formatUrl())
        }
        logger.logDebug(LogTag.SELRELIA, "Topup WebView loaded URL successfully")
    }
}
