/*
 * Hosts a mini app page in a WebView inside a brick and shows a progress container until the page
 * says it is ready. onCreate sets up the WebView once, loads any stored URL, starts a 30-second
 * close timer unless configuration.unsafeMode is set, and closes when the offset view is tapped.
 * When a load finishes, the WebView client registers message listeners and sends a message tagged
 * with a fresh UUID. The matching ContentHeightResponseHandler reply calls miniAppReady, which
 * stops the timer, shows the WebView and resizes the container. A load error for the current URL
 * waits for a network change, then reloads unless the page is already ready.
 */
package miniapp2

import assertions.Assert

import app.ui.util.DensityUtils
import view.setOnTapListener

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setShown
import com.yandex.messaging.internal.net.NetworkConnectionTracker

import java.util.UUID

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import messaging.miniapps.csat.ContentHeightResponseHandler

import logging.Logger

import miniapp.CoroutineContextScope
import miniapp.MiniAppConfiguration
import miniapp.MiniAppDependencies

import miniapp.js.ChatNotifier
import miniapp.js.MiniAppMessageBridge

/**
 * The view tree is inflated at construction, so createView only returns it and the constructor
 * dependencies are kept in the fields below.
 */
class MiniAppBrick @javax.inject.Inject
constructor(
    activity: android.app.Activity,
    miniAppJsInterface: MiniAppMessageBridge,
    miniAppJsEngine: ChatNotifier,
    miniAppContainerDelegate: ActivityCallback,
    webViewComponentFactory: MiniAppDependencies.WebViewComponentFactory,
    miniAppUrlContainer: MiniAppUrlContainer,
    configuration: MiniAppConfiguration,
    analytics: AppMetricaReporter,
    retryManager: NetworkConnectionTracker,
    miniAppCoroutineScope: CoroutineContextScope
) : com.yandex.bricks.Brick() {

    private val jsInterface = miniAppJsInterface
    private val jsEngine = miniAppJsEngine
    private val containerDelegate = miniAppContainerDelegate
    private val webViewComponentFactory = webViewComponentFactory
    private val urlContainer = miniAppUrlContainer
    private val configuration = configuration
    private val analytics = analytics
    private val retryManager = retryManager
    private val coroutineScope = miniAppCoroutineScope

    // The layout from configuration.layoutRes must contain the three ids looked up below.
    private val rootView = this.inflate(activity, configuration.layoutRes)
    private val webView = rootView.findViewById<android.webkit.WebView>(R.id.miniapp_webview)
    private val progressContainer = rootView.findViewById<android.view.View>(R.id.miniapp_progress_container)
    private val offsetView = rootView.findViewById<android.view.View>(R.id.miniapp_offset_view)

    // The component is built on first use, normally in onPageFinished, or earlier if outbox is
    // read from outside.
    private val webViewComponent by lazy {
        webViewComponentFactory.create(webView)
    }

    private val dependencyHolder by lazy {
        webViewComponent.commitHandler()
    }

    private val jsBridge by lazy {
        webViewComponent.chatDelegate()
    }

    private val eventSource by lazy {
        webViewComponent.heightHandler()
    }

    val outbox by lazy {
        webViewComponent.chatUi()
    }

    // Set by every loadUrl and cleared by onReceivedError for the current URL. onPageFinished
    // wires listeners only while it is true.
    private var loadPending = true

    // Before setupWebView runs, loadUrl only stores the URL. pageFinished makes the listener setup
    // run once per load.
    private var webViewInitialized = false
    private var pageFinished = false

    // Set by miniAppReady and not cleared in this class. It stops network retries once the page is
    // ready.
    private var isReady: Boolean = false

    // Holds the 30-second close timer, which miniAppReady and reset cancel.
    private var timeoutJob: kotlinx.coroutines.Job? = null

    // Called from onDestroy. Clearing webViewInitialized lets a later setupWebView pass its
    // assertion.
    private fun reset() {
        urlContainer.clear()
        jsInterface.clearListeners()
        webView.clearCache(true)
        webView.clearHistory()
        webViewInitialized = false
        pageFinished = false
        timeoutJob?.cancel()
        timeoutJob = null
    }

    @android.annotation.SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // A second setup without reset fails the assertion unless assertions are disabled.
        if (!Assert.isDisabled() && webViewInitialized) {
            Assert.fail("")
        }

        webView.settings.apply {
            databaseEnabled = true
            domStorageEnabled = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            userAgentString = "Android MiniApp 142"
        }
        // Removing the interface first keeps exactly one object under that name.
        webView.removeJavascriptInterface("miniappJsInterface")
        webView.addJavascriptInterface(jsInterface, "miniappJsInterface")
        webView.webViewClient = MiniAppWebViewClient()
        webView.webChromeClient = ConsoleLogChromeClient()
        webViewInitialized = true

        // Loads a URL that loadUrl stored before the WebView was set up.
        urlContainer.url?.let {
            analytics.logEventWithOneParam(
                "csat_load_url",
                "url",
                it
            )
            webView.loadUrl(it)
        }
    }

    // The height is in dp. A null height leaves the container size unchanged.
    private fun miniAppReady(height: Int?) {
        isReady = true
        analytics.logEventWithOneParam(
            "csat_miniapp_ready",
            "height", height
        )

        timeoutJob?.cancel()
        timeoutJob = null

        progressContainer.setShown(false)
        webView.setShown(true)

        height?.let {
            setHeight(it)
        }
    }

    // Also installed as the height callback of eventSource, so the page can resize the container
    // after it is ready.
    private fun setHeight(dp: Int) {
        containerDelegate.onEvent(DensityUtils.dpToPxRounded(dp))
    }

    // Flags and the timer are cleared by reset in onDestroy, not here.
    fun release() {
        rootView.visibility = android.view.View.GONE
        webView.destroy()
    }

    // Resetting both flags makes the next onPageFinished wire listeners again.
    fun loadUrl(url: String) {
        loadPending = true
        pageFinished = false
        urlContainer.url = url
        if (webViewInitialized) {
            analytics.logEventWithOneParam(
                "csat_load_url",
                "url",
                url
            )
            webView.loadUrl(url)
        }
    }

    override fun createView(): android.view.View {
        return rootView
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        progressContainer.setShown(true)
        // INVISIBLE keeps the WebView's layout space until miniAppReady shows it.
        webView.visibility = android.view.View.INVISIBLE

        setupWebView()

        // If miniAppReady has not cancelled this job within 30000 ms, the container is closed.
        if (!configuration.unsafeMode) {
            timeoutJob?.cancel()
            timeoutJob = brickScope.launch {
                delay(30000L)
                analytics.logEventWithOneParam(
                    "csat_cancel",
                    "reason",
                    "page loading timeout"
                )
                containerDelegate.onClose()
            }
        }
        offsetView.setOnTapListener {
            analytics.logEventWithOneParam(
                "csat_cancel",
                "reason",
                "user tap"
            )
            containerDelegate.onClose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        reset()
    }

    private inner class MiniAppWebViewClient : android.webkit.WebViewClient() {

        override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
            super.onPageFinished(view, url)
            // A second onPageFinished for the same load, or one after an error on the current URL,
            // does nothing.
            if (!pageFinished && loadPending) {
                analytics.logEventWithOneParam(
                    "csat_page_finished",
                    "url", url
                )
                pageFinished = true
                // The same uuid goes into the outgoing message and into the handler that waits for
                // its reply.
                val uuid = UUID.randomUUID().toString()
                // Clearing first keeps a reload from registering the same listeners twice.
                jsInterface.clearListeners()
                jsInterface.addListener(dependencyHolder)
                jsInterface.addListener(jsBridge)
                eventSource.setHeightCallback(::setHeight)
                jsInterface.addListener(eventSource)
                jsInterface.addListener(ContentHeightResponseHandler(uuid, ::miniAppReady))
                outbox.send(jsEngine.createMessage(uuid))
            }
        }

        override fun onReceivedError(view: android.webkit.WebView?, request: android.webkit.WebResourceRequest?, error: android.webkit.WebResourceError?) {
            // Only errors whose URL string equals the stored URL trigger a retry. Errors on other
            // requests are passed on untouched.
            request?.url?.let { uri ->
                if (uri.toString() == urlContainer.url) {
                    loadPending = false
                    // The retry runs in the injected scope, not brickScope. It reloads through
                    // loadUrl, which sets loadPending again.
                    coroutineScope.launch {
                        retryManager.awaitNetworkChange()
                        if (!isReady) {
                            analytics.logEventWithOneParam(
                                "csat_retry",
                                "url",
                                uri.toString()
                            )
                            urlContainer.url?.let {
                                loadUrl(it)
                            }
                        }
                    }
                }
            }
            super.onReceivedError(view, request, error)
        }

        /**
         * Returning false lets the WebView load every navigation itself.
         */
        override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: android.webkit.WebResourceRequest?): Boolean {
            return false
        }
    }

    private inner class ConsoleLogChromeClient : android.webkit.WebChromeClient() {

        /**
         * Logs each console message with its line number while Logger is enabled. The return value
         * comes from the default client.
         */
        override fun onConsoleMessage(consoleMessage: android.webkit.ConsoleMessage?): Boolean {
            consoleMessage?.let {
                if (Logger.isEnabled()) {
                    Logger.log("##Console", "${it.lineNumber()}: ${it.message()}")
                }
            }
            return super.onConsoleMessage(consoleMessage)
        }
    }

    companion object
}
