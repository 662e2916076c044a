/*
 * Bridges one ActionObservable source to many ActionObservableReceiver listeners. The class is
 * itself a receiver: whatever sets an observable on it has that value passed to publish on the
 * ConsumerRegistry base. That base was built with setActionObservable as the callback handler and
 * a one-slot store.
 */
package com.yandex.quark.core.common.internal.consumer.actionObservable

import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.contracts.internal.action.ActionObservable
import com.yandex.quark.contracts.internal.action.ActionObservableReceiver
import com.yandex.quark.core.common.internal.store.ValueStore

/**
 * Stores the single latest ActionObservable, capacity 1, and forwards it through
 * setActionObservable to every receiver.
 */
internal class ActionObservableConsumer :
    ConsumerRegistry<ActionObservableReceiver, ActionObservable>(
        name = ConsumerNames.of("ActionObservableConsumerRegistry"),
        callbackHandler = ActionObservableReceiver::setActionObservable,
        valueStore = ValueStore.create(capacity = 1),
    ),
    ActionObservableReceiver {
    /**
     * No check or transformation happens here. A second call hands a newer observable to publish,
     * and the store holds a single value.
     */
    override fun setActionObservable(actionObservable: ActionObservable) {
        publish(actionObservable)
    }

    private companion object
}
