/*
 * Creates HomeWebView instances for the home screen by combining settings fixed when the factory
 * is built with callbacks supplied for each web view. Every web view it creates gets webViewType
 * HOME, shouldReload false and the same HomeWebViewContractFactory, so their contracts draw on one
 * shared set of services.
 */
package home.webview

import token.TokenSupplier
import plus.webview.bridge.PlusCompatBridge
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewErrorListener
import ssl.SslErrorResolver
import kotlinx.coroutines.CoroutineDispatcher

/**
 * getSelectedCardId here is non-null and reaches WebViewBase through HomeWebView; it is separate
 * from the nullable one held by HomeWebViewContractFactory.
 */
internal class HomeWebViewFactory(
    private val isTouchEnabled: Boolean,
    private val isNativeBackEnabled: Boolean,
    private val timeoutMillis: Long,
    private val homeWebViewContractFactory: HomeWebViewContractFactory,
    private val tokenSupplier: TokenSupplier,
    private val getSelectedCardId: () -> String?,
    private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * Each call builds a separate HomeWebView and nothing is cached, so repeated calls with the
     * same container yield distinct objects.
     */
    fun createWebView(
        webViewContainer: WebViewContainer,
        messagesListener: PlusCompatBridge.MessagesListener,
        webViewErrorListener: WebViewErrorListener,
        getMultipleContents: (String) -> String,
        requestPermissionsCallback: (String?, Int) -> Unit,
        interceptRequest: (String) -> Unit,
        handleUrlLoading: (String, Boolean) -> Unit,
        sslErrorResolver: SslErrorResolver,
        commonWebViewContractEventListener: WebViewCallbacks,
        homeWebViewContractEventListener: WebViewBridge
    ): HomeWebView {
        // The contract is not created here; HomeWebView defers that until its webViewList or
        // dispatchMessage is first used.
        return HomeWebView(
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
            shouldReload = false,
            timeoutMillis = timeoutMillis,
            commonWebViewContractEventListener = commonWebViewContractEventListener,
            homeWebViewContractEventListener = homeWebViewContractEventListener,
            homeWebViewContractFactory = homeWebViewContractFactory,
            webViewType = WebViewType.HOME,
            mainDispatcher = mainDispatcher
        )
    }
}
