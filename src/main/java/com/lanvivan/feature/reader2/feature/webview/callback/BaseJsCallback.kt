/*
 * Turns raw strings from JavaScript callbacks into typed values and emits them to subclass shared
 * flows through bind, which logs each call and reports parse failures to the events logger instead
 * of emitting.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import androidx.annotation.Keep
import com.lanvivan.common.logger.Logger
import com.google.gson.Gson
import kotlin.reflect.KProperty0
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import reader.tracking.api.ReaderEventsLogger

@Suppress("RedundantVisibilityModifier")
public abstract class BaseJsCallback(
  protected val TAG: String,
  protected val readerEventsLogger: ReaderEventsLogger
) {

  abstract val onRenderEnd: Flow<*>
  abstract val onRenderStart: Flow<*>

  protected val gson = Gson()

  // Parses the callback data into T and emits it to the flow referenced by prop
  protected inline fun <reified T : Any> bind(prop: KProperty0<MutableSharedFlow<T>>, data: String) {
    // A backing flow such as _onRenderEnd is logged and reported as onRenderEnd.
    val callbackName = prop.name.trimStart('_')
    Logger.log(priority = Logger.Priority.DEBUG, tag = TAG) {
      "[JS_CALLBACK] $callbackName(): data = $data"
    }
    val result = runCatching {
      // Primitives parse from text, e.g. "42" to 42 for Int, and Boolean never fails since only
      // "true" in any case gives true; other types are decoded from JSON by Gson.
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
      readerEventsLogger.onJsParsingError(callbackName, data)
      return
    }
    // Blocks the callback's thread until emit returns.
    runBlocking {
      prop.get().emit(result)
    }
  }

  @Keep
  data class RenderEndResult(
    val prev: PageInfo?,
    val next: PageInfo?
  ) {
    @Keep
    data class PageInfo(val behaviour: String)
  }
}
