/*
 * Receives numeration callbacks from JavaScript and republishes them as Kotlin shared flows. The
 * inner JsInterface is the object added to the web view. Each of its methods hands the raw string,
 * together with a reference to the matching private mutable flow, to jsCallback. Consumers read
 * only the public read-only views.
 */
package com.lanvivan.feature.reader2.components2.numeration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.lanvivan.feature.reader2.components2.webview.callback.JsCallback2
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NumerationJsCallback @Inject constructor() : JsCallback2("NumerationWebView") {
    override val onRenderStart: SharedFlow<Unit>
        get() = renderStartSharedFlow
    override val onRenderEnd: SharedFlow<Unit>
        get() = renderEndSharedFlow
    /**
     * Created with no replay and no extra buffer, so an emission made while nothing collects is
     * lost.
     */
    private val _onCalculateCountOfPageEnded = MutableSharedFlow<NumerationResult>()
    val calculateCountSharedFlow = _onCalculateCountOfPageEnded.asSharedFlow()
    private val _onRenderStart = MutableSharedFlow<Unit>()
    private val renderStartSharedFlow = _onRenderStart.asSharedFlow()
    private val _onRenderEnd = MutableSharedFlow<Unit>()
    private val renderEndSharedFlow = _onRenderEnd.asSharedFlow()

    @Keep
    inner class JsInterface {
        // The WebView calls JavascriptInterface methods on a background thread, not on the main
        // thread.
        @JavascriptInterface
        fun onCalculateCountOfPageEnded(data: String) {
            ::_onCalculateCountOfPageEnded.jsCallback(data)
        }

        @JavascriptInterface
        fun onRenderEnd(data: String) {
            ::_onRenderEnd.jsCallback(data)
        }

        @JavascriptInterface
        fun onRenderStart(data: String) {
            ::_onRenderStart.jsCallback(data)
        }
    }

    /**
     * Kept from shrinking; it carries a total count and a count for each key.
     */
    @Keep
    data class NumerationResult(val count: Int, val mapCounts: Map<String, Int>)
}
