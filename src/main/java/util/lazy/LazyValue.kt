/*
 * A delegate that computes its value once, under a lock with double-checked reads of a volatile
 * field. Null also means "not yet computed", so an initializer that returns null runs again on
 * every read.
 */
package util.lazy

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class LazyValue(private val initializer: () -> Any?) : ReadOnlyProperty<Any?, Any?> {
    @Volatile
    private var cachedValue: Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        var currentValue = cachedValue
        if (currentValue == null) {
            synchronized(this) {
                currentValue = cachedValue
                if (currentValue == null) {
                    currentValue = initializer()
                    cachedValue = currentValue
                }
            }
        }
        return currentValue
    }
}
