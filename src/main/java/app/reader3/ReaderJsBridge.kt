/*
 * Coordinates a host WebView with a JS reader through shared flows that the host observes and
 * answers. HTML loads go through loadHtml, which first requests a clear, then posts a load request
 * and waits for markLoaded. JS API calls become request strings on commandFlow, and the caller
 * suspends until sendResponse emits the matching response. Render callbacks from jsCallback keep
 * renderStatus current so awaitRendered can suspend until a page is shown.
 */
package app.reader3

import reader.tracking.api.ReaderEventsLogger
import com.lanvivan.feature.reader2.webview.callback.BaseJsCallback
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Bridge between the Android host and the JS reader engine running in a WebView.
 *
 * Responsibilities:
 *  * serialise JS calls and HTML loads via a [Mutex] each
 *  * surface [LoadState] (cleared, request/loaded) so callers can wait for the WebView to be ready
 *  * surface [RenderStatus] (rendering/rendered + first/last page) for rendering callbacks
 *  * manage the request/response handshake via [commandFlow]
 */
abstract class ReaderJsBridge(
    private val jsCallback: BaseJsCallback,
    private val coroutineScope: CoroutineScope,
    val readerEventsLogger: ReaderEventsLogger,
) {

    /**
     * The host watches these states: it reacts to ClearRequest by clearing and calling
     * resetLoadState, and to LoadRequest by loading and calling markLoaded.
     */
    sealed class LoadState {
        data object Cleared : LoadState()
        data class LoadRequest(val html: String) : LoadState()
        data object Loaded : LoadState()
        data object ClearRequest : LoadState()
    }

    sealed class BridgeMessage {
        data class Request(val requestData: String) : BridgeMessage()
        data class Response(val responseData: String?) : BridgeMessage()
    }

    sealed class RenderStatus {
        data object Rendering : RenderStatus()
        data class Rendered(val isFirstPage: Boolean, val isLastPage: Boolean) : RenderStatus()
    }

    private val loadState = MutableStateFlow<LoadState>(LoadState.Cleared)
    val loadStateFlow: StateFlow<LoadState> = loadState.asStateFlow()

    /**
     * With replay of one and DROP_OLDEST, tryEmit always succeeds and the newest message stays
     * cached, so a response sent before evaluate subscribes is still seen.
     */
    private val commands = MutableSharedFlow<BridgeMessage>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val commandFlow: SharedFlow<BridgeMessage> = commands.asSharedFlow()

    private val loadMutex = Mutex()

    val gson = Gson()

    private val renderStatus = MutableStateFlow<RenderStatus>(RenderStatus.Rendering)
    val renderStatusFlow: StateFlow<RenderStatus> = renderStatus.asStateFlow()

    private val jsMutex = Mutex()

    /**
     * Collectors start at construction, so render callbacks are tracked before any load.
     */
    init {
        observeCallbacks()
    }

    // Publishes the request and suspends until the host answers with a response.
    private suspend fun evaluate(js: String): String? {
        return loadMutex.withLock {
            // The request replaces any earlier cached response, so an older answer cannot satisfy
            // this call.
            commands.tryEmit(BridgeMessage.Request(js))
            commandFlow
                .filterIsInstance<BridgeMessage.Response>()
                .first()
                .responseData
        }
    }

    private suspend fun awaitCleared() {
        loadState.value = LoadState.ClearRequest
        loadState.first { it is LoadState.Cleared }
        // A short fixed pause after the clear is seen; rendering is then marked pending until the
        // next render ends.
        delay(50)
        renderStatus.value = RenderStatus.Rendering
    }

    private fun observeCallbacks() {
        jsCallback.onRenderStart
            .onEach { renderStatus.value = RenderStatus.Rendering }
            .launchIn(coroutineScope)

        // A missing prev or next gives false; the page is first when prev behaviour is "none" and
        // last when next behaviour is in SPECIAL_BEHAVIOURS.
        jsCallback.onRenderEnd
            .onEach { result ->
                renderStatus.value = RenderStatus.Rendered(
                    isFirstPage = result.prev?.behaviour == "none",
                    isLastPage = result.next?.behaviour in SPECIAL_BEHAVIOURS,
                )
            }
            .launchIn(coroutineScope)
    }

    /**
     * Strings and objects are JSON-encoded so quotes and escapes are valid JS literals.
     */
    private fun toJsArg(data: Any): CharSequence = when (data) {
        is Number -> data.toString()
        is String -> gson.toJson(data)
        else -> gson.toJson(data)
    }

    suspend fun loadHtml(html: String): Unit = jsMutex.withLock {
        // Any state other than Cleared, including a pending request, first goes through the clear
        // handshake.
        if (loadState.value != LoadState.Cleared) awaitCleared()
        loadState.value = LoadState.LoadRequest(html)
        loadState.first { it is LoadState.Loaded }
    }

    /**
     * For example, method "goTo" with args 3 and "a" builds readerJSApi.goTo(3, "a").
     */
    suspend fun callJsApi(method: String, args: Array<Any>): String? =
        evaluate("readerJSApi.$method(${args.joinToString(", ") { toJsArg(it) }})")

    fun markLoaded() {
        loadState.value = LoadState.Loaded
    }

    fun resetLoadState() {
        loadState.value = LoadState.Cleared
    }

    /**
     * Returns at once if the latest status is already Rendered.
     */
    suspend fun awaitRendered() {
        renderStatusFlow.first { it is RenderStatus.Rendered }
    }

    /**
     * Completes the evaluate call that is currently waiting.
     */
    fun sendResponse(responseData: String?) {
        commands.tryEmit(BridgeMessage.Response(responseData))
    }

    companion object {
        private val SPECIAL_BEHAVIOURS = setOf("none", "end", "end-free-fragment")
    }
}
