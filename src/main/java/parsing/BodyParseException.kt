package parsing

/**
 * A response body that could not be read as the expected type.
 */
class BodyParseException(message: String? = null, cause: Throwable? = null) :
    IllegalArgumentException(message, cause)
