package app.errors

/**
 * A failure reported by the chat's capabilities (setup or start); carries only a message.
 */
class CapabilityException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
