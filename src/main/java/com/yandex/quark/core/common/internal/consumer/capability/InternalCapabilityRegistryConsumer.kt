package com.yandex.quark.core.common.internal.consumer.capability

import registry.ConsumerNames
import registry.ConsumerRegistry
import internalcapabilities.InternalCapabilityRegistry
import internalcapabilities.InternalCapabilityRegistryReceiver
import valuestore.ValueHolder

/**
 * Hands the internal capability registry to every registered receiver; the value holder keeps it
 * so a receiver registered after it arrives still gets it.
 */
internal class InternalCapabilityRegistryConsumer :
    ConsumerRegistry<InternalCapabilityRegistryReceiver, InternalCapabilityRegistry>(
        ConsumerNames.create("InternalCapabilityRegistryConsumerRegistry"),
        InternalCapabilityRegistryReceiver::setInternalCapabilityRegistry,
        valueStore = ValueHolder()
    ), InternalCapabilityRegistryReceiver {
    override fun setInternalCapabilityRegistry(registry: InternalCapabilityRegistry) {
        consume(registry)
    }
}
