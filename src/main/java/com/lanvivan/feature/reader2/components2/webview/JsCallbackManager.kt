/*
 * Turns string payloads sent by JavaScript in a WebView into typed Kotlin flows. Each JsCallback
 * bridge method hands its raw text and a reference to one private MutableSharedFlow to bind. bind
 * converts the text to that flow's element type and emits it. Subscribers collect the read-only
 * views exposed beside each private flow. The flows have no replay or buffer, so a value emitted
 * while nobody is collecting is lost.
 */
package com.lanvivan.feature.reader2.components2.webview

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.lanvivan.common.logger.Logger
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.reflect.KProperty0
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking

@Keep
class JsCallbackManager @Inject constructor(
    private val gson: Gson,
) {

    private val _onReadingCFI = MutableSharedFlow<ReadingCfiResult>()
    val onReadingCFI = _onReadingCFI.asSharedFlow()

    private val _onViewProgressChanged = MutableSharedFlow<ViewProgressResult>()
    val onViewProgressChanged = _onViewProgressChanged.asSharedFlow()

    private val _onHorizontalOffsetChange = MutableSharedFlow<HorizontalOffsetResult>()
    val onHorizontalOffsetChange = _onHorizontalOffsetChange.asSharedFlow()

    private val _onViewReadyStatusChanged = MutableSharedFlow<Boolean>()
    val onViewReadyStatusChanged = _onViewReadyStatusChanged.asSharedFlow()

    private val _onBookEnd = MutableSharedFlow<Unit>()
    val onBookEnd = _onBookEnd.asSharedFlow()

    private val _onFilePagesCount = MutableSharedFlow<PagesCountResult>()
    val onFilePagesCount = _onFilePagesCount.asSharedFlow()

    private val _onChapterId = MutableSharedFlow<ChapterIdResult>()
    val onChapterId = _onChapterId.asSharedFlow()

    private val _onChapterName = MutableSharedFlow<ChapterNameResult>()
    val onChapterName = _onChapterName.asSharedFlow()

    /**
     * This is an inner class so that each method can take a bound reference to the enclosing
     * instance's private flows.
     */
    @Keep
    inner class JsCallback {

        @JavascriptInterface
        fun onReadingCFI(data: String) = bind(::_onReadingCFI, data)

        @JavascriptInterface
        fun onViewProgressChanged(data: String) = bind(::_onViewProgressChanged, data)

        @JavascriptInterface
        fun onHorizontalOffsetChange(data: String) = bind(::_onHorizontalOffsetChange, data)

        // toBoolean yields true only for "true" in any letter case; any other text, including
        // malformed text, yields false.
        @JavascriptInterface
        fun onViewReadyStatusChanged(data: String) = bind(::_onViewReadyStatusChanged, data)

        // The payload is only logged, because the Unit branch in bind never reads it.
        @JavascriptInterface
        fun onBookEnd(data: String) = bind(::_onBookEnd, data)

        @JavascriptInterface
        fun onFilePagesCount(data: String) = bind(::_onFilePagesCount, data)

        @JavascriptInterface
        fun onChapterId(data: String) = bind(::_onChapterId, data)

        @JavascriptInterface
        fun onChapterName(data: String) = bind(::_onChapterName, data)
    }

    // Converts the JS payload to T (primitives parsed directly, the rest via Gson) and emits it into the flow.
    private inline fun <reified T> bind(
        property: KProperty0<MutableSharedFlow<T>>,
        data: String,
    ) {
        Logger.d("WebViewTag", "[JS_CALLBACK] ${property.name.trimStart(*charArrayOf())}(): data = $data")
        // T is reified, so the target type is known at runtime: for Int, "42" becomes 42.
        // Non-numeric text throws NumberFormatException out of the bridge method.
        val value = when (T::class) {
            Unit::class -> Unit
            Boolean::class -> data.toBoolean()
            Int::class -> data.toInt()
            Double::class -> data.toDouble()
            else -> gson.fromJson(data, T::class.java)
        } as T
        // This blocks the calling bridge thread until every current collector has taken the value.
        runBlocking {
            property.get().emit(value = value)
        }
    }

    /**
     * Gson matches JSON keys to property names, so {"start":"a","end":"b"} gives start "a" and end
     * "b".
     */
    @Keep
    data class ReadingCfiResult(
        val start: String,
        val end: String,
    )

    @Keep
    data class ViewProgressResult(
        val progress: Double,
    )

    @Keep
    data class HorizontalOffsetResult(
        val x: Float,
    )

    @Keep
    data class PagesCountResult(
        val pages: List<Int>,
    )

    @Keep
    data class ChapterIdResult(
        val id: String,
    )

    @Keep
    data class ChapterNameResult(
        val name: String,
    )
}
