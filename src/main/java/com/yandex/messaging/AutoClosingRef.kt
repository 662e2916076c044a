package com.yandex.messaging

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that holds one value and runs [close] on the old value whenever it is replaced or
 * cleared. Written from its caller (ChatMetadataBrick, which cancels an image request this way).
 */
class AutoClosingRef<T : Any>(private val close: (T) -> Unit) : ReadWriteProperty<Any?, T?> {

    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val old = this.value
        this.value = value
        // Re-assigning the same value does not close it.
        if (old != null && old !== value) {
            close(old)
        }
    }
}
