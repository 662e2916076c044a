package com.yandex.messaging.internal.net

/**
 * Hears the outcome of one API call: its data, or the HTTP-style status of its failure (the
 * answer says whether the error was handled).
 */
interface CallbackWithError<in T> {
    fun onSuccess(response: T)

    fun onError(errorCode: Int): Boolean
}
