package com.yandex.quark.core.common.internal.store

/**
 * What a consumer registry keeps of the values published to it, to replay to a consumer that
 * registers later.
 */
interface ValueStore<T> {

    /** Passes each kept value to [onValue], oldest first. */
    fun replayAll(onValue: (T) -> Unit)

    fun save(value: T)

    fun clear()

    companion object {
        /** Keeps the last [capacity] values; an older one drops out when a new one comes. */
        fun <T> create(capacity: Int): ValueStore<T> = BoundedValueStore(capacity)
    }
}

private class BoundedValueStore<T>(private val capacity: Int) : ValueStore<T> {
    private val values = ArrayDeque<T>()

    @Synchronized
    override fun replayAll(onValue: (T) -> Unit) {
        values.toList().forEach(onValue)
    }

    @Synchronized
    override fun save(value: T) {
        if (capacity <= 0) return
        if (values.size == capacity) values.removeFirst()
        values.addLast(value)
    }

    @Synchronized
    override fun clear() {
        values.clear()
    }
}
