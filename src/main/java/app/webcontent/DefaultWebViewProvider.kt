/*
 * Builds a web view for one piece of web content, loads its URL with retries, and returns the
 * container paired with the resulting controller. loadWebView injects the auth cookie and
 * assembles the contracts: insets, search, phone, reader mode, query params, headers, an optional
 * ready-bridge Book and any extra plugins. It then hands a deferred controller builder to
 * loadWithRetries. Load outcomes reach one LoadResultListener per loadWebView call, which the
 * controller shares with every later load that LoadRedirectHandler starts. loadWithRetries turns
 * these callbacks into suspension and reports onStart, then onSuccess or onError, to
 * bookItemListener.
 */
package app.webcontent

import action.Action
import dispatch.BlockState
import analytics.AnalyticsSender
import android.content.Context
import auth.AuthLauncher
import bridge.BridgeRequest
import builder.ReaderMode
import app.webview.WebViewBuilder
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.bdui.plus.content.PlusWebContent
import com.yandex.plus.log.api.LogPriority
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.api.insets.InsetsFromSystemElementMode
import com.yandex.plus.webview.core.WebViewCore
import plus.core.ContractSet
import contracts.WebViewContract
import torvoza.EngineContext
import errors.ErrorReason
import footer.FooterConfig
import footer.FooterItem
import footer.FooterState
import app.insets.InsetsFactory
import webview.WebViewInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.LoadingStateListener
import loadparams.LoadParams
import app.log.LogSink
import deeplink.actions.AnchorActionMap
import deeplink.actions.UrlActionResolver
import plus.webview.ssl.SslErrorResolverFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A null webViewFactory means no CallPhoneDirectiveHandler is built. onLoadStart and
 * extraHeadersProvider are optional per-URL map providers: onLoadStart feeds the query-params
 * contract, and extraHeadersProvider feeds the headers contract and the headers of every load.
 */
class DefaultWebViewProvider(
    private val sslErrorResolverFactory: SslErrorResolverFactory,
    private val webViewFactory: AuthLauncher?,
    private val authCookieInjector: BaseWebViewFragment,
    private val analyticsSender: AnalyticsSender,
    private val onLoadStart: ((String) -> Map<String, String>)?,
    private val extraHeadersProvider: ((String) -> Map<String, String>)?,
    private val mainDispatcher: CoroutineDispatcher,
    private val authScope: CoroutineScope,
    private val logger: LogSink,
) : ActionError {

    override suspend fun loadWebView(
        context: Context,
        engineContext: EngineContext,
        blockState: BlockState,
        scenarioInfo: ScenarioInfo,
        content: PlusWebContent,
        extraPlugins: Collection<WebViewContract>?,
        bookItemListener: BookItemListener,
        loadWebViewScope: CoroutineScope,
    ): Result<Pair<WebViewContainer, WebViewCore>> {

        // A failed cookie injection is only logged and never ends the load, so the page still
        // opens, just without the cookie.
        authCookieInjector.injectAuthCookie(content.urls.authUrl)
            .onSuccess {
                // takeIf returns null when the priority is disabled, so log is skipped entirely
                // rather than called and filtered.
                logger.takeIf { it.isEnabled(LogPriority.INFO) }?.log(
                    priority = LogPriority.INFO,
                    tag = TAG,
                    message = "Inject auth cookie succeeded"
                )
            }.onFailure {
                logger.takeIf { it.isEnabled(LogPriority.WARNING) }?.log(
                    priority = LogPriority.WARNING,
                    tag = TAG,
                    message = "Inject auth cookie failed, continuing without cookie"
                )
            }

        // This single string is used for the interceptors, the log lines, the bookItemListener
        // callbacks and the first loadUrl.
        val url = content.urls.url.toString()

        // Only the first FooterItem among the extra plugins supplies a config. It is null when
        // extraPlugins is null or has no FooterItem, and buildInterceptors then falls back to a
        // config with no insets.
        val footerConfig =
            extraPlugins?.filterIsInstance<FooterItem>()?.firstOrNull()?.config()

        val interceptors = buildInterceptors(
            context = context,
            engineContext = engineContext,
            blockState = blockState,
            url = url,
            headers = content.blockParameters,
            queryParamsProvider = onLoadStart,
            headersProvider = extraHeadersProvider,
            footerConfig = footerConfig,
        )
        // Only ON_READY_BRIDGE yields a Book; the other strategies give null, which listOfNotNull
        // drops on the next line.
        val (book, listener) = readyStrategyPair(content.loadingSettings.readySettings.strategy)
        // Built-in interceptors come first, then the Book, then the caller's plugins, which still
        // include any FooterItem used above.
        val plugins = interceptors + listOfNotNull(book) + (extraPlugins ?: emptyList())

        // Created once and captured by the provider lambda, so the container returned in the pair
        // is the one the controller was built into.
        val container = WebViewContainer(context)

        // Shared by the initial load, its retries and every redirect load started later for this
        // web view.
        val loadingStateListener = LoadResultListener()

        // The controller is not built here. loadWithRetries calls this lambda only after
        // registering for the result, so no callback from the new controller can arrive before a
        // continuation is waiting.
        var controllerProvider: () -> WebViewCore = {
            buildController(
                engineContext = engineContext,
                blockState = blockState,
                scenarioInfo = scenarioInfo,
                content = content,
                readyStrategyListener = listener,
                plugins = plugins,
                bookItemListener = bookItemListener,
                loadingStateListener = loadingStateListener,
                container = container,
                loadWebViewScope = loadWebViewScope,
            )
        }

        // headers is null here, so the first load sends only what extraHeadersProvider returns for
        // the URL, or no extra headers at all.
        return loadWithRetries(
            controllerProvider = controllerProvider,
            content = content,
            url = url,
            headers = null,
            bookItemListener = bookItemListener,
            loadingStateListener = loadingStateListener,
        ).map {
            // Runs only on success; a failure passes through as the WebContentException built in
            // loadWithRetries.
            Pair(container, it)
        }
    }

    private fun buildInterceptors(
        context: Context,
        engineContext: EngineContext,
        blockState: BlockState,
        url: String,
        headers: Map<String, String>?,
        queryParamsProvider: ((String) -> Map<String, String>)?,
        headersProvider: ((String) -> Map<String, String>)?,
        footerConfig: FooterConfig?,
    ): List<WebViewContract> {

        // Without a footer config both inset modes are NONE, the footer state is Default and
        // corners are not rounded.
        val scrollFeature = InsetsFactory().create(
            context = context,
            footerConfig = footerConfig ?: FooterConfig(
                topMode = InsetsFromSystemElementMode.NONE,
                bottomMode = InsetsFromSystemElementMode.NONE,
                footerState = FooterState.Default,
                roundedCornersEnabled = false,
            ),
        )

        // The content's block parameters go in as blockParameters; a null map becomes empty.
        val searchManager = AdminsSearchManager(
            engineContext = engineContext,
            blockState = blockState,
            blockParameters = headers ?: emptyMap(),
            logger = logger,
        )

        // Each redirect URL this handler loads gets fresh headers from headersProvider through
        // loadRedirect.
        val callPhoneHandler = webViewFactory?.let {
            CallPhoneDirectiveHandler(
                authLauncher = it,
                baseWebViewFragment = authCookieInjector,
                loadRedirect = { controller, redirectUrl ->
                    loadRedirect(headersProvider, controller, redirectUrl)
                },
                scope = authScope,
                logger = logger,
            )
        }
        val readerModeHandler = ReaderViewModel(
            sender = analyticsSender, logger = logger,
        )

        // Present only when a query provider was passed; it is tied to the initial URL.
        val queryParamsContract = queryParamsProvider?.let {
            QueryParamsContract(
                url = url,
                queryProvider = it,
            )
        }

        // Present only when a headers provider was passed; it is tied to the initial URL.
        val headersProviderContract = headersProvider?.let {
            HeadersProviderContract(
                url = url,
                headersProvider = it,
            )
        }

        // Null handlers are dropped, so the phone, query-params and headers contracts appear only
        // when their inputs exist; searchManager and readerModeHandler are always included.
        return listOfNotNull(
            scrollFeature,
            searchManager,
            callPhoneHandler,
            readerModeHandler,
            queryParamsContract,
            headersProviderContract,
        )
    }

    /**
     * A null retry in Error means the engine offers no way to repeat the load, and loadWithRetries
     * then stops retrying at once.
     */
    private sealed interface LoadingResult {
        data class Success(val webViewController: WebViewCore) : LoadingResult
        data class Error(
            val webViewController: WebViewCore,
            val error: Throwable,
            val retry: (() -> Unit)?,
        ) : LoadingResult
    }

    private class LoadResultListener : LoadingStateListener {
        /**
         * Volatile makes a newly set callback visible to whichever thread delivers the next load
         * result.
         */
        @Volatile
        private var listener: ((LoadingResult) -> Unit)? = null

        override fun onLoadSuccess(
            url: String?,
            params: LoadParams?,
            webViewController: WebViewCore?,
        ) {
            // A success without a controller is dropped, so any waiting continuation stays
            // suspended until a later result carries one.
            webViewController?.let { controller ->
                listener?.let { it(LoadingResult.Success(controller)) }
            }
        }

        override fun onLoadError(
            url: String?,
            params: LoadParams?,
            webViewController: WebViewCore?,
            throwable: Throwable,
            retry: (() -> Unit)?
        ) {
            webViewController?.let { controller ->
                listener?.let { it(LoadingResult.Error(controller, throwable, retry)) }
            }
        }

        /**
         * Retry notifications are ignored; only a final success or error resumes a waiting caller.
         */
        override fun onLoadRetry(
            url: String?,
            params: LoadParams?,
            webViewController: WebViewCore?,
        ) {
        }

        // Only the first result after registration resumes the continuation.
        fun awaitResult(continuation: Continuation<LoadingResult>) {
            var called = false
            var previous = listener
            // Each call wraps the previous listener, so a continuation registered earlier is
            // resumed by the next result too. The called flag keeps a second callback from
            // resuming the same continuation twice, which would throw.
            listener = { result ->
                previous?.invoke(result)
                previous = null
                if (!called) {
                    called = true
                    continuation.resume(result)
                }
            }
        }
    }

    /**
     * Unpacks the content's urls, loading settings, method handlers and redirect patterns for
     * createController, and adds this provider's logger.
     */
    private fun buildController(
        engineContext: EngineContext,
        blockState: BlockState,
        scenarioInfo: ScenarioInfo,
        content: PlusWebContent,
        readyStrategyListener: ReaderMode,
        plugins: List<WebViewContract>,
        bookItemListener: BookItemListener,
        loadingStateListener: LoadResultListener,
        container: WebViewContainer,
        loadWebViewScope: CoroutineScope,
    ): WebViewCore = createController(
        engineContext = engineContext,
        blockState = blockState,
        scenarioInfo = scenarioInfo,
        urls = content.urls,
        loadingSettings = content.loadingSettings,
        readyStrategyListener = readyStrategyListener,
        plugins = plugins,
        bookItemListener = bookItemListener,
        loadingStateListener = loadingStateListener,
        methodHandlers = content.methodHandlers,
        redirectPatterns = content.redirectPatterns,
        content = content,
        container = container,
        loadWebViewScope = loadWebViewScope,
        logger = logger,
    )

    private fun loadRedirect(
        headersProvider: ((String) -> Map<String, String>)?,
        controller: WebViewCore,
        redirectUrl: String
    ) {
        // Runs on mainDispatcher in a new scope, so the header provider and loadUrl execute there
        // whatever thread delivered the redirect.
        CoroutineScope(mainDispatcher).launch {
            // Null when no provider exists, and the redirect is then loaded without extra headers.
            val headers = headersProvider?.invoke(redirectUrl)
            controller.loadUrl(url = redirectUrl, headers = headers)
        }
    }

    /**
     * Waits for the first load result, then keeps invoking the engine's retry callback with a
     * growing delay while results are errors that still offer a retry. It ends in a Result that
     * mirrors the final LoadingResult.
     */
    private suspend fun loadWithRetries(
        controllerProvider: () -> WebViewCore,
        content: PlusWebContent,
        url: String,
        headers: Map<String, String>?,
        bookItemListener: BookItemListener,
        loadingStateListener: LoadResultListener,
    ): Result<WebViewCore> {

        logger.takeIf { it.isEnabled(LogPriority.INFO) }?.log(
            priority = LogPriority.INFO,
            tag = TAG,
            message = "Loading started; url = $url"
        )
        // Called once per loadWithRetries call, before any load starts; retries do not call it
        // again.
        bookItemListener.onStart(url)

        // Registration happens before the controller is built and loadUrl is called, so the result
        // of this load is guaranteed to find the continuation.
        var result = suspendCoroutine { continuation ->
            loadingStateListener.awaitResult(continuation)

            val controller = controllerProvider()

            controller.loadUrl(
                url = url,
                headers = when {
                    // When both maps exist they are merged, and the provider's values win on equal
                    // keys: request {A=1} plus provider {A=2, B=3} sends {A=2, B=3}.
                    headers != null && extraHeadersProvider != null -> headers + extraHeadersProvider.invoke(url)
                    // With no request headers, only the provider's map is sent, or null when there
                    // is no provider.
                    headers == null -> extraHeadersProvider?.invoke(url)
                    else -> headers
                }
            )
        }

        val error = result as? LoadingResult.Error
        // Retrying starts only when the first result is an Error with a retry callback. A failure
        // without retry skips straight to the final error branch.
        if (error?.retry != null) {
            logger.takeIf { it.isEnabled(LogPriority.ERROR) }?.logException(
                priority = LogPriority.ERROR,
                tag = TAG,
                throwable = error.error,
                message = "WebView loading failed!"
            )

            // Example: initialDelayMillis 500, delayIncrementMillis 250 and maxRetries 3 wait 500,
            // 750 and 1000 ms before the three retries. Negative delays are clamped to 0, and
            // maxRetries of 0 or less skips the loop.
            var retryIndex = 0
            var delayMillis =
                content.loadingSettings.retrySettings.initialDelayMillis.coerceAtLeast(0L)
            val delayIncrement =
                content.loadingSettings.retrySettings.delayIncrementMillis.coerceAtLeast(0L)
            val maxRetries =
                content.loadingSettings.maxRetries
            while (retryIndex < maxRetries) {
                val currentResult =
                    result as? LoadingResult.Error ?: break
                val retry = currentResult.retry ?: break
                retryIndex++
                logger.takeIf { it.isEnabled(LogPriority.INFO) }?.log(
                    priority = LogPriority.INFO,
                    tag = TAG,
                    message = "Loading retry $retryIndex with delay milliseconds = $delayMillis"
                )
                // delay suspends cancellably, so cancelling the calling coroutine ends the retry
                // sequence here.
                delay(delayMillis)
                delayMillis += delayIncrement
                // Each retry registers a new continuation before triggering the engine's retry,
                // and waits for that retry's own result.
                result = suspendCoroutine { continuation ->
                    loadingStateListener.awaitResult(continuation)
                    retry.invoke()
                }
            }
        }

        return when (result) {
            is LoadingResult.Error -> {
                logger.takeIf { it.isEnabled(LogPriority.ERROR) }?.logException(
                    priority = LogPriority.ERROR,
                    tag = TAG,
                    throwable = result.error,
                    message = "WebView loading failed!"
                )

                // The raw error is wrapped with the content and LOAD_FAILED, so the listener and
                // the caller receive the same exception.
                val failedStateException = WebContentException(
                    null,
                    result.error,
                    content,
                    ErrorReason.LOAD_FAILED,
                )
                bookItemListener.onError(url, failedStateException)

                Result.failure(failedStateException)
            }

            is LoadingResult.Success -> {
                logger.takeIf { it.isEnabled(LogPriority.INFO) }?.log(
                    priority = LogPriority.INFO,
                    tag = TAG,
                    message = "WebView loading succeeded"
                )

                bookItemListener.onSuccess(url)

                Result.success(result.webViewController)
            }
        }
    }

    /**
     * Pairs each ready strategy with a ReaderMode, and with a Book only when the page signals
     * readiness through the bridge.
     */
    private fun readyStrategyPair(
        readyStrategy: PlusWebContent.ReadyStrategy,
    ): Pair<Book?, ReaderMode> = when (readyStrategy) {
        PlusWebContent.ReadyStrategy.ON_PAGE_FINISHED ->
            null to ReaderMode.CommentEvent

        // One Book instance is both returned as a plugin and wrapped in ReaderMode.ViewState,
        // linking the contract added to the web view with the ready strategy.
        PlusWebContent.ReadyStrategy.ON_READY_BRIDGE ->
            Book(logger).let { it to ReaderMode.ViewState(it) }

        PlusWebContent.ReadyStrategy.CLIENT_BRIDGE ->
            null to ReaderMode.Loaded
    }

    private fun createController(
        engineContext: EngineContext,
        blockState: BlockState,
        scenarioInfo: ScenarioInfo,
        urls: PlusWebContent.TemplatedWebUrls,
        loadingSettings: PlusWebContent.LoadingSettings,
        readyStrategyListener: ReaderMode,
        plugins: List<WebViewContract>,
        bookItemListener: BookItemListener,
        loadingStateListener: LoadResultListener,
        methodHandlers: Map<String, Any>,
        redirectPatterns: Map<String, Any>,
        content: PlusWebContent,
        container: WebViewContainer,
        loadWebViewScope: CoroutineScope,
        logger: LogSink,
    ): WebViewCore {
        // Both matchers are built from the content's maps and are passed to ExternalActionHandler
        // as its action lookups.
        val urlActionResolver = UrlActionResolver(methodHandlers)
        val anchorActionMap = AnchorActionMap(redirectPatterns)
        // Every HTTP URL passes onCheckHttpUrl. Matched actions go to
        // engineContext.actionDispatcher along with this block's state.
        val externalActionHandler = ExternalActionHandler(
            webUrls = urls,
            getAction = urlActionResolver::matchUri,
            getAnchorAction = anchorActionMap::matchUri,
            reloadStrategy = loadingSettings.reloadStrategy,
            onCheckHttpUrl = { _ -> true },
            onAction = { action -> dispatchAction(engineContext, blockState, action) },
            logger = logger,
        )
        // Requests the external handler declines start a new loadWithRetries in loadWebViewScope
        // on the same controller.
        val loadRedirectHandler = LoadRedirectHandler(
            baseRedirectHandler = externalActionHandler,
            startLoadJob = { controller, request ->
                launchStartLoad(
                    loadWebViewScope,
                    content,
                    bookItemListener,
                    loadingStateListener,
                    controller,
                    request
                )
            }
        )
        // The SSL resolver is keyed by scenario and initial URL, and the ready timeout comes from
        // the content's ready settings.
        return WebViewBuilder(
            container = container,
            contractSet = ContractSet.create(plugins),
            sslErrorSpec = sslErrorResolverFactory.create(
                scenarioKey(
                    scenarioInfo,
                    urls.url.toString()
                )
            ),
            isDebugEnabled = false,
            mainDispatcher = mainDispatcher,
            logger = logger,
        )
            .setTimeoutMillis(loadingSettings.readySettings.timeoutMillis)
            .setLoadingStateListener(loadingStateListener)
            .setReadyStrategy(readyStrategyListener)
            .setResourceLoadHandler(loadRedirectHandler)
            .disableDefaultHandler()
            .build()
    }

    private fun scenarioKey(scenarioInfo: ScenarioInfo, url: String): String {
        // For a ScenarioInfo whose string form is S and a URL u, the key is S(u).
        return "$scenarioInfo($url)"
    }

    private fun dispatchAction(engineContext: EngineContext, blockState: BlockState, action: Action) {
        engineContext.actionDispatcher.dispatch(action, blockState)
    }

    private fun launchStartLoad(
        scope: CoroutineScope,
        content: PlusWebContent,
        bookItemListener: BookItemListener,
        loadingStateListener: LoadResultListener,
        controller: WebViewCore,
        request: BridgeRequest
    ): Job {
        // Runs in loadWebViewScope, so cancelling that scope or the returned job also stops this
        // load's pending retries.
        return scope.launch {
            val url = request.uri.toString()
            val headers = request.headers
            // The outcome goes to bookItemListener, and the returned Result is dropped. It also
            // re-registers the shared listener; a suspended earlier call is resumed by the same result.
            loadWithRetries(
                controllerProvider = { controller },
                content = content,
                url = url,
                headers = headers,
                bookItemListener = bookItemListener,
                loadingStateListener = loadingStateListener,
            )
        }
    }

    /**
     * Keeps at most one started load job at a time for the web view it handles.
     */
    private class LoadRedirectHandler(
        private val baseRedirectHandler: WebViewInterceptor,
        private val startLoadJob: (WebViewCore, BridgeRequest) -> Job,
    ) : WebViewInterceptor {

        private var job: Job? = null

        override fun handleRequest(
            controller: WebViewCore,
            request: BridgeRequest
        ): Boolean {
            // A new request cancels the previous load job first, so a newer request supersedes an
            // older redirect load that is still retrying.
            job?.cancel()
            job = null
            // A true result from the base handler means it handled the request, and no load job is
            // started.
            if (!baseRedirectHandler.handleRequest(controller, request)) {
                job = startLoadJob.invoke(controller, request)
            }
            // Always true: every request counts as handled here, by the base handler or by the
            // launched load.
            return true
        }
    }

    companion object {
        /**
         * Tag attached to every log line this provider writes.
         */
        private const val TAG = "DefaultWebViewProvider"
    }
}
