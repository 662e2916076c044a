package com.yandex.xplat.common

/** The string as an integer in [radix], or null when it is not one. */
fun String.bridgeToIntOrNull(radix: Int = 10): Int? = toIntOrNull(radix)

/** The string as a decimal integer, or null when it is not one. */
fun String.bridgeToInt(): Int? = toIntOrNull()

/** Characters from [start] up to [end], with [end] clamped to the length. */
fun String.bridgeSubstring(start: Int, end: Int): String = substring(minOf(start, length), minOf(end, length))
