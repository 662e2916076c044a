/*
 * Wraps a MutableSet, by default an insertion-ordered LinkedHashSet. The primary constructor keeps
 * the set it is given, while the secondary constructors copy their source.
 */
package com.yandex.xplat.common

class MutableValueSet<T>(val values: MutableSet<T> = LinkedHashSet<T>()) {
    /**
     * toMutableSet builds a new set, so later changes to the source do not show up here.
     */
    constructor(iterable: Iterable<T>): this(iterable.toMutableSet()) {}
    constructor(other: MutableValueSet<T>): this(other.values.toMutableSet()) {}
    /**
     * Returns the underlying set, not whether the element was new.
     */
    fun add(element: T) = values.apply { add(element) }
    fun forEach(action: (T) -> Unit) = asIterable().forEach(action)
    fun size() = values.size
    fun contains(element: T) = values.contains(element)
    fun asIterable(): Iterable<T> = values
}
