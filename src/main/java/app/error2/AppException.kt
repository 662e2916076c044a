/*
 * Unchecked exception with an optional message that defaults to null.
 */
package app.error2

class AppException(message: String? = null) : RuntimeException(message)
