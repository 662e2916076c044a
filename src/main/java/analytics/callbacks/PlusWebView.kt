/*
 * Wraps the web view found in the container and wires the base view's page start, finish and
 * navigation callbacks into broadcaster objects and coroutine-launched listener calls. Loads go
 * through onLoadUrl, which builds the request with the HTTP factory and asks the security checker.
 * Only if the request is allowed does it pass the URL to the base view and notify the security and
 * loading listeners. Navigation state moves from historyStateChangedListener into a shared flow
 * that the toolbar container holder reads. Attach, detach, resume and pause go to a
 * ViewLifecycleDispatcher, and container holders and the footer insets controller are built on
 * first request and then reused.
 */
package analytics.callbacks

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import kotlinx.coroutines.CoroutineDispatcher
import app.coroutines.CoroutineScope
import app.coroutines.JobFactory
import app.coroutines.launch
import app.log.LogSink
import app.support.cancelScope
import app.support.createSharedFlow
import app.webview.LifecycleListener
import app.webview.PageLoadCallback
import com.yandex.plus.webview.R
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.api.container.WebViewContainerType
import com.yandex.plus.webview.core.BaseWebView
import com.yandex.plus.webview.core.WebViewErrorListener
import com.yandex.plus.webview.core.resource.WebViewNavigationReason
import kotlinx.coroutines.flow.MutableSharedFlow
import net.rentarex.HttpRequestFactory
import web.listeners.WebRequestListenerBroadcaster
import webview.bridge.BridgeRequest
import webview.container.WebViewContainerHolder
import webview.footer.FooterInsetsController
import webview.footer.FooterInsetsProvider
import webview.security.UrlSecurityChecker
import webview.ssl.SslErrorResolver
import webview.toolbar.WebViewToolbarData
import webview2.ContainerHolder
import webview2.ContainerProvider
import webview2.toolbar.ToolbarContainerHolder
import java.util.concurrent.CopyOnWriteArraySet

internal class PlusWebView(
    private val webViewContainer: WebViewContainer,
    private val httpRequestCreator: HttpRequestFactory,
    webViewErrorListener: WebViewErrorListener,
    sslErrorResolver: SslErrorResolver,
    webViewJSInterfacesBuilder: (WebView) -> Unit,
    isDebug: Boolean,
    mainDispatcher: CoroutineDispatcher,
    onBridgeMessage: ((String) -> Unit)? = null,
    onDialogRequest: ((String, PageStatisticsCallback) -> Unit)? = null,
    onFileChooser: ((String?) -> Unit)? = null,
    onPageTitle: ((String, String) -> Unit)? = null,
    isSecure: Boolean = true,
    private val securityChecker: UrlSecurityChecker = UrlSecurityChecker.Default,
    private val loadingStateListener: PageUrlListenerList = PageUrlListenerList(),
    private val historyStateChangedListener: StateChangeBroadcaster = StateChangeBroadcaster(),
    private val securityListener: WebRequestListenerBroadcaster = WebRequestListenerBroadcaster(),
    logger: LogSink,
) : BaseWebView(
    webViewContainer.findViewById(R.id.plus_webview),
    logger,
    webViewErrorListener = webViewErrorListener,
    javascriptInterfaceBuilder = webViewJSInterfacesBuilder,
    onGetFile = onFileChooser,
    onPageTitle = onPageTitle,
    onBridgeMessage = onBridgeMessage,
    onNavigationListener = historyStateChangedListener::onStateChanged,
    onGetDialog = onDialogRequest,
    onPageFinish = { _, url -> loadingStateListener.onUrlFinished(url) },
    onPageStart = { _, url -> loadingStateListener.onUrlStarted(url) },
    sslErrorResolver = sslErrorResolver,
    isDebug = isDebug,
    isSecure = isSecure,
), ContainerProvider, FooterInsetsProvider {

    // Work launched here runs on mainDispatcher, and the scope is handed to cancelScope when the
    // container detaches.
    private val scope = CoroutineScope(mainDispatcher + JobFactory.createJob())
    // Created on first access, which in this class happens when the toolbar holder is built; later
    // state changes emit into that same instance.
    private val eventFlowLazy = lazy { createEventFlow() }
    private val eventFlow get() = eventFlowLazy.value

    // Holds one holder per container type, so each type's view lookup and holder setup run only
    // once.
    private val containerCache = mutableMapOf<WebViewContainerType, WebViewContainerHolder>()
    private val lifecycleDispatcher = ViewLifecycleDispatcher()
    // Because this is a set, adding the same callback twice has no effect, and since iteration
    // works on a snapshot, callbacks may be added during dispatch.
    private val loadingListeners = CopyOnWriteArraySet<PageLoadCallback>()

    private var footerInsets: FooterInsetsController? = null

    // Attach tracking starts at construction, so listeners added later still get the current
    // attach state through the dispatcher's replay.
    init {
        observeAttachState()
    }

    private fun observeAttachState() {
        // The listener only fires on future changes, so a container already in a window is
        // reported as attached here.
        if (webViewContainer.isAttachedToWindow) lifecycleDispatcher.dispatchAttached()
        webViewContainer.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    lifecycleDispatcher.dispatchAttached()
                }

                override fun onViewDetachedFromWindow(view: View) {
                    // The scope is cancelled before the lifecycle listeners hear of the detach.
                    cancelScope(scope)
                    lifecycleDispatcher.dispatchDetached()
                }
            }
        )
    }

    // This is called only when the toolbar holder is first built, and the cache keeps it from
    // registering the forwarding listener twice.
    private fun observeHistoryState() {
        historyStateChangedListener.addListener { url, title, canGoBack ->
            postStateChange(url, title, canGoBack)
        }
    }

    private fun postStateChange(url: String, title: String?, canGoBack: Boolean) {
        eventFlow.tryEmit(WebViewToolbarData(url, title, canGoBack))
    }

    private fun createEventFlow(): MutableSharedFlow<WebViewToolbarData> =
        createSharedFlow()

    fun addLoadingListener(listener: PageLoadCallback) {
        loadingListeners.add(listener)
    }

    fun addLifecycleListener(listener: LifecycleListener) {
        lifecycleDispatcher.addListener(listener)
    }

    override fun onResume() {
        // Listeners see the resume only after the base view has resumed.
        super.onResume()
        lifecycleDispatcher.dispatchResume()
    }

    override fun onPause() {
        // Listeners see the pause before the base view pauses.
        lifecycleDispatcher.dispatchPause()
        super.onPause()
    }

    override fun onPageStarted() {
        // The listeners and the base handler run later inside a coroutine, not within this call,
        // and listeners are notified before super.
        scope.launch {
            loadingListeners.forEach { it.onStarted() }
            super.onPageStarted()
        }
    }

    // For example, a URL rejected by securityChecker produces only onRequestFinished, with no
    // onRequestStarted, no loading callback and no load.
    override fun onLoadUrl(url: String, headers: Map<String, String>) {
        scope.launch {
            // The check and the load both use the factory's URL and headers, not the raw
            // arguments.
            val httpRequest = httpRequestCreator.createRequest(url, headers)

            val request = BridgeRequest.Navigation(
                Uri.parse(httpRequest.url),
                httpRequest.headers,
                WebViewNavigationReason.OTHER
            )

            // The page is loaded only when the security checker allows the request
            when (securityChecker.isAllowed(request)) {
                true -> {
                    securityListener.onRequestStarted(request)
                    loadingListeners.forEach { it.onStarted() }
                    super.onLoadUrl(httpRequest.url, httpRequest.headers)
                }

                false -> securityListener.onRequestFinished(request)
            }
        }
    }

    // The controller is created on the first call from the container and reused afterwards.
    override fun getFooterInsetsController(): FooterInsetsController {
        if (footerInsets == null) {
            footerInsets = FooterInsetsController(webViewContainer)
        }
        return footerInsets as FooterInsetsController
    }

    override fun onPageFinished() {
        scope.launch {
            loadingListeners.forEach { it.onFinished() }
            super.onPageFinished()
        }
    }

    override fun getContainerHolder(containerType: WebViewContainerType): WebViewContainerHolder {
        // A cached holder is returned as is, so the TOOLBAR branch's side effects below run only
        // once.
        if (containerCache.containsKey(containerType)) {
            return containerCache[containerType]!!
        }

        val containerId: Int = when (containerType) {
            WebViewContainerType.TOOLBAR -> R.id.plus_webview_toolbar_container
            WebViewContainerType.FOOTER -> R.id.plus_webview_footer_container
            WebViewContainerType.MAIN -> R.id.plus_webview_full_size_container
        }
        // The cast fails if the layout lacks this ID or the view is not a ViewGroup.
        val container = webViewContainer.findViewById<View>(containerId) as ViewGroup

        val containerHolder = when (containerType) {
            // Only the toolbar holder receives the state flow, and building it starts forwarding
            // navigation changes into that flow.
            WebViewContainerType.TOOLBAR -> {
                observeHistoryState()
                ToolbarContainerHolder(container, eventFlow)
            }
            else -> ContainerHolder(container)
        }

        containerCache[containerType] = containerHolder
        return containerHolder
    }
}
