/*
 * Builds web view contracts of the SMART type from two sources: settings fixed when the host is
 * constructed and callbacks supplied for each web view. The fixed settings are the enabled flag,
 * back behaviour, timeout, contract factory, token supplier, selected card id provider and main
 * dispatcher. Each createContract call returns a new JalvaToContract, and the host keeps no state
 * between calls. The factory itself is handed into the contract.
 */
package jalvato

import kotlinx.coroutines.CoroutineDispatcher

import token.TokenSupplier

import ssl.SslErrorResolver

import com.yandex.plus.home.feature.webviews.internal.webview.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewErrorListener

import plus.webview.bridge.PlusCompatBridge

class JalvaToHost(
    private val enabled: Boolean,
    private val closeOnBack: Boolean,
    private val timeoutMillis: Long,
    private val jalvaToContractFactory: JalvaToContractFactory,
    private val tokenSupplier: TokenSupplier,
    private val getSelectedCardId: () -> Any?,
    private val mainDispatcher: CoroutineDispatcher,
) {
    fun createContract(
        webViewContainer: WebViewContainer,
        messagesListener: PlusCompatBridge.MessagesListener,
        webViewErrorListener: WebViewErrorListener,
        getMultipleContents: (Any?) -> Any?,
        requestPermissionsCallback: (Any?, Any?) -> Any?,
        interceptRequest: (Any?) -> Any?,
        handleUrlLoading: (Any?, Any?) -> Any?,
        toolbarUpdateCallback: (Any?) -> Any?,
        sslErrorResolver: SslErrorResolver,
        commonWebViewContractEventListener: WebViewCallbacks,
    ): JalvaToContract {
        // isFeatureEnabled is always true and type is always SMART here, while the constructor's
        // enabled flag is passed separately as enabled. getSelectedCardId is passed as a function,
        // so the contract gets the card id each time it calls it, not a value captured at
        // creation. messagesListener becomes compatBridge and webViewErrorListener becomes
        // errorListener.
        return JalvaToContract(
            enabled = enabled,
            closeOnBack = closeOnBack,
            container = webViewContainer,
            compatBridge = messagesListener,
            tokenSupplier = tokenSupplier,
            selectedCardIdProvider = getSelectedCardId,
            errorListener = webViewErrorListener,
            getMultipleContents = getMultipleContents,
            requestPermissionsCallback = requestPermissionsCallback,
            interceptRequest = interceptRequest,
            toolbarUpdateCallback = toolbarUpdateCallback,
            handleUrlLoading = handleUrlLoading,
            sslErrorResolver = sslErrorResolver,
            isFeatureEnabled = true,
            timeoutMillis = timeoutMillis,
            commonWebViewContractEventListener = commonWebViewContractEventListener,
            contractFactory = jalvaToContractFactory,
            type = WebViewType.SMART,
            mainDispatcher = mainDispatcher
        )
    }
}
