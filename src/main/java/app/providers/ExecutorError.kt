package app.providers

/**
 * Errors that can be returned by the executor
 */
sealed class ExecutorError(val message: String, val cause: Throwable? = null) {
    /**
     * Maps when executor is not ready
     */
    data object IsNotReady : ExecutorError("Executor is not ready")

    /**
     * Maps when executor is timed out for waiting
     */
    class ExecutorTimeout(message: String, cause: Throwable? = null) : ExecutorError(message, cause)

    /**
     * Maps general executor error
     */
    class ExecutorFailure(message: String, cause: Throwable? = null) : ExecutorError(message, cause)
}
