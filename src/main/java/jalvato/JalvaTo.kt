/*
 * Provides a web view that talks to its page through a single JalvaToContract. Every constructor
 * argument goes straight to WebViewBase except three: the event listener, the contract factory and
 * the web view type. Those three are captured and used only when the contract is first needed.
 * That contract reaches the base class through contracts and receives incoming messages through
 * sendInMessage, so both paths share one instance.
 */
package jalvato

import android.annotation.SuppressLint
import android.webkit.WebView
import sslerror.SslErrorResolver
import token.TokenSupplier
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewBase
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewContract
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewErrorListener
import kotlinx.coroutines.CoroutineDispatcher
import plus.webview.bridge.PlusCompatBridge

/**
 * The constructor takes no Context or AttributeSet, so this view cannot be inflated from layout
 * XML and must be built in code; the annotation silences the lint check that flags such custom
 * views.
 */
@SuppressLint("ViewConstructor")
internal class JalvaTo(
    checkYandexNavigation: Boolean,
    checkGooglePayAvailability: Boolean,

    webViewContainer: WebViewContainer,
    messagesListener: PlusCompatBridge.MessagesListener,
    tokenSupplier: TokenSupplier,
    getSelectedCardId: () -> String?,
    webViewErrorListener: WebViewErrorListener,
    getMultipleContents: (String) -> Unit,
    requestPermissionsCallback: (resources: Array<String>, permittedResourcesCallback: (resources: Array<String>?) -> Unit) -> Unit,
    interceptRequest: (url: String) -> Unit,
    toolbarUpdateCallback: (message: InMessage.HostToolbarUpdate?) -> Unit,
    handleUrlLoading: (view: WebView, url: String) -> Unit,
    sslErrorResolver: SslErrorResolver,

    deeplinkCheckEnabled: Boolean,
    timeout: Long,
    commonWebViewContractEventListener: WebViewCallbacks,
    jalvaToContractFactory: JalvaToContractFactory,
    webViewType: WebViewType,
    mainDispatcher: CoroutineDispatcher,
) : WebViewBase(
    checkYandexNavigation = checkYandexNavigation,
    checkGooglePayAvailability = checkGooglePayAvailability,

    webViewContainer = webViewContainer,
    messagesListener = messagesListener,
    tokenSupplier = tokenSupplier,
    getSelectedCardId = getSelectedCardId,
    getMultipleContents = getMultipleContents,
    webViewErrorListener = webViewErrorListener,
    requestPermissionsCallback = requestPermissionsCallback,
    interceptRequest = interceptRequest,
    toolbarUpdateCallback = toolbarUpdateCallback,
    handleUrlLoading = handleUrlLoading,
    sslErrorResolver = sslErrorResolver,

    deeplinkCheckEnabled = deeplinkCheckEnabled,
    timeout = timeout,
    mainDispatcher = mainDispatcher
) {

    // The contract is created on first access, from either the contracts getter or sendInMessage,
    // and then reused; a default lazy block is synchronized, so two threads reaching it together
    // still get one contract.
    private val contract by lazy {
        jalvaToContractFactory.createContract(commonWebViewContractEventListener, webViewType = webViewType)
    }
    // Each read builds a new one-element list, but that list always holds the same lazily created
    // contract.
    override val contracts: List<WebViewContract>
        get() = listOf(contract)


    // If this runs before the base class has read contracts, this call is what creates the
    // contract.
    fun sendInMessage(inMessage: InMessage) {
        contract.handleInMessage(inMessage)
    }
}
