/*
 * Fans AliceEvent values out to AliceEventHandler listeners through consumeAliceEvent. The store
 * is an AliceStateHolder, which keeps the last state and a pending reset flag rather than a queue
 * of events.
 */
package com.yandex.quark.core.common.internal.consumer.alice

import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import events.AliceEvent
import events.AliceEventHandler

internal class AliceEventConsumer :
    ConsumerRegistry<AliceEventHandler, AliceEvent>(
        name = ConsumerNames.of("AliceEventConsumerRegistry"),
        callbackHandler = AliceEventHandler::consumeAliceEvent,
        valueStore = AliceStateHolder(),
    ),
    AliceEventHandler {

    /**
     * Each event, whether a state change or a reset, goes to publish unchanged.
     */
    override fun consumeAliceEvent(event: AliceEvent) {
        publish(event)
    }

    private companion object
}
