package scaffold.errors

/**
 * Used for API failures of the connection itself (no response arrived).
 */
public class NetworkApiException(
    message: String?,
    cause: Throwable? = null,
) : ApiException(message, cause)
