/*
 * Property delegate that runs the initializer with the property on the first read, caches the
 * result, even a null one, and then releases the initializer.
 */
package app.support

import kotlin.reflect.KProperty

internal class LazyProperty<T>(private var initializer: ((KProperty<*>) -> T)?) {
    private var value: Any? = UNINITIALIZED

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = when {
        else -> (if (value != UNINITIALIZED) value else run {
            initializer!!.invoke(property).also {
                value = it
                initializer = null
            }
        }) as T
    }
}
