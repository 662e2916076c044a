package com.yandex.quark.core.common.internal.capability

/**
 * Is handed the names of all the features the assistant supports, each time the set changes.
 */
fun interface CapabilityProvider {
    fun consumeSupportedFeatures(supportedFeatures: Set<String>)
}
