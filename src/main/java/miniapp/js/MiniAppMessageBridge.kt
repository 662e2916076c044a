/*
 * Receives JSON strings from web content through a JavaScript interface, parses them into incoming
 * mini-app messages and dispatches them to registered channel event handlers. Messages that carry
 * an error are logged to analytics and dropped. A response is routed by refId to the handlers
 * waiting on it, which are then removed. Separately, any message whose data holds a non-empty type
 * goes to handlers for that event type that have no ref id. Those expecting a reply are removed
 * after handling. Adding, clearing and dispatching all run as coroutines launched in one scope
 * rather than inline.
 */
package miniapp.js

import app.factories.ScopeProvider
import app.imageloader.getNonEmptyString
import app.miniapp.messages.IncomingMiniAppMessage
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.miniapps.js.ChannelMessageType
import messaging.miniapps.csat.ChannelEventHandler
import kotlinx.coroutines.launch
import org.json.JSONObject
import javax.inject.Inject
import android.webkit.JavascriptInterface

class MiniAppMessageBridge @Inject constructor(
    private val analytics: AppMetricaReporter,
    coroutineScopes: ScopeProvider
) {
    private val scope = coroutineScopes.createScope(true)
    /**
     * Touched only from coroutines launched in scope, never directly by the calling thread.
     */
    private val listeners = mutableListOf<ChannelEventHandler>()

    fun addListener(listener: ChannelEventHandler) {
        scope.launch {
            listeners.add(listener)
        }
    }

    fun clearListeners() {
        scope.launch {
            listeners.clear()
        }
    }

    @JavascriptInterface
    fun receiveMessage(rawMessage: String) {
        // Malformed text makes the JSONObject constructor throw JSONException, which is not caught
        // here and reaches the caller.
        val json = JSONObject(rawMessage)
        val message = IncomingMiniAppMessage(json)
        message.error?.let {
            analytics.logEventWithOneParam("csat_error_js_message", "error", it.message)
            return
        }

        // A response whose data also has a type reaches the type-based dispatch below as well, so
        // one message can run both blocks.
        if (message.type == ChannelMessageType.Response.value) {
            scope.launch {
                // Listeners are collected during delivery and removed in one pass afterwards.
                val handledListeners = mutableSetOf<ChannelEventHandler>()
                message.refId?.let { refId ->
                    // A response is delivered once to the listeners waiting for it, then they are dropped
                    listeners
                        .filter { it.refId == refId }
                        .forEach {
                            it.handle(message)
                            handledListeners.add(it)
                        }

                    listeners.removeAll(handledListeners)
                }
            }
        }

        // For example, data {"type":"close"} goes to handlers whose eventType value is "close" and
        // which have no ref id.
        message.data?.getNonEmptyString("type")?.let { messageType ->
            scope.launch {
                val handledListeners = mutableSetOf<ChannelEventHandler>()

                listeners
                    .filter { it.eventType.value == messageType && !it.refIdPresent }
                    .forEach {
                        it.handle(message)
                        // Handlers that expect a reply are one-shot; the others stay registered
                        // for later events.
                        if (it.expectsReply) {
                            handledListeners.add(it)
                        }
                    }

                listeners.removeAll(handledListeners)
            }
        }
    }

}
