/*
 * Delegates a property's reads and writes to another mutable property, fetching the target
 * reference anew on every access so it may change over time.
 */
package app.util9

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

open class ObservableValueDelegate<T>(
    private val getProperty: () -> KMutableProperty0<T>
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getProperty().get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        getProperty().set(value)
    }

}
