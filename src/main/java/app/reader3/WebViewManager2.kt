/*
 * Links a web view to coroutine callers. The view side pushes its size and scroll offsets into
 * state flows. Callers ask for a scroll or a bitmap capture through request and response shared
 * flows, then suspend until the view side answers. Scroll offsets mark the state as scrolling, and
 * a debounced collector started at construction clears that flag once the offsets stop changing.
 * Each shared flow replays one event and drops the oldest, so tryEmit never fails or suspends, and
 * a late subscriber still sees the latest event.
 */
package app.reader3

import android.graphics.Bitmap
import android.util.Size
import reader.tracking.api.ReaderEventsLogger
import app.reader.webview.ReaderWebViewClient
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WebViewManager2 @Inject constructor(
    private val scope: CoroutineScope,
    val jsCallback2: JsCallback,
    val webViewClient: ReaderWebViewClient,
    readerEventsLogger: ReaderEventsLogger,
) : ReaderJsBridge(jsCallback2, scope, readerEventsLogger) {

    /**
     * Stays 0x0 until updateSize is called, so readers see an empty viewport before the first
     * measurement.
     */
    private val sizeState = MutableStateFlow(Size(0, 0))
    val sizeFlow = sizeState.asStateFlow()

    private val scrollingState = MutableStateFlow(ScrollingState.DEFAULT)
    val scrollingStateFlow = scrollingState.asStateFlow()
    /**
     * Mirrors only the flag and starts eagerly with false, so its value can be read right away.
     */
    val isScrollingFlow = scrollingStateFlow.map { it.isScrolling }
        .stateIn(scope, SharingStarted.Eagerly, false)

    private val requests = MutableSharedFlow<ScrollEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val requestFlow = requests.asSharedFlow()

    private val responses = MutableSharedFlow<CaptureEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val responseFlow = responses.asSharedFlow()

    private val mutex = Mutex()

    init {
        resetScrollingAfterDelay()
    }

    /**
     * Clears only the flag and keeps the last offsets once 500 ms pass with no new scrolling
     * state. For example, updates at 0, 200 and 400 ms clear the flag at about 900 ms.
     */
    private fun resetScrollingAfterDelay() {
        scrollingState.filter { it.isScrolling }
            .debounce(500)
            .onEach { scrollingState.update { it.copy(isScrolling = false) } }
            .launchIn(scope)
    }

    fun submitBitmap(bitmap: Bitmap) {
        responses.tryEmit(CaptureEvent.Response(bitmap))
    }

    fun onScroll(scrollX: Int, scrollY: Int) {
        scrollingState.value = ScrollingState(scrollX, scrollY, true)
    }

    fun updateSize(size: Size) {
        sizeState.value = size
    }

    fun resetToIdle() {
        requests.tryEmit(ScrollEvent.Idle)
    }

    // Suspends until the scroll request has been handled and the state is back to idle.
    suspend fun scrollBy(deltaY: Int) {
        requests.tryEmit(ScrollEvent.Scrolling(deltaY))
        // The replay slot still holds the Scrolling event just emitted, so this skips it. If
        // resetToIdle has already replaced that slot with Idle, this returns at once.
        requests.first { it is ScrollEvent.Idle }
    }

    suspend fun captureBitmap(): Bitmap {
        // The lock lets only one caller wait for a Response at a time.
        return mutex.withLock {
            // This overwrites the replay slot, so a Response left over from an earlier capture is
            // not returned again.
            responses.tryEmit(CaptureEvent.Request)
            responses.filterIsInstance<CaptureEvent.Response>()
                .first()
                .bitmap
        }
    }

    sealed class ScrollEvent {
        data object Idle : ScrollEvent()
        data class Scrolling(val deltaY: Int) : ScrollEvent()
    }

    sealed class CaptureEvent {
        data object Request : CaptureEvent()
        data class Response(val bitmap: Bitmap) : CaptureEvent()
    }

    data class ScrollingState(
        val scrollX: Int,
        val scrollY: Int,
        val isScrolling: Boolean,
    ) {
        companion object {
            val DEFAULT = ScrollingState(0, 0, false)
        }
    }

    companion object
}
