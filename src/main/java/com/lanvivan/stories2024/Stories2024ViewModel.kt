/*
 * Drives a web page shown in a WebView: it first exchanges the page address for an authorized link
 * from the passport API, then turns JSON messages from the page into commands. Construction
 * records the opening and starts loading. loadJalnoNo moves uiState from Loading, or from a
 * retrying Error, to Authorized or Error through fetchAuthorizedUrl. Messages passed to
 * onWebViewMessage can set Ready, navigate to a book, or emit Capture, Close and OpenLink on the
 * events flow.
 */
package com.lanvivan.stories2024

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.ExhaustiveTypeHandler
import com.lanvivan.common.android.test.TestTools
import auth.SessionManager
import com.lanvivan.core.data.mapper.JsonHolder
import com.lanvivan.core.storage.preferences.base.Preferences
import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.passport.api.getAuthorizationUrl
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.Destinations
import router.Router

class Stories2024ViewModel @Inject constructor(
    private val passportApi: PassportCoroutineApi,
    private val sessionManager: SessionManager,
    private val destinations: Destinations,
    private val router: Router,
    val analytics: EvgenAnalytics,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel("Stories2024ViewModel") {

    /**
     * Loading is the initial state. Authorized carries the signed link to load, and Ready follows
     * the page's own ready message. Error keeps the failure while isLoading marks a retry in
     * progress.
     */
    sealed class ViewState {
        data class Error(val error: Throwable, val isLoading: Boolean) : ViewState()
        data class Authorized(val url: String) : ViewState()
        data object Loading : ViewState()
        data object Ready : ViewState()
    }

    /**
     * Commands decoded from page messages. Only some are forwarded to collectors of events.
     */
    sealed class WebViewCommand {
        data object Ready : WebViewCommand()
        data object Close : WebViewCommand()
        data class Capture(val offsetTop: Int?, val offsetBottom: Int?) : WebViewCommand()
        data class ChangeColor(val changeColor: String?) : WebViewCommand()
        data class OpenBook(val bookUuid: String?) : WebViewCommand()
        data class OpenLink(val url: String?) : WebViewCommand()
    }

    private val state = MutableStateFlow<ViewState>(ViewState.Loading)
    val uiState = state.asStateFlow()

    /**
     * tryEmit never suspends. The one extra buffer slot lets an emission succeed while a collector
     * is still busy with the previous command.
     */
    private val eventChannel = MutableSharedFlow<WebViewCommand>(extraBufferCapacity = 1)
    val events = eventChannel.asSharedFlow()

    /**
     * The query parameter is appended to whichever base address is chosen, so the page receives
     * the current analytics session id in debug and release alike.
     */
    val url: String = Uri.parse(if (TestTools.isDebug) Preferences.debugStoriesUrl else "https://reading.example/year-results")
        .buildUpon().appendQueryParameter("appSessionId", AppAnalytics.getSessionId()).build().toString()

    /**
     * Falls back to Other when the saved state has no value under that key.
     */
    private val openingSource: EvgenAnalytics.JalnoNoOpeningSource =
        savedStateHandle.get<EvgenAnalytics.JalnoNoOpeningSource>("from_extra")
            ?: EvgenAnalytics.JalnoNoOpeningSource.Other

    /**
     * The opening is tracked before loading starts, so it is recorded even if authorization fails.
     */
    init {
        trackOpening()
        loadJalnoNo()
    }

    private fun trackOpening() {
        analytics.jalnoNoOpened(openingSource)
    }

    private fun trackTitleScreen() {
        analytics.webViewNavigatedTo(EvgenAnalytics.WebViewNavigatedTo.TitleScreen)
    }

    private fun trackReady() {
        analytics.jalnoNoLoaded(url)
    }

    fun loadJalnoNo() {
        // A retry after a failure keeps the error on screen and only flips its flag. For example,
        // Error(e, false) becomes Error(e, true), while any other state becomes Loading.
        state.value = (state.value as? ViewState.Error)?.copy(isLoading = true) ?: ViewState.Loading
        fetchAuthorizedUrl(
            url,
            onSuccess = { link ->
                logD { "Success: url = $link" }
                state.value = ViewState.Authorized(link)
            },
            onError = { error ->
                logE { "Error = $error" }
                state.value = ViewState.Error(error, isLoading = false)
            }
        )
    }

    fun fetchAuthorizedUrl(
        url: String,
        onSuccess: (result: String) -> Unit,
        onError: ((result: Throwable) -> Unit)? = null,
    ) {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        // Exactly one of the two callbacks runs, and onError is skipped when it is null.
        viewModelScope.launch {
            // Asks for a link tied to the current session uid that returns to the given url.
            val result = passportApi.getAuthorizationUrl {
                setTld("ru")
                setReturnUrl(url)
                setUid(sessionManager.currentUid())
            }
            if (result.isSuccess) {
                onSuccess(result.getOrThrow())
            }
            result.exceptionOrNull()?.let { onError?.invoke(it) }
        }
    }

    fun onWebViewMessage(message: String) {
        logD { "message = $message" }
        // A message that parses to null is dropped without any effect.
        val model: WebViewEventModel = JsonHolder.fromJson(message, WebViewEventModel::class.java) ?: return
        // Offsets arrive as text and are truncated to whole numbers. For example, "12.7" becomes
        // 12, and "abc" becomes null. Unknown event names end processing here.
        val event: WebViewCommand = when (model.event) {
            "ready" -> WebViewCommand.Ready
            "close" -> WebViewCommand.Close
            "capture" -> WebViewCommand.Capture(
                model.offsetTop?.toDoubleOrNull()?.toInt(),
                model.offsetBottom?.toDoubleOrNull()?.toInt()
            )
            "changeColor" -> WebViewCommand.ChangeColor(model.color)
            "openBook" -> WebViewCommand.OpenBook(model.bookUuid)
            "openLink" -> WebViewCommand.OpenLink(model.url)
            else -> return
        }
        logD { "event = $event" }
        // Capture, Close and OpenLink are left to the UI. Ready and OpenBook are handled inside
        // this class.
        when (event) {
            is WebViewCommand.Capture ->
                eventChannel.tryEmit(event)
            is WebViewCommand.Close ->
                eventChannel.tryEmit(event)
            is WebViewCommand.Ready -> {
                // Switches uiState from Authorized to Ready once the page reports it has loaded.
                trackReady()
                state.value = ViewState.Ready
            }
            is WebViewCommand.OpenBook ->
                openBook(event.bookUuid)
            is WebViewCommand.OpenLink ->
                eventChannel.tryEmit(event)
            is WebViewCommand.ChangeColor ->
                ExhaustiveTypeHandler.notImplemented()
        }
    }

    private fun openBook(bookUuid: String?) {
        // A book message without an id is ignored, and nothing is tracked for it.
        if (bookUuid == null) return
        trackTitleScreen()
        router.navigate(destinations.bookDestination(bookUuid = bookUuid))
    }

    /**
     * Shape of one page message. Every field except event may be absent.
     */
    private data class WebViewEventModel(
        @dn.b_2("event")
        val event: String,
        @dn.b_2("offsetTop")
        val offsetTop: String?,
        @dn.b_2("offsetBottom")
        val offsetBottom: String?,
        @dn.b_2("color")
        val color: String?,
        @dn.b_2("bookUuid")
        val bookUuid: String?,
        @dn.b_2("url")
        val url: String?,
    ) : Serializable

    companion object
}
