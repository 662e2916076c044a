package app.storage2

import kotlin.reflect.KClass

internal class TypedMap(values: Map<KClass<*>, Any> = emptyMap()) {

    /**
     * Copies the given map, so later set calls never change the caller's map.
     */
    private val map: MutableMap<KClass<*>, Any> = values.toMutableMap()

    // A null value removes the entry for the class.
    operator fun <T : Any> set(klass: KClass<T>, value: T?) {
        // Removing on null keeps a missing class and a null value indistinguishable.
        if (value != null) {
            map[klass] = value
            return
        }
        map.remove(klass)
    }
}
