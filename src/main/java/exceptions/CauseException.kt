/*
 * An open base exception whose message and cause both default to null.
 */
package exceptions

internal open class CauseException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
