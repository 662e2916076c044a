/*
 * Exception type for API failures that carry only a message and an optional cause.
 */
package scaffold.errors

public class WrappedApiException(
    message: String?,
    cause: Throwable? = null,
) : ApiException(message, cause)
