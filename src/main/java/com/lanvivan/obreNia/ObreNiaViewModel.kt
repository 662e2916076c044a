/*
 * Backs a WebView screen for a stories page: on creation it records an opening event and asks
 * Passport for an authorized version of the stories URL, moving `state` from Loading to Authorized
 * or Error. Once loaded, the page posts JSON messages to `onWebMessage`. These become the Ready
 * state, one-shot `events` (open link, close, share screenshot) or `commands` for the view
 * (capture offsets, pause/play scripts, stop). The analytics overrides forward to the injected
 * tracker, and the `isPending` flag lets only one of two follow-up results be reported per started
 * flow.
 */
package com.lanvivan.obreNia

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.browser.BrowserOpener
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.passport.api.getAuthorizationUrl
import dagger.hilt.android.lifecycle.HiltViewModel
import app.platform.SharedImageStore
import java.io.Serializable
import javax.inject.Inject
import json.JsonName
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import uri.UriChecks
import routing.Router
import app.analytics.events.AppScreenRouter
import com.github.terrakok.cicerone.androidx.ActivityScreen
import auth.SessionManager
import app.util6.currentTimeSeconds
import app.util6.GsonMapper
import utils.doNothing
import androidx.webkit.WebResourceErrorCompat
import obrenia.ui.ObreNiaSearchCallbacks
import obrenia.ui.ViewCommand
import app.jalnono.ObreNiaUrlProvider
import app.jalnono.JalnoNoTracker
import app.jalnono.errorCodeName
import app.jalnono.safeDescription

/**
 * `Activity.ScreenCaptureCallback` is a newer platform API, so lint's NewApi check is suppressed
 * for the whole class.
 */
@SuppressLint("NewApi")
@HiltViewModel
class ObreNiaViewModel @Inject constructor(
    private val passportApi: PassportCoroutineApi,
    private val sessionManager: SessionManager,
    private val destinations: AppScreenRouter,
    private val router: Router,
    private val obreNiaAnalyticsManager: JalnoNoTracker,
    private val bitmapUtils: SharedImageStore,
    obreNiaStoriesUrlProvider: ObreNiaUrlProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(TAG), JalnoNoTracker, ObreNiaSearchCallbacks, Activity.ScreenCaptureCallback {

    private val mutableState = MutableStateFlow<ViewState>(ViewState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * With one extra buffer slot, `tryEmit` does not suspend for one pending event. A second event
     * before collection makes `tryEmit` return false and is lost, and events sent while nothing
     * collects are not kept.
     */
    private val eventFlow = MutableSharedFlow<ScreenEvent>(extraBufferCapacity = 1)
    val events = eventFlow.asSharedFlow()

    /**
     * As a StateFlow this holds only the latest command and skips a value equal to the current
     * one, so a repeated or quickly replaced command may never reach a collector.
     */
    private val commandFlow = MutableStateFlow<ViewCommand?>(null)

    val commands = commandFlow.asStateFlow()

    private var captureJob: Job? = null
    /**
     * Built once per ViewModel; both the initial load and `isStoriesOrigin` compare against this
     * same string.
     */
    private val storiesUrl = obreNiaStoriesUrlProvider.buildUrl()

    /**
     * The opening source comes from saved state under `FROM_EXTRA`, and falls back to Other when
     * the key is absent.
     */
    private val openingSource = savedStateHandle.get<EvgenAnalytics.JalnoNoOpeningSource>(FROM_EXTRA)
        ?: EvgenAnalytics.JalnoNoOpeningSource.Other

    init {
        trackOpened(openingSource)
        loadStories()
    }

    /**
     * A null UUID does nothing: no loaded event is tracked and no navigation happens.
     */
    private fun openBook(bookUuid: String?) {
        if (bookUuid == null) return
        trackLoaded()
        router.navigateTo(destinations.bookScreen(null, bookUuid))
    }

    /**
     * When retrying from Error, the old error is kept with `isLoading` = true so the error view
     * can show progress; any other prior state resets to Loading.
     */
    private fun loadStories() {
        mutableState.value = when (val prev = mutableState.value) {
            is ViewState.Error -> prev.copy(isLoading = true)
            else -> ViewState.Loading
        }

        fetchAuthorizedUrl(
            url = storiesUrl,
            onSuccess = ::onAuthorized,
            onError = ::onAuthorizationFailed,
        )
    }

    /**
     * Runs in `viewModelScope`, asking Passport for a URL for the current account and return URL.
     * Exactly one callback runs per result, and with no `onError` a failure is silently dropped.
     */
    fun fetchAuthorizedUrl(
        url: String,
        onSuccess: (String) -> Unit,
        onError: ((Throwable) -> Unit)? = null,
    ) {
        viewModelScope.launch {
            val result = passportApi.getAuthorizationUrl {
                setTld("ru")
                setReturnUrl(url)
                setUid(sessionManager.currentUid())
            }

            result.onSuccess { authorizedUrl ->
                onSuccess(authorizedUrl)
            }

            result.exceptionOrNull()?.let { error ->
                onError?.invoke(error)
            }
        }
    }

    private fun onAuthorized(authorizedUrl: String) {
        logDebug { "Success: url received" }
        mutableState.value = ViewState.Authorized(url = authorizedUrl)
    }

    private fun onAuthorizationFailed(throwable: Throwable) {
        loge("Error = $throwable")
        trackError(throwable.message)
        mutableState.value = ViewState.Error(error = throwable, isLoading = false)
    }

    /**
     * Messages that fail to parse, have no event, or name an unknown event return early with no
     * effect.
     */
    override fun onWebMessage(message: String?) {
        logDebug { "message = $message" }
        val model = GsonMapper.bindToClass(message, WebViewEventModel::class.java)

        val event: ScreenEvent = model?.event?.let { name ->
            when (name) {
                "ready" -> ScreenEvent.Ready
                "openLink" -> ScreenEvent.OpenLink(url = model.url)
                "close" -> ScreenEvent.Close
                "openBook" -> ScreenEvent.OpenBook(bookUuid = model.bookUuid)
                "changeColor" -> ScreenEvent.ChangeColor(changeColor = model.color)
                "capture" -> ScreenEvent.Capture(
                    offsetTop = model.offsetTop?.toDoubleOrNull()?.toInt(),
                    offsetBottom = model.offsetBottom?.toDoubleOrNull()?.toInt(),
                )

                else -> return
            }
        } ?: return

        logDebug { "event = $event" }

        when (event) {
            ScreenEvent.Ready -> {
                // Only the first Ready moves the state and tracks screen shown; later Ready
                // messages are ignored.
                if (state.value is ViewState.Ready) {
                } else {
                    trackScreenShown()
                    mutableState.value = ViewState.Ready
                }
            }

            is ScreenEvent.Capture -> {
                viewModelScope.launch {
                    commandFlow.emit(
                        ViewCommand.IntPair(event.offsetTop, event.offsetBottom),
                    )
                }
            }

            is ScreenEvent.ChangeColor -> doNothing()
            is ScreenEvent.OpenBook -> openBook(event.bookUuid)
            is ScreenEvent.OpenLink -> eventFlow.tryEmit(event)
            is ScreenEvent.ShareScreenshot -> doNothing()
            ScreenEvent.Close -> eventFlow.tryEmit(event)
        }
    }

    /**
     * The file name uses whole seconds, so two screenshots within one second get the same name.
     */
    override fun onScreenshotReady(bitmap: Bitmap) {
        val uri = bitmapUtils.saveForSharing(
            bitmap = bitmap,
            name = "storiesScreenshot${currentTimeSeconds()}",
        )
        eventFlow.tryEmit(ScreenEvent.ShareScreenshot(uri))
    }

    override fun trackClose(closeType: EvgenAnalytics.closeType) {
        obreNiaAnalyticsManager.trackClose(closeType)
    }

    /**
     * A URL that cannot be parsed is ignored. App-scheme links open the deep-link screen directly
     * from the activity, links on the stories origin are re-authorized first, and anything else
     * goes to the browser.
     */
    fun openUrl(activity: Activity, url: String) {
        val uri = runCatching { Uri.parse(url) }.getOrNull()

        if (uri != null) {
            if (UriChecks.isLanvivanScheme(uri)) {
                activity.startActivity((destinations.createDeepLinkScreen(DeepLinkScreenParams(url)) as ActivityScreen).createIntent(activity))
            } else if (isStoriesOrigin(uri)) {
                // No error callback is passed, so if authorization fails nothing opens.
                fetchAuthorizedUrl(
                    url = url,
                    onSuccess = { authorizedUrl -> openAuthorized(activity, authorizedUrl) },
                )
            } else {
                BrowserOpener.openUrl(activity, url)
            }
        }
    }

    /**
     * Only scheme and host are compared, case-insensitively; path, query and port are ignored. An
     * http link does not match an https stories URL, and a stories URL without a host never
     * matches.
     */
    private fun isStoriesOrigin(uri: Uri): Boolean {
        val storiesUri = runCatching { Uri.parse(storiesUrl) }.getOrNull() ?: return false
        val storiesHost = storiesUri.host ?: return false
        return uri.scheme.equals(storiesUri.scheme, ignoreCase = true) &&
            uri.host.equals(storiesHost, ignoreCase = true)
    }

    private fun openAuthorized(
        activity: Activity,
        authorizedUrl: String,
    ) {
        trackAuthorizedOpened()
        BrowserOpener.openUrl(activity, authorizedUrl)
    }

    override fun trackOpened(from: EvgenAnalytics.JalnoNoOpeningSource) {
        obreNiaAnalyticsManager.trackOpened(from)
    }

    /**
     * Posts a pause message into the page; `resumePlayback` sends the matching play message.
     */
    fun pausePlayback() {
        viewModelScope.launch {
            commandFlow.emit(
                ViewCommand.ExecuteCommand("window.postMessage({from: 'webview', event: 'pause'})")
            )
        }
    }

    fun resumePlayback() {
        viewModelScope.launch {
            commandFlow.emit(
                ViewCommand.ExecuteCommand("window.postMessage({from: 'webview', event: 'play'})")
            )
        }
    }

    override fun trackScreenShown() {
        obreNiaAnalyticsManager.trackScreenShown()
    }

    override fun trackError(errorMessage: String?) {
        obreNiaAnalyticsManager.trackError(errorMessage)
    }

    override fun trackAuthorizedOpened() {
        obreNiaAnalyticsManager.trackAuthorizedOpened()
    }

    /**
     * Errors on subresources are ignored. Main-frame errors here are only logged, unlike
     * `onWebResponseError`, which also tracks the error and switches to Error.
     */
    override fun onWebResourceError(
        request: WebResourceRequest,
        errorResponse: WebResourceErrorCompat,
    ) {
        if (!request.isForMainFrame) {
            return
        }

        val details = "request=WebResourceRequest(method=${request.method}, url=${request.url})" +
            " error=WebResourceErrorCompat(errorCode=${errorResponse.errorCodeName}," +
            " description=${errorResponse.safeDescription})"
        loge("on webView error: $details")
    }

    /**
     * Arms `isPending` so the next `trackMethodResult` or `trackCallbackPending` is reported.
     */
    override fun trackFlowStarted() {
        isPending = true
        obreNiaAnalyticsManager.trackFlowStarted()
    }

    override fun trackReloaded() {
        obreNiaAnalyticsManager.trackReloaded()
    }

    /**
     * Tracks the reload, sends Stop to the view and starts a fresh authorization, which keeps the
     * Error state with loading shown if one was present.
     */
    override fun onRetry() {
        trackReloaded()
        viewModelScope.launch { commandFlow.emit(ViewCommand.Stop) }
        loadStories()
    }

    override fun onBackClicked() {
        eventFlow.tryEmit(ScreenEvent.Close)
    }

    // Set when a flow starts; only the first result after that is reported.
    @Volatile
    private var isPending = false
    /**
     * Shares `isPending` with `trackCallbackPending`: whichever runs first after
     * `trackFlowStarted` clears the flag and is reported, and the other is then ignored until the
     * next flow starts.
     */
    override fun trackMethodResult(method: String) {
        if (isPending) {
            isPending = false
            obreNiaAnalyticsManager.trackMethodResult(method)
        }
    }

    override fun trackLoaded() {
        obreNiaAnalyticsManager.trackLoaded()
    }

    /**
     * HTTP error responses for the main frame replace any state with a non-loading Error built
     * from the status code and reason phrase.
     */
    override fun onWebResponseError(
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
    ) {
        if (!request.isForMainFrame) return
        val message = "request=WebResourceRequest(method=${request.method}, url=${request.url})" +
            " error=WebResourceResponse(errorCode=${errorResponse.statusCode}," +
            " description=${errorResponse.reasonPhrase})"
        loge("on webView error: $message")
        trackError(message)
        mutableState.value = ViewState.Error(Throwable(message), false)
    }

    /**
     * Loading is the start and reload state, Authorized carries the URL to load, Error can show
     * progress while retrying, and Ready follows the page's ready message.
     */
    sealed class ViewState {
        data object Loading : ViewState()
        data class Authorized(val url: String) : ViewState()
        data class Error(val error: Throwable, val isLoading: Boolean) : ViewState()
        data object Ready : ViewState()
    }

    /**
     * `ShareScreenshot` is produced by `onScreenshotReady`, not by page messages; `ChangeColor`
     * and `ShareScreenshot` coming through `onWebMessage` have no effect.
     */
    sealed class ScreenEvent {
        data class Capture(val offsetTop: Int?, val offsetBottom: Int?) : ScreenEvent()
        data object Close : ScreenEvent()
        data object Ready : ScreenEvent()
        data class ShareScreenshot(val uri: Uri) : ScreenEvent()

        data class OpenBook(val bookUuid: String?) : ScreenEvent()
        data class ChangeColor(val changeColor: String?) : ScreenEvent()
        data class OpenLink(val url: String?) : ScreenEvent()
    }

    /**
     * Gson target for page messages; offsets are strings, so numeric parsing happens in
     * `onWebMessage`. A missing event field is caught there by the null-safe `event?.let`.
     */
    private data class WebViewEventModel(
        @JsonName("event") val event: String,
        @JsonName("offsetTop") val offsetTop: String?,
        @JsonName("offsetBottom") val offsetBottom: String?,
        @JsonName("color") val color: String?,
        @JsonName("bookUuid") val bookUuid: String?,
        @JsonName("url") val url: String?,
    ) : Serializable

    companion object {
        private const val TAG = "ObreNiaViewModel"
        /**
         * Key read from `SavedStateHandle` for the opening source.
         */
        private const val FROM_EXTRA = "from_extra"
    }

    /**
     * Each handled capture tracks playback started, then holds the job for one second. For
     * captures at 0 s, 0.5 s and 1.2 s, the first and third are tracked and the second is ignored.
     */
    override fun onScreenCaptured() {
        logDebug { "onScreenCaptured: $captureJob" }
        // Repeated captures are ignored while the previous one is still being handled.
        if (captureJob?.isActive == true) return

        captureJob = viewModelScope.launch {
            trackPlaybackStarted()
            delay(1.seconds)
        }
    }

    /**
     * Shares the one-shot `isPending` flag with `trackMethodResult`.
     */
    override fun trackCallbackPending() {
        if (isPending) {
            isPending = false
            obreNiaAnalyticsManager.trackCallbackPending()
        }
    }

    override fun trackPlaybackStarted() = obreNiaAnalyticsManager.trackPlaybackStarted()

    override fun trackStoriesFinished() = obreNiaAnalyticsManager.trackStoriesFinished()
}
