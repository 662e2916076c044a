/*
 * Shows a web page inside a WebView after authorizing its url, and reacts to JSON messages the
 * page posts back. On creation it reads the url from saved state, appends an analytics session id
 * and requests an authorized url, so uiStateFlow moves from Loading to Authorized or Error, then
 * to Ready once the page reports it. Non-redirect link loads are sent to an external app, with
 * links on the landing origin authorized first. A boughtPlus message refreshes cached access
 * levels, while marathonAccepted is forwarded on eventsFlow.
 */
package com.lanvivan.feature.loyalty.impl.presentation.marathon

import app.subscription.access.AccessLevelsManager
import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.browser.BrowserOpener
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.passport.PassportAuthorizer
import coroutines.launch
import coroutines.launchSafe
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.Serializable
import javax.inject.Inject
import json.JsonName
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.util6.GsonMapper

@HiltViewModel
class MarathonViewModel @Inject constructor(
    private val passportWrapper: PassportAuthorizer,
    private val accessLevelsManager: AccessLevelsManager,
    private val analytics: EvgenAnalytics,
    private val handle: SavedStateHandle,
) : BaseViewModel("MarathonViewModel") {

    private val uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * With no replay, an Accepted event emitted while nothing collects is lost; the one-slot
     * buffer lets tryEmit succeed without suspending while a collector is still busy.
     */
    private val events = MutableSharedFlow<WebEvent>(extraBufferCapacity = 1)
    val eventsFlow: SharedFlow<WebEvent> = events.asSharedFlow()

    /**
     * Construction fails without the "url" argument, so the screen must always be opened with it.
     */
    private val initialUrl = handle.get<String>(KEY_URL)
        ?: throw IllegalStateException("url is required")

    // Falls back to the original url if the session id cannot be appended
    private val currentUrl: String = runCatching {
        Uri.parse(initialUrl).buildUpon()
            .appendQueryParameter(APP_SESSION_ID, AppAnalytics.getSessionId())
            .build()
            .toString()
    }.getOrDefault(initialUrl)

    init {
        val tag = TAG
        if (tag != null) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, tag, "url = $currentUrl", null)
            }
        }

        // Loading starts at creation, so collectors first see Loading or a later state.
        loadAuthorizedUrl()
    }

    /**
     * Returning true stops the WebView from loading the url itself, while redirects return false
     * so the WebView follows them in place.
     */
    fun shouldOverrideUrlLoading(context: Context, request: WebResourceRequest): Boolean {
        if (request.isRedirect) return false

        viewModelScope.launch {
            val url = request.url.toString()
            // Only links with the same host and scheme as the initial url get authorized, and any
            // failure there falls back to the plain url.
            val finalUrl = if (isLandingOrigin(request.url)) {
                // Cancellation is rethrown so the coroutine still stops when viewModelScope is
                // cancelled instead of opening a link.
                runCatching { passportWrapper.getAuthorizationUrl(url) }
                    .onFailure { if (it is CancellationException) throw it }.getOrNull() ?: url
            } else {
                url
            }
            BrowserOpener.openInExternalApp(context, finalUrl)
        }

        return true
    }

    /**
     * Public so the screen can retry, and it resets to Loading each time; the second lambda sends
     * any thrown error to onLoadError.
     */
    fun loadAuthorizedUrl() {
        viewModelScope.launchSafe(
            {
                uiState.value = UiState.Loading

                val authUrl = passportWrapper.getAuthorizationUrl(currentUrl)

                val tag = TAG
                if (tag != null) {
                    val priority = Logger.Priority.DEBUG
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "Success: url = $authUrl", null)
                    }
                }

                // A null authorization result still shows the page, using the session-tagged url.
                uiState.value = UiState.Authorized(url = authUrl ?: currentUrl)
            },
            { throwable -> onLoadError(throwable) },
        )
    }

    fun onWebMessage(message: String) {
        val tag = TAG
        if (tag != null) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, tag, "message = $message", null)
            }
        }

        // Malformed JSON, a null result or an unknown event name all fall through to the else
        // branch and the message is ignored.
        val jsonEvent = GsonMapper.bindToClass(message, WebViewEventModel::class.java)

        val event = when (jsonEvent?.event) {
            Event.READY_EVENT -> WebEvent.Ready
            Event.BOUGHT_PLUS -> WebEvent.BoughtPlus
            Event.MARATHON_ACCEPTED -> WebEvent.Accepted
            else -> return
        }

        val eventTag = TAG
        if (eventTag != null) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, eventTag, "event = $event", null)
            }
        }

        // Ready records the showing before switching state, and BoughtPlus refreshes access in the
        // background without changing uiState.
        when (event) {
            is WebEvent.Ready -> {
                trackLanding()
                uiState.value = UiState.Ready
            }
            is WebEvent.BoughtPlus -> viewModelScope.launch {
                accessLevelsManager.cacheAccessLevels()
            }
            is WebEvent.Accepted -> {
                events.tryEmit(event)
            }
        }
    }

    fun trackPageView() {
        analytics.trackWebViewOpened(currentUrl)
    }

    fun trackPageExit() {
        analytics.trackWebViewClosed(currentUrl, EvgenAnalytics.closeType.SystemBack)
    }

    fun trackRefresh() {
        analytics.trackWebViewRetryTapped(currentUrl)
    }

    private fun isLandingOrigin(uri: Uri): Boolean {
        val landing = runCatching { Uri.parse(initialUrl) }.getOrNull() ?: return false
        val landingHost = landing.host ?: return false
        return landingHost.equals(uri.host, ignoreCase = true) &&
            landing.scheme.equals(uri.scheme, ignoreCase = true)
    }

    private fun trackLanding() {
        analytics.trackWebViewShowed(currentUrl)
    }

    private fun onLoadError(throwable: Throwable) {
        val tag = TAG
        if (tag != null) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, tag, "Error = $throwable", null)
            }
        }

        // The error is kept in the state so the screen can show it and offer loadAuthorizedUrl as
        // a retry.
        uiState.value = UiState.Error(throwable)
    }

    companion object {
        private const val KEY_URL = "url"
        private const val APP_SESSION_ID = "appSessionId"
    }

    sealed class UiState {
        data object Loading : UiState()
        data class Authorized(val url: String) : UiState()
        data object Ready : UiState()
        data class Error(val error: Throwable) : UiState()
    }

    sealed class WebEvent {
        data object Ready : WebEvent()
        data object BoughtPlus : WebEvent()
        data object Accepted : WebEvent()
    }

    private object Event {
        const val READY_EVENT = "ready"
        const val BOUGHT_PLUS = "boughtPlus"
        const val MARATHON_ACCEPTED = "marathonAccepted"
    }

    /**
     * Only the "event" field is read from the posted JSON, and any other fields are ignored.
     */
    private data class WebViewEventModel(
        @field:JsonName("event")
        val event: String,
    ) : Serializable
}
