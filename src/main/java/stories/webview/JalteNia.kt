/*
 * Builds a stories web view on top of WebViewBase and adds two features to it: a stories contract
 * and a stories-data component. The contract is built only once, on first use, by the injected
 * JalteNiaContractFactory. The feature list and incoming bridge messages given to handleInMessage
 * both reach that same contract instance.
 */
package stories.webview

import kotlinx.coroutines.CoroutineDispatcher
import auth.TokenSupplier
import com.yandex.plus.home.feature.webviews.internal.stories.StoriesDataComponent
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewBase
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewErrorListener
import plus.core.PlusFeatures
import messages.WebMessagesHandler.MessagesListener
import ssl.SslErrorResolver

/**
 * Most arguments go straight to WebViewBase. commonWebViewContractEventListener,
 * storiesEventListener, jalteNiaContractFactory and webViewType are used only to build the
 * contract. getStoriesData is also kept for the stories-data component.
 */
public class JalteNia(
    webViewConfig: Boolean,
    webViewCommonInitParams: Boolean,
    webViewContainer: WebViewContainer,
    messagesListener: MessagesListener,
    tokenSupplier: TokenSupplier,
    getSelectedCardId: () -> String?,
    getStoriesData: () -> String?,
    webViewErrorListener: WebViewErrorListener,
    getMultipleContents: (String) -> Unit,
    requestPermissionsCallback: (List<String>, (Boolean) -> Unit) -> Unit,
    interceptRequest: (String) -> Boolean,
    handleUrlLoading: (String, Boolean) -> Boolean,
    sslErrorResolver: SslErrorResolver,
    reloadIfLoadFailed: Boolean,
    timeoutLoadUrl: Long,
    commonWebViewContractEventListener: WebViewCallbacks,
    storiesEventListener: StoriesEventListener,
    jalteNiaContractFactory: JalteNiaContractFactory,
    webViewType: WebViewType,
    mainDispatcher: CoroutineDispatcher,
) : WebViewBase(
    webViewConfig,
    webViewCommonInitParams,
    webViewContainer,
    messagesListener,
    tokenSupplier,
    getSelectedCardId,
    getStoriesData,
    webViewErrorListener,
    getMultipleContents,
    requestPermissionsCallback,
    interceptRequest = interceptRequest,
    handleUrlLoading = handleUrlLoading,
    sslErrorResolver = sslErrorResolver,
    reloadIfLoadFailed = reloadIfLoadFailed,
    timeoutLoadUrl = timeoutLoadUrl,
    mainDispatcher = mainDispatcher,
) {

    /**
     * Holds the same stories-data supplier that the base class receives, so getComponents can wrap
     * it in a StoriesDataComponent.
     */
    private val storiesDataProvider = getStoriesData

    /**
     * The lazy delegate waits to create the contract until getComponents or handleInMessage first
     * needs it. Whichever runs first creates it, and both then share it. Kotlin's default lazy
     * mode is synchronized, so concurrent first calls still yield a single contract.
     */
    private val jalteNiaContract = lazy {
        jalteNiaContractFactory.createStoriesContract(
            commonEventListener = commonWebViewContractEventListener,
            storiesEventListener = storiesEventListener,
            webViewType = webViewType,
        )
    }

    private fun getJalteNiaContract() = jalteNiaContract.value

    /**
     * Each call returns a new list with a new StoriesDataComponent, but the contract in it is
     * always the same instance.
     */
    override fun getComponents(): List<PlusFeatures> {
        return listOf(
            getJalteNiaContract(),
            StoriesDataComponent(storiesDataProvider),
        )
    }

    /**
     * Passes the message to the contract. If this runs before getComponents, the contract is
     * created here.
     */
    public fun handleInMessage(inMessage: InMessage) {
        getJalteNiaContract().handleInMessage(inMessage)
    }
}
