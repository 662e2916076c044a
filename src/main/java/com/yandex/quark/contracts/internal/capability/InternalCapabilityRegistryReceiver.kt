package com.yandex.quark.contracts.internal.capability

/**
 * Is handed the registry it registers its internal capabilities with.
 */
fun interface InternalCapabilityRegistryReceiver {
    fun setInternalCapabilityRegistry(registry: InternalCapabilityRegistry)
}
