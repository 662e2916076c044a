package exceptions

/**
 * The base of the subscription payment SDK's errors (the store and family-invite errors among
 * them), with a message and an optional cause.
 */
open class BelveRenException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
