/*
 * Receives JSON strings from the JavaScript side of a WebView, deserializes each on the given
 * dispatcher, and passes the resulting object to the handler registered for its exact runtime
 * class. setScope must run before any message arrives, because onMessage launches its work in that
 * scope. Messages that fail to parse or have no handler are logged and dropped.
 */
package app.bridge

import android.webkit.JavascriptInterface
import app.logging.PlusLogger
import com.yandex.plus.core.analytics.logging.PlusLogTag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messaging.JsMessageReceiver
import serialization.MessageDeserializer
import java.util.concurrent.CancellationException

internal class JsMessageBridge(
    private val messageDeserializer: MessageDeserializer,
    private val defaultDispatcher: CoroutineDispatcher,
) : JsMessageReceiver {
    private var scope: CoroutineScope? = null
    /**
     * Keyed by exact class: registering the same class again replaces the handler, and a subclass
     * instance does not reach its parent's handler.
     */
    private val handlers: MutableMap<Class<*>, (Any) -> Unit> = mutableMapOf()

    private suspend fun deserialize(message: String): Any? {
        // A timeout counts as a parsing failure; any other cancellation is propagated.
        return try {
            Result.success(
                withContext(defaultDispatcher) { messageDeserializer.deserialize(message) },
            )
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrNull().also {
            if (it == null) {
                PlusLogger.log(PlusLogTag.JS, "Message parsing error, message=$message")
            }
        }
    }

    fun registerHandler(outMessageClass: Class<*>, handler: (Any) -> Unit) {
        handlers[outMessageClass] = handler
    }

    fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    @JavascriptInterface
    override fun onMessage(jsonMessage: String) {
        // Fails with IllegalStateException if setScope was never called.
        val scope = checkNotNull(scope) { "Coroutine scope needs to be initialized" }
        scope.launch {
            deserialize(jsonMessage)?.also { message ->
                handlers[message::class.java]
                    ?.invoke(message)
                    ?: PlusLogger.log(PlusLogTag.JS, "Message handler not found for message $message")
            }
        }
    }
}
