package com.lanvivan.common

import com.lanvivan.common.logger.Logger

fun doNothing() = Unit

fun noOp() = Unit

fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

/**
 * Maps what can be mapped: a null list gives an empty one, and an item that fails to map is logged
 * and dropped instead of failing the whole list.
 */
fun <T, R : Any> Iterable<T>?.mapNotNullSafely(transform: (T) -> R?): List<R> =
    (this ?: emptyList()).mapNotNull {
        try {
            transform(it)
        } catch (e: Throwable) {
            Logger.e("mapNotNullSafely()", "unable to transform object: $it", e)
            null
        }
    }

@JvmName("mapNotNullSafelyOf")
fun <T, R : Any> mapNotNullSafely(items: Iterable<T>?, transform: (T) -> R?): List<R> =
    items.mapNotNullSafely(transform)

// Built once, in assertions and diagnostics; these names reach the same ones.

fun reportUnexpected() = assertions.reportUnexpected()

fun reportUnexpectedState() = diagnostics.reportUnexpectedState()

fun unexpectedState() = diagnostics.reportUnexpectedState()
