package scaffold.errors

import retrofit2.HttpException

/**
 * Exception thrown when HTTP request fails with status code indicating an error.
 *
 * @property statusCode The HTTP status code that caused the exception.
 * @param message Human-readable message describing the error.
 * @param cause The underlying exception (optional).
 */
public class HttpStatusException(
    message: String?,
    cause: Throwable?,
    public val statusCode: Int,
) : ApiException(message, cause) {
    /**
     * Status code is read from the wrapped HTTP exception, which is also kept as the cause.
     */
    internal constructor(message: String?, httpException: HttpException) : this(
        message = message,
        cause = httpException,
        statusCode = httpException.code(),
    )
}
