/*
 * Removes a capability from the registry when an unregister event arrives, keyed by the payload id
 * wrapped in a CapabilityId.
 */
package pribevan

import app.directive.CapabilityId
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.SuspendEventHandler
import web.capability.EllaVoRegistry

internal class UnregisterEllaVoHandler(private val ellaVoRegistry: EllaVoRegistry) : SuspendEventHandler {
    /**
     * Assumes accepts already matched the event; any other event fails the cast.
     */
    override suspend fun handle(event: Event) {
        val payload = (event as Event.UnregisterEllaVoEvent).payload
        ellaVoRegistry.unregister(CapabilityId(payload.id))
    }

    override fun accepts(event: Event): Boolean {
        return event is Event.UnregisterEllaVoEvent
    }
}
