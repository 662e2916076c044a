package app.directive

import capabilities.CapabilityRegistrationEvent

/**
 * Hears each native capability being registered or taken out.
 */
internal fun interface CapabilityConsumer {
    fun accept(event: CapabilityRegistrationEvent)
}
