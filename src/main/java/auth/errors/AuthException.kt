/*
 * Defines one IOException subtype for auth failures, labelled by a sealed ErrorType that says
 * which stage failed. ErrorType values come either from an HTTP response (which
 * mapResponseToErrorType splits into authorization and other response errors) or from fixed stage
 * markers. An ExceptionFactory builds the exception from a caught throwable plus its type.
 */
package auth.errors

import network.HttpResponse
import java.io.IOException

/**
 * The cause becomes the IOException cause, so the original failure stays reachable through the
 * standard cause chain.
 */
class AuthException(
    private val errorType: ErrorType,
    cause: Throwable? = null,
) : IOException(cause) {
    /**
     * Appends the cause's message when there is one. For example, TransportError with cause
     * message "timeout" prints "Transport error; exceptionMessage = timeout".
     */
    override fun toString(): String =
        cause?.message?.let { "$errorType; exceptionMessage = $it" } ?: errorType.toString()

    fun interface ExceptionFactory {
        fun create(
            throwable: Throwable,
            errorType: ErrorType,
        ): AuthException
    }

    sealed interface ErrorType {
        data class ResponseError(
            val response: HttpResponse,
        ) : ErrorType {
            /**
             * Both response-based types keep the whole response but print only its code and
             * message.
             */
            override fun toString(): String = "Response error; code = ${response.code}, message = ${response.message}"
        }

        data class AuthorizationError(
            val response: HttpResponse,
        ) : ErrorType {
            override fun toString(): String =
                "Authorization error; code = ${response.code}, message = ${response.message}"
        }

        data object MappingError : ErrorType {
            override fun toString(): String = "Mapping error"
        }

        data object TransportError : ErrorType {
            override fun toString(): String = "Transport error"
        }

        data object SslError2 : ErrorType {
            override fun toString(): String = "SSL error"
        }

        data object SourceError : ErrorType {
            override fun toString(): String = "Source error"
        }

        data object CancellationError : ErrorType {
            override fun toString(): String = "Cancellation"
        }

        data object OtherError : ErrorType {
            override fun toString(): String = "Other error"
        }
    }
}
