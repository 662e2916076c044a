/*
 * Map helpers. forEachEntry passes the value before the key, put and putEntry return the map
 * itself for chaining, and valuesToSet copies the values into a new set.
 */
package com.yandex.xplat.common

/**
 * The callback gets the value first and the key second.
 */
inline fun <K, V> Map<K, V>.forEachEntry(callback: (V, K) -> Unit) {
    forEach {
        callback(it.value, it.key)
    }
}

inline fun <K, V> Map<K, V>.containsKey(key: K): Boolean {
    return containsKey(key)
}

fun <K, V> Map<K, V>.keySet(): Set<K> {
    return keys
}

fun <K, V> MutableMap<K, V>.put(key: K, value: V): MutableMap<K, V> {
    put(key, value)

    return this
}

/**
 * Puts the entry and returns the map itself, like put above.
 */
fun <K, V> MutableMap<K, V>.putEntry(key: K, value: V): MutableMap<K, V> {
    put(key, value)

    return this
}

/**
 * Equal values collapse, so {a=1, b=1} gives {1}.
 */
fun <K, V> Map<K, V>.valuesToSet(): MutableSet<V> {
    return values.toMutableSet()
}
