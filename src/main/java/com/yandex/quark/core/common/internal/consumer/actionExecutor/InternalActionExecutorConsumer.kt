package com.yandex.quark.core.common.internal.consumer.actionExecutor

import registry.ConsumerNames
import registry.ConsumerRegistry
import store.ValueStore
import init.InternalActionExecutor
import init.Initializer

/**
 * Holds one InternalActionExecutor at a time, bounded to capacity 1, and passes it to Initializer
 * callbacks.
 */
internal class InternalActionExecutorConsumer :
    ConsumerRegistry<InternalActionExecutor>(
        name = ConsumerNames.create("InternalActionExecutorConsumerRegistry"),
        callbackHandler = Initializer::setInternalActionExecutor,
        valueStore = ValueStore.Companion.bounded(capacity = 1),
    ),
    Initializer {
    private companion object

    /**
     * Publishing overwrites any earlier executor, so only the most recent one is replayed.
     */
    override fun setInternalActionExecutor(executor: InternalActionExecutor) {
        publish(executor)
    }
}
