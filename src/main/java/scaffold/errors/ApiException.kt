package scaffold.errors

/**
 * Base class for API exceptions.
 */
public sealed class ApiException(message: String?, cause: Throwable?) : Exception(message, cause)
