/*
 * Two kinds of loading failure, each optionally wrapping a cause.
 */
package loading2

sealed class LoadingException : Exception() {
    /**
     * Reuses the cause's message, so it is null when there is no cause.
     */
    override val message: String?
        get() = cause?.message

    data class UndefinedLoadingException(override val cause: Throwable? = null) : LoadingException()
    data class NetworkAvailabilityException(override val cause: Throwable? = null) : LoadingException()
}
