package utils

import app.util6.toIndexOrNull as indexOrNull
import app.util6.withReplacedAt as replacedAt

// Built once, in app.util6; these names reach the same ones.

fun Int.toIndexOrNull(): Int? = indexOrNull()

fun <T> List<T>.withReplacedAt(index: Int, element: T): List<T> = replacedAt(index, element)

/** The list without its null elements. */
fun <T : Any> List<T?>.nonNull(): List<T> = filterNotNull()
