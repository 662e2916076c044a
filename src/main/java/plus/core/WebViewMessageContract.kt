package plus.core

import android.webkit.JavascriptInterface
import app.bridge.CommonWebViewConfig
import app.bridge.JsMessageBridge
import com.yandex.plus.webview.core.WebViewCore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.support.safeCancel

/**
 * A base contract that knows how to communicate through the WebView interface both ways: recieving the
 * messages from javascript and sending messages to javascript. You must provide a [messageHandler]
 * to handle the messages from javascript in [bindHandler] method. You can send the messages to javascript
 * with [sendMessage] function, if you did provide a [webViewConfig].
 *
 * @param messageHandler will be used to recieve, parse and handle messages from javascript
 * @param webViewConfig optional, required to send messages to javascript
 */
abstract class WebViewMessageContract(
    private val messageHandler: JsMessageBridge,
    private val webViewConfig: CommonWebViewConfig? = null,
    mainDispatcher: CoroutineDispatcher,
) : BaseContract(), PlusDependencies {
    /**
     * The scope is created once per contract and cancelled in onDestroy, so coroutines started by
     * the handler or the config end with the contract.
     */
    protected val scope: CoroutineScope = CoroutineScope(mainDispatcher + SupervisorJob())

    /**
     * The method you override to bind the listeners with particular [JsMessageBridge] object,
     * a sort of adapter on receiving side. The messages will come to the listener which you bind to it.
     */
    protected abstract fun bindHandler(messageHandler: JsMessageBridge)

    /**
     * Cancel the scope along with all subscribers if the contract called onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.safeCancel()
    }

    /**
     * This is called by the WebView from JavaScript, off the main thread; the handler decides
     * where the work runs.
     */
    @JavascriptInterface
    override fun onMessage(jsonMessage: String) {
        messageHandler.onMessage(jsonMessage)
    }

    override fun sendMessage(message: Any?) {
        // Contracts built without a config throw IllegalStateException here instead of dropping
        // the message.
        val config = webViewConfig ?: error("Sending messages is not supported by this contract")
        config.sendMessage(message)
    }

    override fun bind(
        webViewController: WebViewCore,
        contractsProvider: ItemListProvider
    ) {
        super.bind(webViewController, contractsProvider)

        // The handler gets the scope before bindHandler runs, so listeners bound there can already
        // launch work in it.
        messageHandler.setScope(scope)
        bindHandler(messageHandler)
        // JavaScript is evaluated through the weakly held controller, so calls after the WebView
        // is collected do nothing.
        webViewConfig?.bind(scope, ::evaluateJs)
    }

    private fun evaluateJs(jsScript: String) {
        webViewController?.evaluate(jsScript)
    }
}
