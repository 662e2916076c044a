/*
 * Routes web-side Ella Vo events to the capability registry and validates the payload's capability
 * id before delivery.
 */
package ellavo

import app.directive.CapabilityId
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.SuspendEventHandler
import web.capability.EllaVoRegistry

internal class EllaVoEventHandler(
    private val registry: EllaVoRegistry
) : SuspendEventHandler {

    override fun accepts(event: Event): Boolean =
        event is Event.HandleEllaVoEventEvent

    override suspend fun handle(event: Event) {
        // The cast succeeds only for events that accepts admits, and any other event throws
        // ClassCastException here.
        val payload = (event as Event.HandleEllaVoEventEvent).payload
        registry.deliverEvent(CapabilityId.validate(payload.capabilityId), payload.event)
    }
}
