/*
 * Fans out capability registration events to the CapabilityConsumers registered with the base
 * ConsumerRegistry, and is itself a CapabilityConsumer. Its store is a CapabilityRegistryCache,
 * which turns the event stream into the current set of capabilities.
 */
package com.yandex.quark.core.common.internal.consumer.capability

import app.directive.CapabilityConsumer
import capabilities.CapabilityRegistrationEvent
import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry

internal class CapabilityRegistrationEventConsumer :
    ConsumerRegistry<CapabilityConsumer, CapabilityRegistrationEvent>(
        ConsumerNames.of("CapabilityRegistrationEventConsumerRegistry"),
        CapabilityConsumer::accept,
        valueStore = CapabilityRegistryCache(),
    ), CapabilityConsumer {
    override fun accept(event: CapabilityRegistrationEvent) {
        // Added and removed events both go to publish unchanged.
        publish(event)
    }
}
