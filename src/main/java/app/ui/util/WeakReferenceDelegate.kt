package app.ui.util

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Wraps the [T] object as a [WeakReference].
 *
 * @param value The initial [T] object that is wrapped as a [WeakReference].
 */
private class WeakReferenceDelegate<T : Any>(
    value: T? = null
) : ReadWriteProperty<Any?, T?> {

    /**
     * A null initial value leaves no reference, so getValue returns null.
     */
    private var reference: WeakReference<T>? = value?.let { WeakReference(it) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // Returns null once the referent has been garbage collected.
        return reference?.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = value?.let { WeakReference(it) }
    }
}
