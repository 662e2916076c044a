/*
 * List helpers that return MutableList results. plus, filter, filterIndexed and slice build new
 * lists and leave the receiver unchanged, while sortedWith sorts the receiver in place. fold takes
 * the function before the start value, which is the order that PathNormalizer relies on.
 */
package com.yandex.xplat.common

/**
 * Copies the receiver and then appends c, so [1,2] + [2] gives [1,2,2] and neither input is
 * modified.
 */
operator fun <T> List<T>.plus(c: Collection<T>): MutableList<T> {

    val list: MutableList<T> = toMutableList()

    list.addAll(c)

    return list

}

fun <T> Iterable<T>.filter(predicate: (T) -> Boolean): MutableList<T> {
    val destination = arrayListOf<T>()
    for (element in this) {
        if (predicate(element)) {
            destination.add(element)
        }
    }
    return destination
}

/**
 * The predicate gets the element first and the index second.
 */
inline fun <T> List<T>.filterIndexed(predicate: (T, index: Int) -> Boolean): MutableList<T> {
    val destination = arrayListOf<T>()
    forEachIndexed { index, element ->
        if (predicate(element, index)) destination.add(element)
    }
    return destination.toMutableList()
}

inline fun <T> List<T>.joinToString(separator: String): String {
    return (this as Iterable<T>).joinToString(separator = separator)
}

/**
 * Returns null on an empty list instead of throwing.
 */
fun <T> MutableList<T>.removeLast(): T? {
    if (!isEmpty()) {
        return removeAt(size - 1)
    } else {
        return null
    }
}

/**
 * Folds left to right, so for [1,2] the result is f(f(o,1),2).
 */
fun <T, R> List<T>.fold(f: (R, T) -> R, o: R): R {
    var result = o

    for (element in this) {
        result = f(result, element)
    }

    return result
}

// Negative indices are counted from the end of the list
fun <T> List<T>.slice(from: Int, end: Int?): MutableList<T> {

    // A negative start is counted back from the end and clamped at 0: with size 5, -2 gives 3 and
    // -10 gives 0.
    var start = from

    if (start < 0) {
        start = maxOf(0, start + size)
    }

    // A null end means the list's size. For size 5, slice(1, -1) covers indices 1..3, and any
    // start at or past the end gives an empty list.
    val end = end?.let {
        if (it >= 0) {
            minOf(it, size)
        } else {
            size + it
        }
    } ?: size

    if (start < end) {
        return slice(start until end).toMutableList()
    } else {
        return mutableListOf()
    }

}

// Sorts the list in place and returns it
fun <T> MutableList<T>.sortedWith(comparator: (T, T) -> Int): MutableList<T> {
    // The receiver is sorted in place and then returned.
    this.sortWith(Comparator { t, t2 -> comparator(t, t2) })
    return this
}
