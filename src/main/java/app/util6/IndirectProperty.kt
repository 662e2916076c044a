/*
 * Forwards reads and writes to whichever property getProperty returns, calling it anew on each
 * access so the target can change between accesses.
 */
package app.util6

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

open class IndirectProperty<T> (
    private val getProperty: () -> KMutableProperty0<T>
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            getProperty().get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
            getProperty().set(value)
}
