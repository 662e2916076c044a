/*
 * Holds small data-layer helpers. One logs a warning when a list ends up a different size than its
 * source. One turns a null into an E404 throw. One makes an rx Single fail when its Result is not
 * successful.
 */
package com.lanvivan.core.data.utils

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.remote.results.Result

import exceptions.E404

/**
 * Returns the same list and only logs. A list of 7 against a source of 10 logs "filtered 3
 * elements", and a null source always counts as a mismatch.
 */
inline fun <reified T> List<T>.logFiltered(sourceSize: Int?): List<T> = also {
    if (it.size != sourceSize) {
        val priority = Logger.Priority.WARNING
        if (priority >= Logger.minPriority) {
            val message = when (sourceSize) {
                null -> "source list is null, type " + T::class
                else -> "filtered ${sourceSize - it.size} elements of type " + T::class
            }
            Logger.log(priority, "logFiltered()", message, null)
        }
    }
}

inline fun <T : Any> T?.orThrow(): T = this ?: throw E404()

/**
 * Fails the Single with UnsuccessfulResultException when the emitted result carries an error.
 */
fun <T : Result> rx.Single<T>.getOrThrow(): rx.Single<T> =
    map { if (it.isSuccessful) it else throw UnsuccessfulResultException(it) }
