package app.directive

/**
 * A feature that registers its capabilities once the SDK hands it the capability registry.
 */
internal interface RegistrableFeature {
    fun registerCapability(registry: CapabilityRegistry)
}
