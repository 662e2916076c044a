package app.sizelimit

/**
 * Checks whether the receiver [Exception] was caused by exceeding the configured size limit.
 *
 * Inspects the exception's message for a known prefix indicating that [LimitedInputStream]
 * threw an "exceeded maximum size" error.
 */
fun Exception.isSizeExceeded(): Boolean {
    val message = this.message ?: return false
    // Must match the message text thrown by LimitedInputStream; changing either breaks this check.
    return message.startsWith("InputStream exceeded maximum size")
}
