/*
 * Hosts a web page inside the app, or hands its URL off to a Custom Tab or an external browser,
 * and keeps the screen's loading and presentation state. startLoad resets the state to Loading and
 * then either launches a browser intent or builds the page URL, refreshes cookies and starts an 8
 * second timeout. The WebView layer reports back through the WebViewCallbacks overrides, which
 * move the loading state to Ready or Error. JavaScript bridge messages are handled only for hosts
 * whose whitelist entry enables events. One-off commands go back to the UI through two buffered
 * channels, errorFlow and eventFlow.
 */
package com.lanvivan.feature.webview.impl

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import broadcast.BroadcastSender
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.lanvivan.common.android.findActivity
import com.lanvivan.common.android.isNightMode
import com.lanvivan.common.android.isTablet
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.passport.PassportAuthorizer
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.pxToDp
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.configs.WhitelistConfig
import com.lanvivan.feature.flags.api.domain.configs.WhitelistItem
import com.lanvivan.feature.webview.api.AuthType
import com.lanvivan.feature.webview.api.NavigationBarStyle
import com.lanvivan.feature.webview.api.PresentationMode
import com.lanvivan.feature.webview.api.WebViewParams
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import destinations.WebViewDestinations
import navigation.NavigationFacade
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import app.language.AppLanguageProvider
import navigation.Router
import webview.WebViewNavigator
import org.json.JSONException
import org.json.JSONObject
import app.platform.CoroutineUtils
import app.sharing.ShareAnalyticsParams
import app.sharing.ShareDialogLauncher
import app.subscription.access.AccessLevelsManager
import uri.UriChecks
import uri.appendOptionalParameter
import javax.inject.Inject

@HiltViewModel
internal class WebViewViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val passportWrapper: PassportAuthorizer,
    private val destinations: WebViewDestinations,
    private val router: Router,
    private val shareManager: ShareDialogLauncher,
    private val reporter: WebViewAnalytics,
    @ApplicationContext private val appContext: Context,
    private val appLanguageProvider: AppLanguageProvider,
    private val flagsManager: FlagsManager,
    private val webViewNavigator: WebViewNavigator,
    private val accessLevelsManager: AccessLevelsManager,
) : ViewModel(), WebViewCallbacks {

    /**
     * Required navigation argument stored under the key "params"; if it is missing, construction
     * fails with IllegalStateException carrying this message.
     */
    val params: WebViewParams = checkNotNull(savedState.get<WebViewParams>("params")) {
        "webview params are required"
    }

    private val _state = MutableStateFlow(WebViewState())

    val state: StateFlow<WebViewState> = _state.asStateFlow()

    /**
     * Read when the page URL is built and when the background color is chosen, so a change only
     * takes effect on the next startLoad.
     */
    var isDarkTheme: Boolean = appContext.isNightMode()

    /**
     * Read once at construction; the cast throws ClassCastException if the flag returns any other
     * config type.
     */
    private val whitelist: List<WhitelistItem> =
        (flagsManager
            .getConfig(FlagsManager.Flag.WHITELIST) as WhitelistConfig)
            .whitelist

    /**
     * Each channel is consumed through receiveAsFlow, so every message goes to one collector only,
     * and messages sent before collection starts wait in the buffer.
     */
    private val _errorFlow = Channel<WebViewMessage>(Channel.BUFFERED)
    val errorFlow: Flow<WebViewMessage> = _errorFlow.receiveAsFlow()

    private val _eventFlow = Channel<WebViewMessage2>(Channel.BUFFERED)
    val eventFlow: Flow<WebViewMessage2> = _eventFlow.receiveAsFlow()

    private var loadJob: Job? = null
    private var reloadTimeoutJob: Job? = null

    /**
     * Last height passed to onProgressChanged; a value above zero is treated as "keyboard visible"
     * by publishState.
     */
    private var contentHeight: Int = 0

    init {
        reporter.currentUrl = params.url
    }

    /**
     * Tablets show SHEET and FULL_SCREEN as a Popup. PUSH gets a header only with the DEFAULT
     * navigation bar style, titled from params or, once the page loads, by updateTitle.
     */
    private fun resolveToolbarState(): PresentationState {
        val isPopup = appContext.isTablet()
        return when (params.presentationMode) {
            PresentationMode.IN_APP_BROWSER -> PresentationState.FullScreen
            PresentationMode.EXTERNAL_BROWSER -> PresentationState.FullScreen

            PresentationMode.SHEET -> if (isPopup) PresentationState.Popup else PresentationState.Sheet
            PresentationMode.FULL_SCREEN -> if (isPopup) PresentationState.Popup else PresentationState.FullScreen

            PresentationMode.PUSH -> {
                if (params.navigationBarStyle == NavigationBarStyle.DEFAULT) {
                    PresentationState.FullScreenWithHeader(
                        headerTitle = params.title.orEmpty(),
                    )
                } else {
                    PresentationState.FullScreen
                }
            }
        }
    }

    /**
     * App deep links, checked by host or by scheme, go through the router as internal deep links.
     * Any other URI reopens this feature in in-app browser mode.
     */
    private fun openUri(uri: Uri) {
        reporter.trackDeeplink(uri.toString())
        if (UriChecks.isLanvivanUri(uri) || UriChecks.isLanvivanScheme(uri)) {
            val lanvivanUri = DeepLinkScreenParams(deepLink = uri.toString(), isInternal = true)
            router.navigateTo(
                destinations.deepLinkScreen(lanvivanUri),
            )
        } else {
            openUriInMode(uri, true)
        }
    }

    /**
     * Returns true when the app handled the URI itself, so the WebView must not load it. The close
     * string is checked before openIn. An openIn that is null or not recognised falls through to
     * openUri.
     */
    private fun handleUrlOverride(uri: Uri, openIn: String?): Boolean {

        if (uri.toString() == params.closeString) {
            onNavigateBackRequested()
            return true
        }

        when(openIn) {
            "keepWebview" -> {
                return false
            }

            "externalBrowser" -> {
                openUriInMode(uri, false)
                return true
            }

            "inAppBrowser" -> {
                openUriInMode(uri, true)
                return true
            }
        }

        openUri(uri)
        return true
    }

    /**
     * True as soon as any whitelist entry matches the page host and allows auth. return@forEach
     * only skips to the next item, but the result is already set by then. A URL with no host gives
     * false.
     */
    private fun isAuthAvailable(): Boolean {

        val host = params.url.toUri().host ?: return false

        var result = false
        whitelist.forEach { whitelistItem ->
            if (host.compareWithWhitelist(whitelistItem.host) && whitelistItem.authAvailable) {
                result = true
                return@forEach
            }
        }

        Logger.d(TAG) { "isAuthAvailable(): host $host, result $result" }

        return result
    }

    /**
     * Same host matching as isAuthAvailable, but on the eventsAvailable flag. onJavascriptMessage
     * and the ready-event wait in onPageFinished both depend on it.
     */
    private fun isBridgeAvailable(): Boolean {

        val host = params.url.toUri().host ?: return false

        var result = false
        whitelist.forEach { whitelistItem ->
            if (host.compareWithWhitelist(whitelistItem.host) && whitelistItem.eventsAvailable) {
                result = true
                return@forEach
            }
        }

        Logger.d(TAG) { "isBridgeAvailable(): host $host, result $result" }

        return result
    }

    private val isBrowserMode: Boolean
        get() = params.presentationMode == PresentationMode.IN_APP_BROWSER ||
                params.presentationMode == PresentationMode.EXTERNAL_BROWSER

    /**
     * Matches the exact host or any subdomain: "news.example.com" matches "example.com", but
     * "badexample.com" does not, because of the leading dot.
     */
    private fun String.compareWithWhitelist(hostInWhitelist: String): Boolean {
        return this == hostInWhitelist || this.endsWith(".$hostInWhitelist")
    }

    /**
     * The passport call is wrapped in runCatching, and a null result also keeps the URL, so an
     * auth failure falls back to the plain URL with its scheme.
     */
    private suspend fun resolveUrl(): String {
        var url = UriChecks.withScheme(params.url)
        if (params.authType == AuthType.COOKIE && isAuthAvailable()) {
            runCatching {
                url = passportWrapper.getAuthorizationUrl(url) ?: url
            }
        }

        return url
    }

    private suspend fun resolveUrlInternal() {
        val url = resolveUrl()

        if (params.presentationMode == PresentationMode.IN_APP_BROWSER) {
            openInAppBrowser(url)
        } else {
            openExternalBrowser(url)
        }
    }

    private suspend fun loadUrlInternal() {
        val appSessionId = AppAnalytics.getSessionId()
        val theme = if (isDarkTheme) "dark" else "light"
        val language = appLanguageProvider.currentAppLanguage()
        val languageCode = language.codeWithRegion
        val backgroundColor = if (isDarkTheme) params.backgroundColorDark else params.backgroundColorLight
        val uri = params.url.toUri().buildUpon()
            .appendQueryParameter("appSessionId", appSessionId)
            .appendQueryParameter("v", "1")
            .appendQueryParameter("theme", theme)
            .appendQueryParameter("locale", languageCode)
            .appendOptionalParameter("backgroundColor", backgroundColor)
            .build()
            .toString()

        Logger.d(TAG) { "loadUrl(): uri $uri" }

        if (params.authType == AuthType.COOKIE && isAuthAvailable()) {
            // forceUpdate is false only when the page will send a bridge ready event.
            refreshCookies(!(params.waitForBridgeReady && isBridgeAvailable()))
            Logger.d(TAG) { "loadUrl(): updated cookie" }
        }

        // The URL is written only while the state is still Loading, so a load that already failed
        // or finished is not overwritten.
        updateState { it.withUrl(uri) }

        startLoadTimeout()
    }

    private fun LoadingState.withUrl(url: String): LoadingState {
        return if (this is LoadingState.Loading) {
            copy(url = url)
        } else {
            this
        }
    }

    private fun loadUrlFailed(error: Throwable) {
        Logger.e(TAG, error) { "loadUrl" }
        updateState { it.markLoadFailed(error) }
    }

    /**
     * The receiver is ignored; any prior state becomes Error.
     */
    private fun LoadingState.markLoadFailed(error: Throwable): LoadingState {
        return LoadingState.Error(error = error)
    }

    private fun openInAppBrowser(url: String) {
        router.navigateTo(
            NavigationFacade(
                intentCreator = { context ->
                    buildCustomTabIntent(url, context)
                },
            ),
        )
    }

    /**
     * The Uri is set as the intent data so the Custom Tab opens that page when the router starts
     * the intent.
     */
    private fun buildCustomTabIntent(url: String, context: Context): Intent {
        val intent = CustomTabsIntent.Builder()
            .setToolbarColor(appContext.getColor(com.lanvivan.core.ui.R.color.dark))
            .build()
        intent.intent.data = Uri.parse(url)
        return intent.intent
    }

    private fun openExternalBrowser(url: String) {
        router.navigateTo(
            NavigationFacade(
                intentCreator = { context ->
                    buildViewIntent(url, context)
                },
            ),
        )
    }

    private fun buildViewIntent(url: String, context: Context): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url),
        )
    }

    /**
     * Ready keeps the URL of the current state, or an empty string if there is none.
     */
    private fun LoadingState.markPageLoaded(): LoadingState {
        return LoadingState.Ready(
            url = url.orEmpty(),
        )
    }

    private fun LoadingState.markFailed(error: IllegalStateException): LoadingState {
        return LoadingState.Error(error = error)
    }

    private fun LoadingState.markReady(): LoadingState {
        return LoadingState.Ready(
            url = url.orEmpty(),
        )
    }

    private fun openUriInMode(uri: Uri, isInApp: Boolean) {
        val newParams = WebViewParams(
            url = uri.toString(),
            presentationMode = if (isInApp) PresentationMode.IN_APP_BROWSER else PresentationMode.EXTERNAL_BROWSER,
        )
        webViewNavigator.open(
            newParams,
        )
    }

    /**
     * Wraps a bridge message for the UI, which passes it on to the page.
     */
    private fun postEvent(message: WebViewBridgeMessage) {
        _eventFlow.trySend(
            WebViewMessage2.PostMessage(
                message = message,
            )
        )
    }

    /**
     * Does nothing unless cookie auth is configured and allowed for the host. After a forced
     * cookie sync, it asks the UI to reload the page when needReload is set.
     */
    private fun refreshAuth(needReload: Boolean) {
        CoroutineUtils.launchSafeWith(
            scope = viewModelScope,
            action = {

                val isCookieParamsInvalid = params.authType != AuthType.COOKIE || !isAuthAvailable()
                if (isCookieParamsInvalid) {
                    return@launchSafeWith
                }

                refreshCookies(true)

                if (needReload) {
                    _eventFlow.trySend(
                        WebViewMessage2.Refresh,
                    )
                }
            },
            onFailure = {
                Logger.e(TAG, it) { "refreshAuth():" }
            },
        )
    }

    /**
     * Cancelling the previous timer keeps only one timeout running, counted from the latest load.
     */
    private fun startLoadTimeout() {
        reloadTimeoutJob?.cancel()
        reloadTimeoutJob = CoroutineUtils.launchSafeWith(
            scope = viewModelScope,
            action = {

                delay(8000L)

                updateState { it.scheduleErrorIfNoReadyEvent() }
            },
            onFailure = null,
        )
    }

    /**
     * Fails only a load that is still Loading with a URL set. A Ready or Error state reached
     * within the 8 seconds stays as it is.
     */
    private fun LoadingState.scheduleErrorIfNoReadyEvent(): LoadingState {
        return if (this is LoadingState.Loading && url != null) {
            val error = IllegalStateException("no ready event after timeout")
            Logger.e(TAG, error) { "scheduleErrorIfNoReadyEvent():" }
            LoadingState.Error(error = error)
        } else {
            this
        }
    }

    /**
     * Clears every cookie in the shared WebView cookie store, not just this host's. It then marks
     * the host with bm_webview=1 and flushes to storage before the passport sync adds auth
     * cookies.
     */
    private suspend fun refreshCookies(forceUpdate: Boolean) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.setCookie(params.url.toUri().host, "bm_webview=1")
        cookieManager.flush()

        passportWrapper.syncCookiesForUrl(params.url, forceUpdate)
    }

    /**
     * Sends the current presentation state and keyboard visibility so the UI can recompute insets.
     */
    private fun publishState() {
        _eventFlow.trySend(
            WebViewMessage2.UpdateInsets(
                presentationState = _state.value.presentationState,
                isKeyboardVisible = contentHeight > 0,
            ),
        )
    }

    /**
     * MutableStateFlow.update retries under contention, so the reducer may run more than once and
     * must have no side effects.
     */
    private fun updateState(reducer: (LoadingState) -> LoadingState) {
        _state.update { it.copy(loadingState = reducer(it.loadingState)) }
    }

    /**
     * Sent as an app broadcast so other screens showing the showcase can refresh it.
     */
    private fun broadcastRefreshShowcase() {
        BroadcastSender.send(
            context = appContext,
            intent = Intent("broadcast_refresh_showcase"),
        )
    }

    /**
     * Refreshes cached access levels after the page reports a subscription change. Errors are only
     * logged.
     */
    private fun subscribe() {
        CoroutineUtils.launchSafeWith(
            scope = viewModelScope,
            action = {
                accessLevelsManager.cacheAccessLevels()
            },
            onFailure = {
                Logger.e(TAG, it) { "updateSubscription():" }
            },
        )
    }

    /**
     * The page title fills the header only when params gave no title, and only in the
     * FullScreenWithHeader state.
     */
    private fun updateTitle(title: String?) {

        if (params.title == null && title != null) {
            _state.update {

                val state = it.presentationState

                val stateWithTitle = when (state) {
                    is PresentationState.FullScreenWithHeader -> state.copy(headerTitle = title)
                    else -> state
                }

                it.copy(
                    presentationState = stateWithTitle,
                )
            }
        }
    }

    /**
     * Any resource error, including one for a subresource, moves the whole screen to Error with
     * the code, description and URL in the message.
     */
    override fun onReceivedError(
        request: WebResourceRequest,
        error: WebResourceError,
    ) {

        val code = error.errorCode
        val description = error.description
        val url = request.url

        val error = IllegalStateException("Failed loading url. code = $code, description = $description, url = $url")

        Logger.e(TAG, error) { "onReceivedError():" }

        updateState {
            it.markFailed(error = error)
        }
    }

    /**
     * Redirects return false so the WebView follows them itself. Every other navigation is routed
     * through handleUrlOverride using the page's openIn query parameter.
     */
    override fun shouldOverrideUrlLoading(request: WebResourceRequest) : Boolean {
        val uri = request.url

        Logger.d(TAG) { "shouldOverrideUrl(): isRedirect ${request.isRedirect}, hasGesture ${request.hasGesture()}, url $uri" }

        if (request.isRedirect) {
            return false
        }

        val openIn = uri.getQueryParameter("openIn")

        return handleUrlOverride(uri, openIn)
    }

    /**
     * HTTP errors are only logged and leave the loading state unchanged.
     */
    override fun onReceivedHttpError(
        request: WebResourceRequest,
        error: WebResourceResponse,
    ) {
        val error = IllegalStateException("Received http error. statusCode = ${error.statusCode}, reasonPhrase = ${error.reasonPhrase}, url = ${request.url}")

        Logger.e(TAG, error) { "onReceivedHttpError():" }
    }

    /**
     * In the Ready state, the back action is sent to the UI as NavigateBack. Otherwise it is
     * treated as a request to leave the screen.
     */
    override fun onLoadStarted() {
        val state = _state.value

        val isLoading = state.loadingState is LoadingState.Ready

        if (isLoading) {
            _eventFlow.trySend(
                WebViewMessage2.NavigateBack,
            )
        } else {
            onNavigateBackRequested()
        }
    }

    /**
     * Without a bridge wait, finishing the page marks it Ready. With a bridge wait on a
     * bridge-enabled host, only the "ready" event does that, or the timeout fails the load.
     */
    override fun onPageFinished(webView: WebView) {
        Logger.d(TAG) { "onPageFinished()" }
        publishState()
        if (!params.waitForBridgeReady || !isBridgeAvailable()) {
            updateState { it.markPageLoaded() }
        }
        updateTitle(webView.title)
    }

    /**
     * Malformed data falls back to an empty object, on which getString("event") throws
     * JSONException, as declared. Unknown events are ignored.
     */
    @Throws(JSONException::class)
    override fun onJavascriptMessage(context: Context, data: String) {

        if (!isBridgeAvailable()) {
            return
        }

        Logger.d(TAG) { "onWebViewMessage(): data $data" }

        val jsonObject = runCatching { JSONObject(data) }.getOrNull() ?: JSONObject()

        val event = jsonObject.getString("event")

        val payload = jsonObject.optJSONObject("payload")

        when (event) {
            "close" -> {
                onNavigateBackRequested()
            }

            "openUrl" -> {
                payload ?: return

                val url = payload.optString("url").takeIf { it.isNotEmpty() } ?: return
                val openIn = payload.optString("openIn")

                handleUrlOverride(Uri.parse(url), openIn)
            }

            "ready" -> {
                updateState { it.markReady() }
                reporter.trackLinkOpened()
            }

            "refreshAuth" -> {
                // A missing payload means reload. A payload without needReload reads false, so
                // {"payload":{}} refreshes cookies without reloading.
                val needReload = payload?.optBoolean("needReload") ?: true
                refreshAuth(needReload)
            }

            "updateState" -> {
                val type = payload?.optString("type")

                if (type == "subscription") {
                    subscribe()
                } else if (type == "showcase") {
                    broadcastRefreshShowcase()
                }
            }

            "share" -> {
                payload ?: return
                val url = payload.optString("url") ?: return
                val activity = context.findActivity() ?: return
                reporter.trackShareOptionsOpened()
                shareManager.showShareDialog(
                    context = activity,
                    url = url,
                    params = ShareAnalyticsParams(
                        mainObjectType = EvgenAnalytics.ObjectType.Link,
                        mainObjectUuid = url,
                    ),
                )
            }

            "shareScreenshot" -> {

                // Offsets arrive in dp and default to 0 when the payload or a key is absent. They
                // are converted to px before the UI crops the screenshot.
                val top = payload
                    ?.optInt("offsetTop")
                    ?: 0

                val bottom = payload
                    ?.optInt("offsetBottom")
                    ?: 0

                val left = payload
                    ?.optInt("offsetLeft")
                    ?: 0

                val right = payload
                    ?.optInt("offsetRight")
                    ?: 0

                _eventFlow.trySend(
                    WebViewMessage2.CreateScreenshot(
                        offsetTop = top.dpToPx(),
                        offsetBottom = bottom.dpToPx(),
                        offsetLeft = left.dpToPx(),
                        offsetRight = right.dpToPx(),
                    ),
                )
            }
        }
    }

    override fun onScreenshotCaptured(context: Context, bitmap: Bitmap) {
        shareManager.shareBitmap(context, bitmap)
    }

    /**
     * When isLoading is set and the mode is not PUSH, the first back press only clears the flag.
     * Any other back press sends FinishActivityMessage to close the screen.
     */
    override fun onNavigateBackRequested() {
        if (isLoading && params.presentationMode != PresentationMode.PUSH) {
            isLoading = false
        } else {
            _errorFlow.trySend(
                WebViewMessage.FinishActivityMessage.instance,
            )
        }
    }

    override fun onLoadFinished() {
        closeScreen()
    }

    /**
     * The height is treated as the keyboard height in px. Insets are republished only when it
     * crosses between zero and non-zero. For example, 0→300 publishes and sends
     * OpenKeyboard(pxToDp(300)), 300→450 sends only OpenKeyboard, and 450→0 publishes and sends
     * CloseKeyboard.
     */
    override fun onProgressChanged(height: Int) {
        val wasEmpty = contentHeight <= 0
        val isEmpty = height <= 0

        contentHeight = height

        if (wasEmpty != isEmpty) {
            publishState()
        }

        if (height > 0) {
            postEvent(
                WebViewBridgeMessage.OpenKeyboardMessage(
                    height.pxToDp(),
                ),
            )
        } else {
            postEvent(
                WebViewBridgeMessage.CloseKeyboardMessage.instance,
            )
        }
    }

    private fun closeScreen() {
        _errorFlow.trySend(
            WebViewMessage.FinishActivityMessage.instance,
        )
    }

    @Synchronized
    fun startLoad() {
        loadJob?.cancel()
        loadJob = CoroutineUtils.launchSafeWith(
            scope = viewModelScope,
            action = {

                _state.update {
                    it.copy(
                        loadingState = LoadingState.Loading(error = it.loadingState.error),
                        presentationState = resolveToolbarState(),
                    )
                }

                if (isBrowserMode) {
                    resolveUrlInternal()
                } else {
                    loadUrlInternal()
                }
            },
            onFailure = {
                loadUrlFailed(it)
            },
        )
    }

    /**
     * Called when the layout may have changed, for example on rotation, so the presentation state
     * is recomputed and insets are sent again.
     */
    fun updateToolbar() {
        _state.update {
            it.copy(
                presentationState = resolveToolbarState(),
            )
        }
        publishState()
    }

    /**
     * Compose-observable flag that onNavigateBackRequested reads and clears.
     */
    var isLoading: Boolean by mutableStateOf(false)

    /**
     * Tells the page it is no longer visible while the share flow runs.
     */
    fun onShare() {
        reporter.trackLinkClick()
        postEvent(WebViewBridgeMessage.VisibilityChangeMessage(false))
    }

    /**
     * Each page start restarts the whole load, including the cookie refresh and the timeout.
     */
    override fun onPageStarted() {
        startLoad()
    }

    fun onRetry() {
        reporter.trackScreenshotTap()
    }

    /**
     * The link-opened event is tracked again only for a page already Ready; the page is then told
     * it is visible.
     */
    fun onRefresh() {
        reporter.trackLinkView()
        if (_state.value.loadingState is LoadingState.Ready) {
            reporter.trackLinkOpened()
        }
        postEvent(WebViewBridgeMessage.VisibilityChangeMessage(true))
    }

    /**
     * Runs after every property above it has been initialised, in declaration order, so params is
     * available here.
     */
    init {
        _state.update {
            it.copy(
                originalUrl = params.url,
            )
        }
    }

    companion object {
        private const val TAG = "WebViewScreen"
    }
}
