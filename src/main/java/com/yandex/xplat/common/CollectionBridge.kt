package com.yandex.xplat.common

/**
 * The helpers the cross-platform code calls for what its source language's built-ins do: number
 * conversions, substrings, searches and collections.
 */
object CollectionBridge {
    fun toLong(value: Int): Long = value.toLong()

    fun int64(value: Int): Long = value.toLong()

    fun intToDouble(value: Int): Double = value.toDouble()

    /** The decimal integer the whole string spells, or null. */
    fun stringToInt(value: String): Int? = com.yandex.xplat.common.stringToInt(value)

    fun parseInt(value: String): Int? = value.toIntOrNull()

    fun parseDouble(value: String): Double? = value.toDoubleOrNull()

    /** Up to [length] characters from [start]; clipped to the string's end. */
    fun substr(value: String, start: Int, length: Int): String {
        val from = start.coerceIn(0, value.length)
        return value.substring(from, (from + length).coerceIn(from, value.length))
    }

    /** The characters from [start] up to, not including, [end]; clipped to the string. */
    fun substring(value: String, start: Int, end: Int): String {
        val from = start.coerceIn(0, value.length)
        return value.substring(from, end.coerceIn(from, value.length))
    }

    fun includes(value: String, search: String): Boolean = value.contains(search)

    fun stringIncludes(value: String, search: String): Boolean = value.contains(search)

    fun <T> firstOrNull(values: List<T>?): T? = values?.firstOrNull()

    fun <T> setFromList(values: List<T>): MutableSet<T> = LinkedHashSet(values)

    fun undefinedToNull(value: Any?): Any? = value
}

/** The decimal integer the whole string spells, or null. */
fun stringToInt(value: String): Int? = value.toIntOrNull()

/** The parts of [value] between the occurrences of [separator]. */
fun splitBy(value: String, separator: String): List<String> = value.split(separator)
