package com.yandex.quark.core.common.internal.consumer.capability

import registry.ConsumerNames
import registry.ConsumerRegistry
import capabilities.CapabilityRegistrationEvent
import app.directive.CapabilityConsumer

/**
 * Forwards capability add and remove events; the cache replays current capabilities as add events,
 * so late consumers see only the net state.
 */
internal class CapabilityRegistrationEventConsumer :
    ConsumerRegistry<CapabilityConsumer, CapabilityRegistrationEvent>(
        ConsumerNames.create("CapabilityRegistrationEventConsumerRegistry"),
        CapabilityConsumer::consumeCapabilityRegistrationEvent,
        valueStore = CapabilityRegistryCache(),
    ), CapabilityConsumer {
    override fun consumeCapabilityRegistrationEvent(event: CapabilityRegistrationEvent) {
        consume(event)
    }
}
