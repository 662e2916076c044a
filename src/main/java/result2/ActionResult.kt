/*
 * Outcome of an action: failure with its cause, success, or cancellation.
 */
package result2

sealed class ActionResult {
    data class Error(val error: Throwable): ActionResult() {
        /**
         * Wraps a plain message in IllegalStateException.
         */
        constructor(message: String) : this(
            IllegalStateException(message)
        )
    }

    data object Success: ActionResult()
    data object Cancel: ActionResult()
}
