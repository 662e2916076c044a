package com.yandex.quark.core.common.internal.consumer.capability

import app.directive.CapabilityRegistry
import capabilities.CapabilityRegistryReceiver
import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueStore

/**
 * Forwards the capability registry to registered receivers; the store keeps one registry for
 * receivers that subscribe later.
 */
internal class CapabilityRegistryConsumer :
    ConsumerRegistry<CapabilityRegistryReceiver, CapabilityRegistry>(
        ConsumerNames.of("CapabilityRegistryConsumerRegistry"),
        CapabilityRegistryReceiver::setCapabilityRegistry,
        valueStore = ValueStore.create(1)
    ), CapabilityRegistryReceiver {
    override fun setCapabilityRegistry(registry: CapabilityRegistry) {
        publish(registry)
    }
}
