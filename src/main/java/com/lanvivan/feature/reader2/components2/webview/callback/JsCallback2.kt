package com.lanvivan.feature.reader2.components2.webview.callback

import com.google.gson.Gson
import com.lanvivan.common.logger.Logger
import kotlin.reflect.KProperty0
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking

/**
 * Base of the page script's callbacks: each callback's text payload is parsed into the type of the
 * flow it belongs to and emitted there.
 */
abstract class JsCallback2(protected val TAG: String) {

    abstract val onRenderStart: Flow<*>
    abstract val onRenderEnd: Flow<*>

    protected val gson = Gson()

    /**
     * Unit, Boolean, Int, Double and String payloads are converted directly, any other type goes
     * through Gson. A payload that can't be parsed is logged and nothing is emitted. The script's
     * thread waits until the value is emitted.
     */
    protected inline fun <reified T : Any> dispatch(prop: KProperty0<MutableSharedFlow<T>>, data: String) {
        // A backing property name like _onRenderEnd is logged as onRenderEnd.
        val callbackName = prop.name.trimStart('_')
        Logger.log(priority = Logger.Priority.DEBUG, tag = TAG) { "[JS_CALLBACK] $callbackName(): data = $data" }
        val result = runCatching {
            when (T::class) {
                Unit::class -> Unit
                Boolean::class -> data.toBoolean()
                Int::class -> data.toInt()
                Double::class -> data.toDouble()
                String::class -> data
                else -> gson.fromJson(data, T::class.java)
            } as T
        }.getOrElse {
            Logger.log(priority = Logger.Priority.ERROR, tag = TAG, throwable = it) {
                "js callback parsing error. callback $callbackName, data $data"
            }
            return
        }
        runBlocking { prop.get().emit(result) }
    }

    protected inline fun <reified T : Any> KProperty0<MutableSharedFlow<T>>.jsCallback(data: String) =
        dispatch(this, data)
}
