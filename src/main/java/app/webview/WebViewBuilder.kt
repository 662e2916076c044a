/*
 * Assembles a web view controller from a container, a set of contracts and optional callbacks
 * gathered through chained setters. Calling build joins the contracts and a readiness
 * configuration into one feature list. It then sorts that list's items by type into the security
 * checker, request-policy chain, error listener, script hook, URL listeners and request filters
 * handed to the new view. After the view exists, configure binds containers, insets, readiness
 * listeners and every feature to it. Setter values are read only when build runs, and each build
 * reads them again to make a fresh feature list and view.
 */
package app.webview

import concurrency.MainDispatcher
import plus.core.ContextualValueProvider
import plus.core.ContractSet
import plus.core.PlusFeatures
import plus.core.ReadinessListener
import webview.WebViewInterceptor
import security.UrlSecurityChecker
import security.WebRequestListener
import hook.ViewControllerHook
import url.UrlBuilder
import container.ContainerController
import ssl.SslErrorResolver
import analytics.callbacks.PageUrlListenerList
import analytics.callbacks.PlusWebView
import webview2.WebViewContainerUtils
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewController
import com.yandex.plus.webview.core.WebViewErrorListener
import com.yandex.plus.webview.core.WebViewHooks.ScriptRegistry
import com.yandex.plus.webview.internal.security.CombinedWebViewRequestSecurityChecker
import contracts.ContractUrlBuilder
import app.log.LogSink
import feature.FeatureList
import readiness.LoadingStateListener
import readiness.ReadinessConfig
import readiness.ReadinessRegistry
import insets.FooterItem
import insets.applyInsetsControllers
import webview.policy.CompositeRequestPolicy
import webview.policy.RedirectDepthPolicy
import webview.policy.SecurityRequestPolicy
import defaults.DefaultUrlCreator
import web.listeners.WebRequestListenerBroadcaster
import android.net.Uri
import android.webkit.ValueCallback
import java.util.concurrent.TimeUnit

class WebViewBuilder(
    private val webViewContainer: WebViewContainer,
    private val contracts: ContractSet,
    private val sslErrorResolver: SslErrorResolver,
    private val strictMode: Boolean,
    private val mainDispatcher: MainDispatcher,
    private val logger: LogSink,
) {
    /**
     * interceptRequest, filePicker and pageCallback stay null unless set and reach the view as
     * they are, while resourceLoadHandler and urlCreator are replaced by defaults when null.
     */
    private var interceptRequest: ((Any?) -> Any?)? = null
    private var resourceLoadHandler: WebViewInterceptor? = null
    private var filePicker: (((Array<Uri>?) -> Unit) -> Unit)? = null
    private var pageCallback: ((Any?, Any?) -> Any?)? = null
    private var urlCreator: UrlBuilder? = null
    private var loadingStateListener: LoadingStateListener? = null
    /**
     * defaultHandlerEnabled decides whether a resource handler heads the policy chain; sandboxed
     * starts true and only disableSandbox changes it.
     */
    private var defaultHandlerEnabled = true
    private var sandboxed = true
    private var timeoutMillis: Long = defaultTimeoutMillis
    private var readyStrategy: UrlLoadStrategy = UrlLoadStrategy.Loaded

    /**
     * Called both for the combined checker and for one SecurityRequestPolicy per checker, so each
     * checker feature is wrapped twice.
     */
    private fun filterSecurityCheckers(features: FeatureList): List<UrlSecurityChecker> =
        features.items.filterIsInstance<UrlSecurityChecker>()

    private fun createSecurityChecker(features: FeatureList): UrlSecurityChecker =
        CombinedWebViewRequestSecurityChecker(filterSecurityCheckers(features), CombinedWebViewRequestSecurityChecker.Strategy.ALL)

    private fun collectRequestFilters(features: FeatureList): WebRequestListenerBroadcaster {
        val broadcaster = WebRequestListenerBroadcaster()
        features.items.filterIsInstance<WebRequestListener>().forEach(broadcaster::addListener)
        return broadcaster
    }

    /**
     * The lambda captures the feature list, so hooks are added only when the view calls it with a
     * registry, not during build.
     */
    private fun createUriHandler(features: FeatureList): (ScriptRegistry) -> Unit = { registry -> applyScripts(features, registry) }

    private fun applyScripts(features: FeatureList, registry: ScriptRegistry) {
        features.items.filterIsInstance<ViewControllerHook>().forEach { hook: ViewControllerHook -> registry.add(hook) }
    }

    private fun collectUrlListeners(features: FeatureList): PageUrlListenerList {
        val listeners = PageUrlListenerList()
        features.items.filterIsInstance<UrlListener>().forEach(listeners::addListener)
        return listeners
    }

    private fun createPlugins(features: FeatureList): WebViewErrorListener =
        WebViewErrorListener.factory(features.items.filterIsInstance<WebViewErrorListener>())

    /**
     * Chain order is the default handler, then one security policy per checker, then feature
     * interceptors; with the default enabled, two checkers and one interceptor feature the list
     * holds four entries, and disableDefaultHandler makes it three.
     */
    private fun createResourceLoader(features: FeatureList): CompositeRequestPolicy {
        val defaultHandlers: List<WebViewInterceptor> = if (defaultHandlerEnabled) listOf(resolveResourceLoadHandler()) else emptyList()
        val checkers: List<UrlSecurityChecker> = filterSecurityCheckers(features)
        val securityPolicies: List<SecurityRequestPolicy> = checkers.map(::SecurityRequestPolicy)
        val list = defaultHandlers + securityPolicies + features.items.filterIsInstance<WebViewInterceptor>()
        return CompositeRequestPolicy(list)
    }

    /**
     * A handler from setResourceLoadHandler replaces RedirectDepthPolicy, and it is not used at
     * all once the default handler is disabled.
     */
    private fun resolveResourceLoadHandler(): WebViewInterceptor =
        resourceLoadHandler ?: RedirectDepthPolicy()

    private fun configure(view: PlusWebView, features: FeatureList) {
        WebViewContainerUtils.bind(features.items.filterIsInstance<ContainerController>(), view)
        applyInsetsControllers(features.items.filterIsInstance<FooterItem>(), view)
        // Only the first registry is used; if there is none, ReadinessListener features are
        // registered nowhere.
        val registry = features.items.filterIsInstance<ReadinessRegistry>().firstOrNull()
        if (registry != null) {
            features.items.filterIsInstance<ReadinessListener>().forEach(registry::register)
        }
        // Every feature, whatever other types it has, is added as lifecycle and loading listener
        // and then bound with the whole list, after the typed bindings above.
        features.items.forEach { feature: PlusFeatures ->
            view.addLifecycleListener(feature)
            view.addLoadingListener(feature)
            feature.bind(view, features)
        }
    }

    fun build(): WebViewController {
        // Built from the current field values, so setters called after build do not change this
        // controller.
        val readinessConfig = ReadinessConfig(timeoutMillis, loadingStateListener, readyStrategy, mainDispatcher)

        // When several contracts provide a value, the last one wins; its value for the view's
        // context sets the background color before the view wrapper is made.
        val valueProvider = contracts.contracts.filterIsInstance<ContextualValueProvider>().lastOrNull()
        if (valueProvider != null) {
            webViewContainer.webView.setBackgroundColor(valueProvider.getValue(webViewContainer.webView.context))
        }

        // Appending readinessConfig lets the same type filters find it as find the contracts.
        val features = FeatureList(contracts.contracts + readinessConfig)
        val urlBuilder = ContractUrlBuilder(features, urlCreator ?: DefaultUrlCreator())
        val errorListener = createPlugins(features)
        val uriHandler = createUriHandler(features)
        // A bound reference to a chain created now, so the chain is fixed for this view.
        val loadResource = createResourceLoader(features)::handleLoadResource

        // configure runs on the new view inside also, so the caller receives it already bound.
        return PlusWebView(
            webViewContainer, urlBuilder, errorListener, sslErrorResolver, uriHandler, strictMode,
            mainDispatcher, interceptRequest, loadResource, filePicker, pageCallback,
            sandboxed, createSecurityChecker(features), collectUrlListeners(features),
            requestFilters = collectRequestFilters(features), logger = logger,
        ).also { configure(it, features) }
    }

    fun disableSandbox() = this.apply { sandboxed = false }
    fun disableDefaultHandler() = this.apply { defaultHandlerEnabled = false }

    /**
     * setContentCallback and setMultipleContents write the same field, so whichever is called last
     * decides the file picker.
     */
    fun setContentCallback(get: (ValueCallback<Array<Uri>>?) -> Unit) = this.apply {
        // Wraps the function-style result receiver into a ValueCallback for the caller.
        filePicker = { uris -> get(ValueCallback { value -> uris(value) }) }
    }
    fun setMultipleContents(multi: ((Array<Uri>?) -> Unit) -> Unit) = this.apply { filePicker = multi }
    fun setLoadingStateListener(listener: LoadingStateListener) = this.apply { loadingStateListener = listener }
    /**
     * The value is not range-checked and goes straight into ReadinessConfig at build time.
     */
    fun setTimeoutMillis(n: Long) = this.apply { timeoutMillis = n }
    fun setReadyStrategy(strategy: UrlLoadStrategy) = this.apply { readyStrategy = strategy }
    fun setInterceptRequest(fn: (Any?) -> Any?) = this.apply { interceptRequest = fn }
    fun setPageCallback(fn: (Any?, Any?) -> Any?) = this.apply { pageCallback = fn }
    fun setResourceLoadHandler(handler: WebViewInterceptor) = this.apply { resourceLoadHandler = handler }
    fun setUrlCreator(creator: UrlBuilder) = this.apply { urlCreator = creator }

    companion object {
        /**
         * Ten seconds, which is 10 000 ms, used when setTimeoutMillis is never called.
         */
        private val defaultTimeoutMillis = TimeUnit.SECONDS.toMillis(10L)
    }
}
