package com.yandex.quark.core.common.internal.consumer.capability

import registry.ConsumerNames
import registry.ConsumerRegistry
import app.directive.CapabilityRegistry
import capabilities.CapabilityRegistryReceiver
import valuestore.ValueHolder

/**
 * Forwards the capability registry to registered receivers; the value holder keeps one registry
 * for receivers that subscribe later.
 */
internal class CapabilityRegistryConsumer :
    ConsumerRegistry<CapabilityRegistryReceiver, CapabilityRegistry>(
        ConsumerNames.create("CapabilityRegistryConsumerRegistry"),
        CapabilityRegistryReceiver::setCapabilityRegistry,
        valueStore = ValueHolder()
    ), CapabilityRegistryReceiver {
    override fun setCapabilityRegistry(registry: CapabilityRegistry) {
        consume(registry)
    }
}
