package com.lanvivan.common

import com.lanvivan.common.logger.Logger

fun doNothing() = Unit

fun noOp() = Unit

fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

/**
 * Maps what can be mapped: a null list gives an empty one, and an item that fails to map is logged
 * and dropped instead of failing the whole list.
 */
inline fun <T, R : Any> Iterable<T>?.mapNotNullSafely(transform: (T) -> R?): List<R> =
    orEmpty().mapNotNull {
        try {
            transform(it)
        } catch (e: Throwable) {
            Logger.e("mapNotNullSafely()", "unable to transform object: $it", e)
            null
        }
    }

inline fun <T, R : Any> mapNotNullSafely(items: Iterable<T>?, transform: (T) -> R?): List<R> =
    items.mapNotNullSafely(transform)
