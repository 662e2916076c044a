package com.yandex.xplat.common

fun intToLong(value: Int): Long = value.toLong()

/** Narrows to Int; a value outside the Int range keeps its low 32 bits. */
fun longToInt(value: Long): Int = value.toInt()

/** For a state the code does not expect: fails with the message. */
fun unexpected(message: String): Nothing = throw YSError(message)
