/*
 * Relays numeration and render events from a WebView page's JavaScript into Kotlin flows. Each
 * JsInterface method passes its string payload and the matching private MutableSharedFlow to bind,
 * where the flow's element type sets what the payload becomes. Consumers collect the read-only
 * public flows.
 */
package com.lanvivan.feature.reader2.feature.numeration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import reader.tracking.api.ReaderEventsLogger
import com.lanvivan.feature.reader2.feature.webview.callback.BaseJsCallback
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NumerationJsCallback @Inject constructor(
    readerEventsLogger: ReaderEventsLogger
) : BaseJsCallback("NumerationWebView", readerEventsLogger) {

    // The property names are reported as callback names when logging and on parsing errors.
    private val _onCalculateCountOfPageEnded = MutableSharedFlow<NumerationResult>()
    val onCalculateCountOfPageEnded = _onCalculateCountOfPageEnded.asSharedFlow()

    private val _onCalculateCountOfPage = MutableSharedFlow<NumerationProgress>()
    val onCalculateCountOfPage = _onCalculateCountOfPage.asSharedFlow()

    private val _onRenderStart = MutableSharedFlow<Unit>()
    override val onRenderStart = _onRenderStart.asSharedFlow()

    private val _onRenderEnd = MutableSharedFlow<BaseJsCallback.RenderEndResult>()
    override val onRenderEnd = _onRenderEnd.asSharedFlow()

    @Keep
    inner class JsInterface {

        @JavascriptInterface
        fun onCalculateCountOfPage(data: String) {
            bind(::_onCalculateCountOfPage, data)
        }

        @JavascriptInterface
        fun onCalculateCountOfPageEnded(data: String) {
            bind(::_onCalculateCountOfPageEnded, data)
        }

        @JavascriptInterface
        fun onRenderEnd(data: String) {
            bind(::_onRenderEnd, data)
        }

        @JavascriptInterface
        fun onRenderStart(data: String) {
            // This is a Unit flow, so only the call itself is signalled.
            bind(::_onRenderStart, data)
        }
    }

    @Keep
    data class NumerationResult(
        val count: Int,
        val mapCounts: Map<String, Int>
    )

    @Keep
    data class NumerationProgress(
        val progress: Int
    )
}
