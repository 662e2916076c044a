/*
 * Declares how a WebChat capability is built: an implementation takes a WebView event listener and
 * turns a registry and capability into an Outcome. The companion picks which implementation to
 * return.
 */
package webchat.lifecycle

import ui.callbacks.ResultListener
import com.yandex.quark.utils.Outcome
import coroutine.CoroutineScope
import app.directive.Capability
import app.directive.CapabilityRegistry
import app.logging.level.Logger2

/**
 * Binds WebView events and creates the WebChat capability.
 */
interface WebChatCapabilityFactory {

    fun bindWebViewEvents(webViewEventsObservable: ResultListener)

    fun create(registry: CapabilityRegistry, capability: Capability): Outcome

    companion object {

        /**
         * Callers that have a coroutine scope get this implementation, while forLogger below needs
         * only a logger.
         */
        fun forScope(coroutineScope: CoroutineScope, logger: Logger2): WebChatCapabilityFactory {
            return OutMessageCompanion(coroutineScope = coroutineScope, logger = logger)
        }

        fun forLogger(logger: Logger2): WebChatCapabilityFactory {
            return CallPhoneDirectiveHandler(logger = logger)
        }
    }
}
