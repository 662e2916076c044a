package causes

/**
 * Why a request of the pay SDK failed; each pay exception is built from one of these.
 */
sealed class ErrorCause {
    data class ApiErrorCause(val statusCode: Int, val message: String) : ErrorCause()
    data class UnauthorizedErrorCause(val statusCode: Int, val message: String) : ErrorCause()
    data class ParseErrorCause(val throwable: Throwable) : ErrorCause()
    data class SslErrorCause(val throwable: Throwable) : ErrorCause()
    data class NetworkErrorCause(val throwable: Throwable) : ErrorCause()
    data class UnexpectedErrorCause(val cause: Throwable) : ErrorCause()
}
