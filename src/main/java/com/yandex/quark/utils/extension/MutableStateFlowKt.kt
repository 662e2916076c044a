package com.yandex.quark.utils.extension

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Copy, edit, then compare-and-set, retrying on contention, so block may run several times and
 * must be side-effect free.
 */
fun <K, V> MutableStateFlow<Map<K, V>>.updateMap(block: (MutableMap<K, V>) -> Unit) {
    do {
        val prev = value
        val map = prev.toMutableMap()
        block(map)
    } while (!compareAndSet(prev, map))
}

/**
 * Same retry loop as updateMap; block can run more than once.
 */
fun <T> MutableStateFlow<Set<T>>.updateSet(block: (MutableSet<T>) -> Unit) {
    do {
        val prev = value
        val set = prev.toMutableSet()
        block(set)
    } while (!compareAndSet(prev, set))
}

/**
 * updateMap with the copy as the block's receiver, e.g. `mutate { put(key, value) }`.
 */
@JvmName("mutateMap")
fun <K, V> MutableStateFlow<Map<K, V>>.mutate(block: MutableMap<K, V>.() -> Unit) = updateMap(block)

/**
 * updateSet with the copy as the block's receiver, e.g. `mutate { add(item) }`.
 */
@JvmName("mutateSet")
fun <T> MutableStateFlow<Set<T>>.mutate(block: MutableSet<T>.() -> Unit) = updateSet(block)
