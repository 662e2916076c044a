/*
 * Publishes a set of supported feature strings to registered CapabilityProvider instances via
 * consumeSupportedFeatures. The registry is itself a CapabilityProvider, so a set passed to it is
 * republished, with the store built by ValueStore.create(1).
 */
package com.yandex.quark.core.common.internal.consumer.supportedFeatures

import com.yandex.quark.core.common.internal.capability.CapabilityProvider
import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueStore

class AllSupportedFeaturesConsumerRegistry : ConsumerRegistry<CapabilityProvider, Set<String>>(
    ConsumerNames.of("AllSupportedFeaturesConsumerRegistry"),
    CapabilityProvider::consumeSupportedFeatures,
    ValueStore.create(1)
), CapabilityProvider {

    init {
        // Runs during construction, before any consumeSupportedFeatures call can reach this
        // instance, so an empty set is always the first value published.
        publish(emptySet<String>())
    }

    override fun consumeSupportedFeatures(supportedFeatures: Set<String>) {
        publish(supportedFeatures)
    }

    private companion object
}
