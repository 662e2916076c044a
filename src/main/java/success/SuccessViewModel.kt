/*
 * Drives the success screen after a purchase. On creation it reports an analytics event, then
 * either builds native content from the initial offer's details or fetches a web configuration in
 * a coroutine. It falls back to native content when that configuration is null. The screen state
 * is published through a StateFlow. Web errors and contacts-URL errors switch the screen to native
 * content. Back, close, continue and the primary button all report the SUCCESS screen to the
 * success flow interactor.
 */
package success

import analytics.SuccessAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.GetAuthorizedUrlInteractor
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.common.log.LogTag
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.domain.success.SuccessFlowScreen
import com.yandex.plus.resources.core.yandex.R
import content.SuccessContent
import context.ContextInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import launcher.UrlLauncher
import logging2.PayLogger
import successflow.SuccessFlowInteractor
import app.screen.SuccessWebConfiguration
import successflow.SuccessWebConfigurationInteractor
import text.StringProvider

internal class SuccessViewModel(
    private val contextInteractor: ContextInteractor,
    private val successFlowInteractor: SuccessFlowInteractor,
    private val successWebConfigurationInteractor: SuccessWebConfigurationInteractor,
    private val getAuthorizedUrlInteractor: GetAuthorizedUrlInteractor,
    private val successScreenAnalytics: SuccessAnalytics,
    private val strings: StringProvider,
    isWebSuccessScreenEnabled: () -> Boolean,
    private val logger: PayLogger,
    private val urlLauncher: UrlLauncher,
) : ViewModel() {

    /**
     * Starts as Loading, so observers see a defined state before init picks a branch.
     */
    private val mutableState = MutableStateFlow<SuccessScreenState>(SuccessScreenState.Loading)
    val state: StateFlow<SuccessScreenState> = mutableState
    /**
     * Assigned only when a non-null web configuration arrives in loadWebContent.
     */
    private var webContent: SuccessWebConfiguration? = null

    init {
        successScreenAnalytics.onItemUpdated(contextInteractor.getContext())
        // The flag is read once, at construction. Later changes to its value do not switch the
        // screen.
        if (isWebSuccessScreenEnabled()) {
            loadWebContent()
        } else {
            showNativeContent()
        }
    }

    fun onBackClick() {
        openSuccessScreen()
    }

    fun onCloseClick() {
        openSuccessScreen()
    }

    fun onContinue() {
        openSuccessScreen()
    }

    fun onPrimaryButtonClick() {
        // The button caption is sent along with the analytics event before the flow is notified.
        successScreenAnalytics.onItemAdded(contextInteractor.getContext(), strings.get(R.string.BelveRen_Success_Button))
        openSuccessScreen()
    }

    override fun onCleared() {
        // Reports removal to analytics before the ViewModel's own cleanup runs.
        successScreenAnalytics.onItemRemoved(contextInteractor.getContext())
        super.onCleared()
    }

    private fun openSuccessScreen() {
        successFlowInteractor.onSuccessScreenOpened(contextInteractor.getContext(), SuccessFlowScreen.SUCCESS)
    }

    private fun showNativeContent() {
        // When offerDetails is null, the image list stays empty and the title and subtitle become
        // empty strings through orEmpty.
        val offer = contextInteractor.getContext().initialOfferPurchase.offerDetails
        // The tariff image comes first, then one image per option offer. For example, a tariff
        // with two options yields three images.
        val images = mutableListOf<PlusThemedImage>()
            .apply {
                offer?.tariffDetails?.let { tariffDetails ->
                    add(PlusThemedImage(lightUrl = tariffDetails.lightImageUrl, darkUrl = tariffDetails.darkImageUrl))
                }
                offer?.optionOffersDetails?.forEach { optionDetails ->
                    add(PlusThemedImage(lightUrl = optionDetails.lightImageUrl, darkUrl = optionDetails.darkImageUrl))
                }
            }
        val details = SuccessContent(
            images = images,
            title = offer?.successScreen?.title.orEmpty(),
            subtitle = offer?.successScreen?.message.orEmpty(),
            buttonCaption = strings.get(R.string.BelveRen_Success_Button)
        )
        mutableState.value = SuccessScreenState.NativeContent(details)
    }

    private fun loadWebContent() {
        // Shows loading while the configuration is fetched in the coroutine below.
        mutableState.value = SuccessScreenState.Loading
        viewModelScope.launch {
            val context = contextInteractor.getContext()
            val configuration = successWebConfigurationInteractor.invoke(context)
            // A null configuration falls back to the native screen built from the offer.
            if (configuration != null) {
                webContent = configuration
                // The two timeouts are copied from the configuration into the state so the web
                // view can use them.
                mutableState.value = SuccessScreenState.WebContent(
                    webPageUrl = configuration.url,
                    startedTimeoutMillis = configuration.startMessageTimeoutMillis,
                    loadedTimeoutMillis = configuration.loadMessageTimeoutMillis
                )
            } else {
                showNativeContent()
            }
        }
    }

    fun onWebError() {
        logger.logInfo(
            tag = LogTag.SELRELIA,
            message = "Success WebView error on the web side",
        )
        // Replaces the web state with native content, so the web page is no longer shown.
        showNativeContent()
    }

    fun onWebLoaded() {
        logger.logDebug(
            tag = LogTag.SELRELIA,
            message = "Success WebView loaded URL successfully"
        )
    }

    /**
     * Runs in viewModelScope, so the work is cancelled if the ViewModel is cleared first.
     */
    fun loadAuthorizedUrl(uri: String, shouldAuthorize: Boolean) {
        viewModelScope.launch {
            // Only when shouldAuthorize is true does the URL pass through the authorization
            // interactor. Otherwise it is launched unchanged.
            val urlToLoad = if (shouldAuthorize) {
                getAuthorizedUrlInteractor.invoke(uri)
            } else {
                uri
            }
            urlLauncher.onMessage(url = urlToLoad)
        }
    }

    fun onContactsUrlError() {
        logger.logInfo(
            tag = LogTag.SELRELIA,
            message = "Success WebView could\\'t load contacts URL"
        )
        // As with a web error, the screen falls back to native content.
        showNativeContent()
    }

}
