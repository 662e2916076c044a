/*
 * Hands the InternalCapabilityRegistry to the InternalCapabilityRegistryReceivers registered with
 * the base ConsumerRegistry. It implements that receiver interface itself, so a single instance
 * can be given to whatever supplies the registry. Unlike the consumers built with
 * ValueStore.create(1), it uses a ValueHolder as its store.
 */
package com.yandex.quark.core.common.internal.consumer.capability

import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.contracts.internal.capability.InternalCapabilityRegistry
import com.yandex.quark.contracts.internal.capability.InternalCapabilityRegistryReceiver
import com.yandex.quark.core.common.internal.store.ValueHolder

internal class InternalCapabilityRegistryConsumer :
    ConsumerRegistry<InternalCapabilityRegistryReceiver, InternalCapabilityRegistry>(
        ConsumerNames.of("InternalCapabilityRegistryConsumerRegistry"),
        InternalCapabilityRegistryReceiver::setInternalCapabilityRegistry,
        valueStore = ValueHolder()
    ), InternalCapabilityRegistryReceiver {
    override fun setInternalCapabilityRegistry(registry: InternalCapabilityRegistry) {
        publish(registry)
    }
}
