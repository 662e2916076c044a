/*
 * Receives calls from JavaScript in a WebView and republishes them as Kotlin shared flows for
 * page-count progress, the page-count result, render start and render end. Each JsInterface method
 * logs the raw string, converts it to its flow's element type, then emits it while blocking the
 * calling thread. A conversion failure is logged as an error, reported through readerEventsLogger
 * with the callback name and raw data, and no value is emitted. The render flows override members
 * declared by BaseJsCallback.
 */
package com.lanvivan.feature.reader2.numeration.impl

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.reader2.numeration.api.NumerationProgress
import com.lanvivan.feature.reader2.numeration.api.NumerationResult
import com.lanvivan.feature.reader2.webview.callback.BaseJsCallback
import kotlinx.coroutines.runBlocking
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import reader.tracking.api.ReaderEventsLogger

/**
 * Passes "NumerationWebView" and the events logger up to BaseJsCallback; gson and TAG used below
 * come from there.
 */
class NumerationJsCallback @Inject constructor(
    readerEventsLogger: ReaderEventsLogger
) : BaseJsCallback("NumerationWebView", readerEventsLogger) {

    /**
     * Created with default settings, so there is no replay and no extra buffer: a value emitted
     * while nobody collects is lost, and a late collector never sees earlier results.
     */
    private val _onCalculateCountOfPageEnded = MutableSharedFlow<NumerationResult>()
    val onCalculateCountOfPageEnded = _onCalculateCountOfPageEnded.asSharedFlow()

    private val _onCalculateCountOfPage = MutableSharedFlow<NumerationProgress>()
    val onCalculateCountOfPage = _onCalculateCountOfPage.asSharedFlow()

    private val _onRenderStart = MutableSharedFlow<Unit>()
    override val onRenderStart = _onRenderStart.asSharedFlow()

    private val _onRenderEnd = MutableSharedFlow<RenderEndResult>()
    override val onRenderEnd = _onRenderEnd.asSharedFlow()

    @Keep
    inner class JsInterface {

        @JavascriptInterface
        fun onCalculateCountOfPage(data: String) {
            // A null TAG skips logging entirely; the priority check keeps the message string from
            // being built when DEBUG is below the logger's minimum.
            TAG?.let { tag ->
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, tag, "[JS_CALLBACK] ${::_onCalculateCountOfPage.name.trimStart(*charArrayOf())}(): data = $data", null)
                }
            }

            // Gson returns null for an empty string, and casting null to the non-null result type
            // throws, so empty input also ends in the catch below.
            val value: NumerationProgress = try {
                // Primitive payloads are parsed directly, everything else goes through Gson
                val type: KClass<*> = NumerationProgress::class
                // The type is fixed here, so this when always takes the gson branch for
                // NumerationProgress; the primitive branches serve callbacks with primitive
                // payloads.
                when (type) {
                    Unit::class -> Unit
                    Boolean::class -> data.toBoolean()
                    Int::class -> data.toInt()
                    Double::class -> data.toDouble()
                    String::class -> data
                    else -> gson.fromJson(data, NumerationProgress::class.java)
                } as NumerationProgress
            } catch (error: Throwable) {
                // Catching Throwable covers JSON syntax errors, number format errors and the
                // failed cast alike; all of them drop the call after reporting it.
                TAG?.let { tag ->
                    val priority = Logger.Priority.ERROR
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "js callback parsing error. callback ${::_onCalculateCountOfPage.name.trimStart(*charArrayOf())}, data $data", error)
                    }
                }
                readerEventsLogger.onJsParsingError(::_onCalculateCountOfPage.name.trimStart(*charArrayOf()), data)
                return
            }

            // WebView invokes interface methods on its own background thread, so runBlocking ties
            // up that thread until emit returns. With no buffer, emit waits until every current
            // collector has taken the value, and returns at once when there are none.
            runBlocking {
                _onCalculateCountOfPage.emit(value)
            }
        }

        @JavascriptInterface
        fun onCalculateCountOfPageEnded(data: String) {
            TAG?.let { tag ->
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, tag, "[JS_CALLBACK] ${::_onCalculateCountOfPageEnded.name.trimStart(*charArrayOf())}(): data = $data", null)
                }
            }

            val value: NumerationResult = try {
                val type: KClass<*> = NumerationResult::class
                // NumerationResult is not a primitive, so the JSON is always parsed with gson into
                // that class.
                when (type) {
                    Unit::class -> Unit
                    Boolean::class -> data.toBoolean()
                    Int::class -> data.toInt()
                    Double::class -> data.toDouble()
                    String::class -> data
                    else -> gson.fromJson(data, NumerationResult::class.java)
                } as NumerationResult
            } catch (error: Throwable) {
                TAG?.let { tag ->
                    val priority = Logger.Priority.ERROR
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "js callback parsing error. callback ${::_onCalculateCountOfPageEnded.name.trimStart(*charArrayOf())}, data $data", error)
                    }
                }
                // Reports the callback name with the raw string, matching the progress callback's
                // reporting.
                readerEventsLogger.onJsParsingError(::_onCalculateCountOfPageEnded.name.trimStart(*charArrayOf()), data)
                return
            }

            // Same blocking hand-off as the progress callback: a slow collector of results delays
            // the JavaScript thread.
            runBlocking {
                _onCalculateCountOfPageEnded.emit(value)
            }
        }

        @JavascriptInterface
        fun onRenderStart(data: String) {
            TAG?.let { tag ->
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, tag, "[JS_CALLBACK] ${::_onRenderStart.name.trimStart(*charArrayOf())}(): data = $data", null)
                }
            }

            val value: Unit = try {
                val type: KClass<*> = Unit::class
                // With Unit as the target the first branch is taken, so the data string is ignored
                // and any payload, including an empty one, yields Unit.
                when (type) {
                    Unit::class -> Unit
                    Boolean::class -> data.toBoolean()
                    Int::class -> data.toInt()
                    Double::class -> data.toDouble()
                    String::class -> data
                    else -> gson.fromJson(data, Unit::class.java)
                } as Unit
            } catch (error: Throwable) {
                TAG?.let { tag ->
                    val priority = Logger.Priority.ERROR
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "js callback parsing error. callback ${::_onRenderStart.name.trimStart(*charArrayOf())}, data $data", error)
                    }
                }
                readerEventsLogger.onJsParsingError(::_onRenderStart.name.trimStart(*charArrayOf()), data)
                return
            }

            runBlocking {
                // Emits a bare signal; collectors learn only that rendering started.
                _onRenderStart.emit(value)
            }
        }

        @JavascriptInterface
        fun onRenderEnd(data: String) {
            TAG?.let { tag ->
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, tag, "[JS_CALLBACK] ${::_onRenderEnd.name.trimStart(*charArrayOf())}(): data = $data", null)
                }
            }

            val value: RenderEndResult = try {
                val type: KClass<*> = RenderEndResult::class
                // RenderEndResult is decoded by gson, so malformed or empty JSON is reported and
                // no render-end event reaches collectors.
                when (type) {
                    Unit::class -> Unit
                    Boolean::class -> data.toBoolean()
                    Int::class -> data.toInt()
                    Double::class -> data.toDouble()
                    String::class -> data
                    else -> gson.fromJson(data, RenderEndResult::class.java)
                } as RenderEndResult
            } catch (error: Throwable) {
                TAG?.let { tag ->
                    val priority = Logger.Priority.ERROR
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "js callback parsing error. callback ${::_onRenderEnd.name.trimStart(*charArrayOf())}, data $data", error)
                    }
                }
                readerEventsLogger.onJsParsingError(::_onRenderEnd.name.trimStart(*charArrayOf()), data)
                return
            }

            // A render end that fails to parse never arrives here, so a collector waiting for it
            // keeps waiting.
            runBlocking {
                _onRenderEnd.emit(value)
            }
        }
    }
}
