package app.ui.util

import java.io.Closeable
import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a [Closeable] that is owned by the delegate, i.e. it is cleaned
 * by the delegate.
 *
 * When the assignment is changed then the old Closeable
 * object instance is closed and removed from this delegate.
 */
open class CloseableDelegate : ReadWriteProperty<Any, Closeable?> {

    private var closeable: AtomicReference<Closeable?> = AtomicReference<Closeable?>()

    override fun getValue(thisRef: Any, property: KProperty<*>): Closeable? {
        return closeable.get()
    }

    /**
     * Sets a new [Closeable] value to the delegate. If some value has already been assigned
     * to the delegate then it is closed.
     */
    fun setCloseable(thisRef: Any, property: KProperty<*>, value: Closeable?) {
        // The swap is atomic, so concurrent setters each close a different old value, exactly
        // once.
        val oldCloseable = closeable.getAndSet(value)
        // Setting the same instance again leaves it open and held.
        if (oldCloseable !== value) oldCloseable?.closeQuietly()
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Closeable?) {
        // Assigning null closes the current value and leaves the delegate empty.
        setCloseable(
            thisRef = thisRef,
            property = property,
            value = value
        )
    }
}
