/*
 * Hosts a web view whose bridge messages are handled by a single HomeWebViewContract, which
 * HomeWebViewContractFactory builds lazily. Most constructor arguments pass straight to
 * WebViewBase, but the factory, both event listeners and webViewType live only inside the lazy
 * initializer. The first read of webViewList, or the first dispatchMessage call, creates the
 * contract. Every later call reuses that same instance.
 */
package home.webview

import com.yandex.plus.home.feature.webviews.internal.webview.WebViewBase
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewErrorListener
import plus.webview.bridge.PlusCompatBridge
import token.TokenSupplier
import ssl.SslErrorResolver
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Parameters without val are not stored as properties; the four contract-related ones outlive
 * construction only because the lazy lambda captures them.
 */
internal class HomeWebView(
    isTouchEnabled: Boolean,
    isNativeBackEnabled: Boolean,
    webViewContainer: WebViewContainer,
    messagesListener: PlusCompatBridge.MessagesListener,
    tokenSupplier: TokenSupplier,
    getSelectedCardId: () -> String?,
    webViewErrorListener: WebViewErrorListener,
    getMultipleContents: (String) -> String,
    requestPermissionsCallback: (String?, Int) -> Unit,
    interceptRequest: (String) -> Unit,
    handleUrlLoading: (String, Boolean) -> Unit,
    sslErrorResolver: SslErrorResolver,
    shouldReload: Boolean,
    timeoutMillis: Long,
    commonWebViewContractEventListener: WebViewCallbacks,
    homeWebViewContractEventListener: WebViewBridge,
    homeWebViewContractFactory: HomeWebViewContractFactory,
    webViewType: WebViewType,
    mainDispatcher: CoroutineDispatcher
) : WebViewBase(
    isTouchEnabled = isTouchEnabled,
    isNativeBackEnabled = isNativeBackEnabled,
    webViewContainer = webViewContainer,
    messagesListener = messagesListener,
    tokenSupplier = tokenSupplier,
    getSelectedCardId = getSelectedCardId,
    webViewErrorListener = webViewErrorListener,
    getMultipleContents = getMultipleContents,
    requestPermissionsCallback = requestPermissionsCallback,
    interceptRequest = interceptRequest,
    handleUrlLoading = handleUrlLoading,
    sslErrorResolver = sslErrorResolver,
    shouldReload = shouldReload,
    timeoutMillis = timeoutMillis,
    mainDispatcher = mainDispatcher
) {

    /**
     * Kotlin's default lazy is synchronized, so createContract runs once even if first reads race,
     * and the factory is not called while the object is being constructed.
     */
    private val contractLazy = lazy {
        createContract(
            homeWebViewContractFactory = homeWebViewContractFactory,
            commonEventListener = commonWebViewContractEventListener,
            homeEventListener = homeWebViewContractEventListener,
            webViewType = webViewType
        )
    }

    /**
     * Builds a new one-element list on each read, but its element is the cached contract, so
     * callers iterating it see one stable instance.
     */
    override val webViewList: List<HomeWebViewContract>
        get() = listOf(contract)

    private val contract: HomeWebViewContract
        get() = contractLazy.value

    /**
     * Each call asks the factory for a brand-new contract, so calling it outside contractLazy
     * would produce a second contract that dispatchMessage never reaches.
     */
    private fun createContract(
        homeWebViewContractFactory: HomeWebViewContractFactory,
        commonEventListener: WebViewCallbacks,
        homeEventListener: WebViewBridge,
        webViewType: WebViewType
    ): HomeWebViewContract = homeWebViewContractFactory.createContract(
        commonEventListener = commonEventListener,
        homeEventListener = homeEventListener,
        webViewType = webViewType
    )

    /**
     * Forwards each incoming bridge message to the contract; if this is the first access, the
     * contract is created here before the message is handled.
     */
    override fun dispatchMessage(inMessage: InMessage) {
        contract.handleMessage(inMessage)
    }
}
