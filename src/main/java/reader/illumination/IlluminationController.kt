/*
 * Keeps the highlight rectangles for a Cfi in a state flow and implements SynthesisPlayer on top
 * of it. fetchCfi resumes the lazily obtained VoiceController. It then waits for the web view to
 * render, asks the bridge for the Cfi's rects and publishes a Disappearing state. Whenever the
 * page later reports Rendered, the current Cfi is applied again as an Infinite state, so the rects
 * follow the new layout. reset marks a Disappearing state as consumed, while release, or isLoading
 * on a Disappearing state, sets the state back to None.
 */
package reader.illumination

import app.platform.onEachSafe
import app.reader.selection2.SelectionRects
import app.reader.selection2.SynthesisPlayer
import app.reader3.ReaderJsBridge
import app.reader3.WebViewManager2
import com.lanvivan.feature.cfi.Cfi
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import listen.state.VoiceController
import reader.bridge.BookWebViewBridge
import javax.inject.Inject

internal class IlluminationController @Inject constructor(
    private val jsApi: BookWebViewBridge,
    private val webViewManager: WebViewManager2,
    private val coroutineScope: CoroutineScope,
    private val mainMenuManager: Lazy<VoiceController>,
) : SynthesisPlayer {

    private val mutableState = MutableStateFlow<SelectionRects>(SelectionRects.None)

    private val state: StateFlow<SelectionRects> = mutableState.asStateFlow()

    init {
        collectStateChanges()
    }

    private suspend fun applyCurrentCfi() {
        mutableState.value.cfi?.let { applyCfi(it, isNew = false) }
    }

    /**
     * Only a Disappearing state changes: Disappearing(rects, cfi, false) becomes
     * Disappearing(rects, cfi, true). None and Infinite pass through as they are.
     */
    override fun reset() =
        mutableState.update { (it as? SelectionRects.Disappearing)?.copy(isConsumed = true) ?: it }

    override fun isPlaying(): Boolean {
        // This call matters only for its side effect, which clears a Disappearing state to None;
        // the method returns false in every case.
        isLoading()
        return false
    }

    override fun isLoading(): Boolean {
        return when (states().value) {
            is SelectionRects.Disappearing -> {
                // Reading the state ends a Disappearing highlight at once, so a caller who checks
                // loading also drops the highlight.
                release()
                true
            }
            else -> false
        }
    }

    override suspend fun fetchCfi(cfi: Cfi) {
        mainMenuManager.get().resume()
        applyCfi(cfi, isNew = true)
    }

    override fun release() {
        mutableState.value = SelectionRects.None
    }

    override suspend fun applyCfi(cfi: Cfi, isNew: Boolean): SelectionRects {
        // Waiting for rendering means the bridge measures the rects against the page as it is laid
        // out.
        webViewManager.awaitRendered()
        val rectFs = jsApi.getRectsFromCfi(cfi)
        val newState = if (isNew) {
            SelectionRects.Disappearing(rectFs, cfi, false)
        } else {
            SelectionRects.Infinite(rectFs, cfi)
        }
        mutableState.value = newState
        return newState
    }

    override fun states(): StateFlow<SelectionRects> = state

    // Re-applies the current cfi whenever the page reports it is rendered.
    private fun collectStateChanges() {
        webViewManager.renderStatusFlow.onEachSafe {
            when (it) {
                is ReaderJsBridge.RenderStatus.Rendered -> applyCurrentCfi()
                else -> Unit
            }
        }.launchIn(coroutineScope)
    }
}
