package com.yandex.quark.core.common.internal.consumer.actionObservable

import registry.ConsumerNames
import registry.ConsumerRegistry
import observer.ActionObservable
import store.ValueStore
import quark.callbacks.OnEventCallback

/**
 * Stores the single latest ActionObservable, capacity 1, and forwards it through
 * setActionObservable to every callback.
 */
internal class ActionObservableConsumer :
    ConsumerRegistry<ActionObservable>(
        name = ConsumerNames.create("ActionObservableConsumerRegistry"),
        callbackHandler = OnEventCallback::setActionObservable,
        valueStore = ValueStore.Companion.bounded(capacity = 1),
    ),
    OnEventCallback {
    private companion object

    /**
     * A later observable replaces the earlier one for anyone who subscribes afterwards.
     */
    override fun setActionObservable(actionObservable: ActionObservable) {
        publish(actionObservable)
    }
}
