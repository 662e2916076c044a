package com.yandex.quark.core.common.internal.consumer.alice

import events.AliceEvent
import events.AliceEventHandler
import registry.ConsumerNames
import registry.ConsumerRegistry
import identity.OverlayKey

/**
 * Uses AliceStateHolder, not a bounded store, so a reset and the current state both reach new
 * observers.
 */
internal class AliceEventConsumer :
    ConsumerRegistry<AliceEvent>(
        name = ConsumerNames.create("AliceEventConsumerRegistry"),
        callbackHandler = AliceEventHandler::consumeAliceEvent,
        valueStore = AliceStateHolder(),
    ),
    OverlayKey {
    private companion object
}
