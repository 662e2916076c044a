/*
 * Helpers that return new String arrays with one value appended or all its matches removed, an
 * empty map, and unmodifiable list snapshots, without changing their input.
 */
@file:JvmName("ArrayUtils")

package app.ui.util

import androidx.collection.ArrayMap as AccountRowMap
import java.util.ArrayList
import java.util.Collections

fun appendItem(array: Array<String>, item: String): Array<String> {
    val sourceAsList = array.toMutableList()
    sourceAsList.add(item)
    return sourceAsList.toTypedArray()
}

fun emptyMap(): Map<Any, Any> {
    return AccountRowMap()
}

/**
 * Returns an unmodifiable copy of the list if it is mutable, otherwise the list itself.
 */
fun <T> List<T>.toUnmodifiableList(): List<T> {
    return if (this is MutableList) {
        Collections.unmodifiableList(ArrayList(this))
    } else {
        this
    }
}

/**
 * Every element equal to item is dropped, duplicates included; without a match the result is a
 * copy with the same contents.
 */
fun removeItem(array: Array<String>, item: String): Array<String> {
    val result: MutableCollection<String> = ArrayList<String>()
    for (element in array) {
        if (element != item) {
            result.add(element)
        }
    }
    return result.toTypedArray()
}
