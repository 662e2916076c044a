package com.yandex.quark.core.common.internal.consumer.actionExecutor

import registry.ConsumerNames
import registry.ConsumerRegistry
import store.ValueStore
import executor.ActionExecutor
import quark.callbacks.OnMessageCallback

/**
 * Keeps only the latest ActionExecutor, since the store's capacity is 1, and hands it to each
 * registered callback.
 */
internal class ActionExecutorConsumer :
    ConsumerRegistry<ActionExecutor>(
        name = ConsumerNames.create("ActionExecutorConsumerRegistry"),
        callbackHandler = OnMessageCallback::set,
        valueStore = ValueStore.Companion.bounded(capacity = 1),
    ),
    OnMessageCallback {
    private companion object

    /**
     * Every new executor replaces the stored one, so late subscribers see only the newest.
     */
    override fun set(actionExecutor: ActionExecutor) {
        publish(actionExecutor)
    }
}
