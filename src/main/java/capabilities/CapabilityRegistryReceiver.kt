package capabilities

import app.directive.CapabilityRegistry

/**
 * Is handed the registry it registers its native capabilities with.
 */
internal fun interface CapabilityRegistryReceiver {
    fun setCapabilityRegistry(registry: CapabilityRegistry)
}
