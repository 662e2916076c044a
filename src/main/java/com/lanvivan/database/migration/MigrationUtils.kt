package com.lanvivan.database.migration

import com.lanvivan.common.logger.Logger

/**
 * Maps what parsed; a null list gives an empty one, and an item that fails to map is logged and
 * dropped instead of stopping the migration.
 */
internal inline fun <T, R : Any> List<T>?.mapNotNullSafely(transform: (T) -> R?): List<R> =
    orEmpty().mapNotNull {
        try {
            transform(it)
        } catch (e: Throwable) {
            Logger.e("mapNotNullSafely()", "unable to transform object: $it", e)
            null
        }
    }
