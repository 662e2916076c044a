package scaffold.errors

/**
 * Used for API failures that fit none of the other kinds.
 */
public class UnexpectedApiException(
    message: String?,
    cause: Throwable? = null,
) : ApiException(message, cause)
