/*
 * Runs the screen for a raffle web page. On creation it asks the passport API for a signed-in link
 * to the raffle page and publishes Loading, Authorized or Error through state. The page then sends
 * JSON messages to handleWebEvent, which maps them to WebEvent values. Ready sets state to Ready
 * and logs analytics, Accepted tells the raffle manager and emits a one-off event on events, and
 * BoughtPlus refreshes access levels. state holds the screen status while events carries one-shot
 * signals.
 */
package com.lanvivan.raffle2024

import androidx.lifecycle.viewModelScope
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.android.ScopeLauncher
import auth.SessionManager
import com.lanvivan.core.data.mapper.JsonHolder
import com.lanvivan.feature.subscription.impl.domain.usecase.GetAccessLevelsUsecase
import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.passport.api.getAuthorizationUrl
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class Raffle2024ViewModel @Inject constructor(
    private val passportApi: PassportCoroutineApi,
    private val sessionManager: SessionManager,
    private val raffle2024Manager: Raffle2024Manager,
    private val getAccessLevelsUsecase: GetAccessLevelsUsecase,
    val analytics: EvgenAnalytics,
) : BaseViewModel("Raffle2024ViewModel") {

    private val mutableState = MutableStateFlow<ViewState>(ViewState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * With a buffer of one, tryEmit can succeed without suspending while a collector is still
     * busy. With no collector at all, the event is not kept.
     */
    private val mutableEvents = MutableSharedFlow<WebEvent>(extraBufferCapacity = 1)
    val events = mutableEvents.asSharedFlow()

    /**
     * Computed once, on its first read in init, so later changes to the manager's author do not
     * change it. Falls back to DEFAULT_URL when getAuthor() or its url is null.
     */
    val raffleUrl: String by lazy {
        raffle2024Manager.getAuthor()?.url ?: DEFAULT_URL
    }

    /**
     * Runs after the flows above are initialised, which requestAuthorization needs in order to set
     * state.
     */
    init {
        logDebug { "raffleUrl = $raffleUrl" }
        requestAuthorization()
    }

    /**
     * A null onError drops failures silently. Both callbacks run inside viewModelScope, so they
     * stop when the ViewModel is cleared.
     */
    private fun fetchAuthorizationUrl(url: String, onSuccess: (String) -> Unit, onError: ((Throwable) -> Unit)?) {
        viewModelScope.launch {
            // Asks the passport for a URL that opens the page signed in as the current user
            passportApi.getAuthorizationUrl {
                setTld("ru")
                setReturnUrl(url)
                setUid(sessionManager.currentUid())
            }.onSuccess(onSuccess).onFailure { onError?.invoke(it) }
        }
    }

    private fun trackRaffleUrl() {
        analytics.rafflePageShown(raffleUrl)
    }

    /**
     * Public so the screen can retry after Error. It shows Loading again before each new request.
     */
    fun requestAuthorization() {
        mutableState.value = ViewState.Loading
        fetchAuthorizationUrl(
            url = raffleUrl,
            onSuccess = { authorizedUrl ->
                logDebug { "Success: url = $authorizedUrl" }
                mutableState.value = ViewState.Authorized(url = authorizedUrl)
            },
            onError = { error ->
                logError { "Error = $error" }
                mutableState.value = ViewState.Error(error = error)
            }
        )
    }

    fun handleWebEvent(message: String) {
        logDebug { "message = $message" }
        // Bad JSON, a missing field or an unknown event name all give null, so the method returns
        // without doing anything. For example, {"event":"ready"} becomes WebEvent.Ready.
        val webEvent = runCatching {
            JsonHolder.gson.fromJson(message, WebViewEventModel::class.java)
        }.getOrNull()?.let { event: WebViewEventModel ->
            when (event.event) {
                "ready" -> WebEvent.Ready
                "marathonAccepted" -> WebEvent.Accepted
                "boughtPlus" -> WebEvent.BoughtPlus
                else -> null
            }
        } ?: return
        logDebug { "event = $webEvent" }
        if (webEvent is WebEvent.Accepted) {
            raffle2024Manager.onAccepted()
            // The result of tryEmit is ignored, so an event that cannot be buffered is lost.
            mutableEvents.tryEmit(webEvent)
        } else if (webEvent is WebEvent.Ready) {
            trackRaffleUrl()
            mutableState.value = ViewState.Ready
        } else if (webEvent is WebEvent.BoughtPlus) {
            // The result of the refresh is not used here.
            ScopeLauncher.launch(viewModelScope) { getAccessLevelsUsecase() }
        }
    }

    sealed class ViewState {
        data object Loading : ViewState()
        data object Ready : ViewState()
        data class Authorized(val url: String) : ViewState()
        data class Error(val error: Throwable) : ViewState()
    }

    sealed class WebEvent {
        data object Ready : WebEvent()
        data object Accepted : WebEvent()
        data object BoughtPlus : WebEvent()
    }

    private data class WebViewEventModel(
        @dn.b_2("event") val event: String,
    ) : Serializable

    companion object {
        private const val DEFAULT_URL = "https://books.example/story-marathon"
    }
}
