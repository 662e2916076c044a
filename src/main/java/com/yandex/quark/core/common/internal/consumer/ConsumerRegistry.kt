package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.core.common.internal.store.ValueStore
import com.yandex.quark.utils.Disposable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the values published to it on to every registered consumer through [callbackHandler].
 * The [valueStore] keeps what a consumer registered later is replayed first, so a late consumer
 * sees the same state as one that was there from the start.
 */
abstract class ConsumerRegistry<C, V>(
    val name: ConsumerNames,
    private val callbackHandler: (C, V) -> Unit,
    private val valueStore: ValueStore<V>,
) {
    private val lock = Any()
    private val consumers = CopyOnWriteArrayList<C>()

    /**
     * Replays the stored values to [consumer], then passes it every value published after. The
     * returned Disposable takes the consumer out again.
     */
    fun register(consumer: C): Disposable {
        synchronized(lock) {
            valueStore.replayAll { value -> callbackHandler(consumer, value) }
            consumers.add(consumer)
        }
        return Disposable { consumers.remove(consumer) }
    }

    protected fun publish(value: V) {
        synchronized(lock) {
            valueStore.save(value)
            consumers.forEach { callbackHandler(it, value) }
        }
    }

    override fun toString(): String = name.value
}
