package app.support

import kotlin.reflect.KProperty

internal class LazyProperty(private var initializer: (KProperty<*>.() -> Any)?) {
    private var value: Any? = UNINITIALIZED

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any = when {
        else -> value.takeUnless(UNINITIALIZED::equals) ?: run {
            // The initializer is released after its first use so anything it captured can be
            // collected.
            initializer!!.invoke(property).also {
                value = it
                initializer = null
            }
        }
    }
}
