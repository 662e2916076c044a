/*
 * Registry of OnMessageCallback listeners that are handed ActionExecutor values through onMessage,
 * backed by a store of capacity 1. The class is also an OnMessageCallback itself, so it can be
 * plugged in as the source that feeds that registry.
 */
package com.yandex.quark.core.common.internal.consumer.actionExecutor

import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueStore
import executor.ActionExecutor
import quark.callbacks.OnMessageCallback

internal class ActionExecutorConsumer :
    ConsumerRegistry<OnMessageCallback, ActionExecutor>(
        name = ConsumerNames.of("ActionExecutorConsumerRegistry"),
        callbackHandler = OnMessageCallback::onMessage,
        valueStore = ValueStore.create(capacity = 1),
    ),
    OnMessageCallback {
    /**
     * Each incoming executor goes straight to publish, with no filtering.
     */
    override fun onMessage(event: ActionExecutor) {
        publish(event)
    }

    private companion object
}
