/*
 * Turns exceptions from image loading into a closed set of error kinds, each with a readable
 * message. create checks in order: null gives Unknown, an OutOfMemoryError cause gives
 * OutOfMemory, HttpStatusException gives HttpError with its status code, and UnknownHostException
 * gives NoInternet. Anything else becomes ExceptionError, whose message lists the whole cause
 * chain.
 */
package com.yandex.images

import java.net.UnknownHostException

sealed class ImageError(
    private val message: String
) {

    class ExceptionError internal constructor(private val exception: Exception) :
        ImageError("exception: ${describe(exception)}")

    object OutOfMemory : ImageError("out of memory")

    class HttpError(val statusCode: Int) : ImageError("http error $statusCode")

    object Cancelled : ImageError("cancelled")

    object NoInternet : ImageError("no internet")

    object Banned : ImageError("banned")

    object Unknown : ImageError("unknown")

    companion object ErrorFactory {
        @JvmStatic
        fun create(exception: Exception?): ImageError {
            return when {
                exception == null -> Unknown
                // Checked first, so an HttpStatusException caused by OutOfMemoryError still maps
                // to OutOfMemory.
                exception.cause is OutOfMemoryError -> OutOfMemory
                exception is HttpStatusException -> HttpError(exception.statusCode)
                exception is UnknownHostException -> NoInternet
                else -> ExceptionError(exception)
            }
        }

        /**
         * Joins toString of each throwable down the cause chain; an exception with one cause
         * yields two parts separated by "\n Cause: ".
         */
        private fun describe(throwable: Throwable?): String {
            var current = throwable
            return StringBuilder().run {
                while (current != null) {
                    append(current.toString())
                    current = current.cause
                    if (current != null) append("\n Cause: ")
                }
                toString()
            }
        }
    }
}
