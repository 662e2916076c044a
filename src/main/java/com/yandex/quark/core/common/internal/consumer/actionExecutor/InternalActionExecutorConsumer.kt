package com.yandex.quark.core.common.internal.consumer.actionExecutor

import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueStore
import init.ActionExecutor
import init.Initializer

/**
 * Holds one internal ActionExecutor at a time, bounded to capacity 1, and passes it to Initializer
 * callbacks.
 */
internal class InternalActionExecutorConsumer :
    ConsumerRegistry<Initializer, ActionExecutor>(
        name = ConsumerNames.of("InternalActionExecutorConsumerRegistry"),
        callbackHandler = Initializer::initialize,
        valueStore = ValueStore.create(capacity = 1),
    ),
    Initializer {

    /**
     * Publishing overwrites any earlier executor, so only the most recent one is replayed.
     */
    override fun initialize(executor: ActionExecutor) {
        publish(executor)
    }

    private companion object
}
