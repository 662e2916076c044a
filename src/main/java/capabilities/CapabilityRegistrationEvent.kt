package capabilities

import app.directive.Capability

/**
 * A native capability was registered with the assistant, or taken out again.
 */
internal sealed interface CapabilityRegistrationEvent {
    val capability: Capability

    data class ActionAdded(override val capability: Capability) : CapabilityRegistrationEvent

    data class ActionRemoved(override val capability: Capability) : CapabilityRegistrationEvent
}
