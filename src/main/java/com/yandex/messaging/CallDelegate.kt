package com.yandex.messaging

import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds the [Cancellable] of a running call that the delegate owns: assigning a new one (or null)
 * cancels the one held before.
 */
class CallDelegate : ReadWriteProperty<Any?, Cancellable?> {

    private val call = AtomicReference<Cancellable?>()

    override fun getValue(thisRef: Any?, property: KProperty<*>): Cancellable? = call.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Cancellable?) {
        val old = call.getAndSet(value)
        if (old !== value) old?.cancel()
    }
}
