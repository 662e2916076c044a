package com.yandex.quark.core.common.internal.store

/**
 * Keeps only the latest value saved, to replay it to a consumer that registers later; clear
 * forgets it.
 */
class ValueHolder<T> : ValueStore<T> {
    private var value: T? = null
    private var hasValue = false

    @Synchronized
    override fun replayAll(onValue: (T) -> Unit) {
        if (hasValue) {
            @Suppress("UNCHECKED_CAST")
            onValue(value as T)
        }
    }

    @Synchronized
    override fun save(value: T) {
        this.value = value
        hasValue = true
    }

    @Synchronized
    override fun clear() {
        value = null
        hasValue = false
    }
}
