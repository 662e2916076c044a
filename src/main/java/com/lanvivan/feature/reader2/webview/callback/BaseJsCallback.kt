/*
 * Turns string payloads sent from JavaScript into typed values and emits them on MutableSharedFlow
 * properties of subclasses. Subclasses pass bind a reference to the backing flow plus the raw
 * data, and parse failures are logged and reported instead of emitted.
 */
package com.lanvivan.feature.reader2.webview.callback

import com.lanvivan.common.logger.Logger
import com.google.gson.Gson
import reader.tracking.api.ReaderEventsLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlin.reflect.KProperty0

@Suppress("CheckResult")
abstract class BaseJsCallback(
        protected val TAG: String,
        protected val readerEventsLogger: ReaderEventsLogger
) {

    protected val gson = Gson()

    abstract val onRenderStart: Flow<Unit>

    abstract val onRenderEnd: Flow<RenderEndResult>

    /**
     * Parses the raw payload sent from JS into the flow's element type and emits it.
     * Payloads that cannot be parsed are logged and reported instead of emitted.
     */
    protected inline fun <reified T : Any> bind(prop: KProperty0<MutableSharedFlow<T>>, data: String) {
        // Strips leading underscores, so a backing property "_onRenderEnd" is named "onRenderEnd"
        // in logs and reports.
        val callbackName = prop.name.trimStart('_')
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "[JS_CALLBACK] $callbackName(): data = $data", null)
        }
        val callbackData = runCatching {
            when (T::class) {
                Unit::class -> Unit
                // toBoolean never throws: any text other than "true", ignoring case, yields false.
                Boolean::class -> data.toBoolean()
                Int::class -> data.toInt()
                Double::class -> data.toDouble()
                String::class -> data
                else -> gson.fromJson(data, T::class.java)
            } as T
        }.getOrElse { error ->
            if (Logger.Priority.ERROR >= Logger.minPriority) {
                Logger.log(Logger.Priority.ERROR, TAG, "js callback parsing error. callback $callbackName, data $data", error)
            }
            readerEventsLogger.onJsParsingError(callbackName, data)
            // Exits bind itself, so nothing is emitted.
            return
        }
        // runBlocking holds the calling thread until emit returns, and emit may suspend while
        // subscribers are busy.
        runBlocking { prop.get().emit(callbackData) }
    }

    data class RenderEndResult(
            val prev: PageInfo?,
            val next: PageInfo?
    ) {
        data class PageInfo(
                val behaviour: String
        )
    }
}
