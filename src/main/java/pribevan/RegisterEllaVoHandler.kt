/*
 * Turns a register event's payload into an EllaVoInfo and adds it to the registry.
 */
package pribevan

import app.directive.CapabilityId
import app.directive.DirectiveName
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.SuspendEventHandler
import web.capability.EllaVoInfo
import web.capability.EllaVoRegistry

internal class RegisterEllaVoHandler(private val ellaVoRegistry: EllaVoRegistry) : SuspendEventHandler {
    /**
     * handle casts without checking, so it must only receive events that accepts returned true
     * for; any other event throws ClassCastException.
     */
    override suspend fun handle(event: Event) {
        val payload = (event as Event.RegisterEllaVoEvent).payload
        val capabilityId = CapabilityId(payload.id)
        val initialState = payload.initialState
        // Converting to a set drops repeated names; for example, ["a", "a", "b"] becomes two
        // DirectiveName values.
        val supportedDirectives = payload.supportedDirectives.map { DirectiveName(it) }.toSet()
        ellaVoRegistry.register(EllaVoInfo(capabilityId, initialState, supportedDirectives))
    }

    override fun accepts(event: Event): Boolean {
        return event is Event.RegisterEllaVoEvent
    }
}
