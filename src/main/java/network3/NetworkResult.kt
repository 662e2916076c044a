/*
 * Models the outcome of one request as a closed hierarchy: a Success holding the parsed body, or
 * one of several Failure kinds for network, parse, HTTP status and other errors. Every case
 * carries Meta describing the request, so a when over the result can be exhaustive and still
 * report what was requested.
 */
package network3

import java.io.IOException

/**
 * Represents a network call result from Retrofit, in one of these states:
 * either [Success] with the parsed body value, or a [Failure] with the failure info.
 * Both carry the request [Meta] data.
 */
sealed class NetworkResult<out T> {
    /**
     * Typed as Any? so both branches can override it: Success narrows it to T, and every Failure
     * fixes it at null.
     */
    abstract val value: Any?

    abstract val meta: Meta

    data class Success<T>(
        private val parsedResponse: T, override val meta: Meta
    ) : NetworkResult<T>() {
        override val value: T
            get() = parsedResponse
    }

    /**
     * Fixing the type argument to Nothing lets any Failure stand in for a NetworkResult of any T,
     * because the class is covariant in T.
     */
    sealed class Failure : NetworkResult<Nothing>() {
        override val value: Nothing? = null

        data class Network(override val meta: Meta, val cause: IOException) : Failure()

        data class Parse(
            override val meta: Meta, val cause: IllegalArgumentException
        ) : Failure()

        /**
         * Holds the status code, status message and raw error body text of an unsuccessful
         * response; ResultMapper picks Backend for 5xx codes and ClientOrRedirect for the rest.
         */
        sealed class HttpError : Failure() {
            abstract val code: Int
            abstract val message: String
            abstract val errorBody: String?

            data class Backend(
                override val meta: Meta,
                override val code: Int,
                override val message: String,
                override val errorBody: String?
            ) : HttpError()

            data class ClientOrRedirect(
                override val meta: Meta,
                override val code: Int,
                override val message: String,
                override val errorBody: String?
            ) : HttpError()
        }

        data class Other(override val meta: Meta, val cause: Throwable) : Failure()
    }

    class Meta(
        val requestMethod: String, val requestUrl: String, val requestHeaders: Map<String, *>
    ) {
        /**
         * Prints only the number of headers, so header values do not appear in the string.
         */
        override fun toString() = "Meta(" +
                "requestMethod=$requestMethod," +
                "requestUrl=$requestUrl," +
                "requestHeadersCount=${requestHeaders.size}" +
                ")"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Meta) return false
            if (requestMethod != other.requestMethod) return false
            if (requestUrl != other.requestUrl) return false
            if (requestHeaders != other.requestHeaders) return false
            return true
        }

        override fun hashCode(): Int {
            var result = requestMethod.hashCode()
            result = 31 * result + requestUrl.hashCode()
            result = 31 * result + requestHeaders.hashCode()
            return result
        }
    }
}
