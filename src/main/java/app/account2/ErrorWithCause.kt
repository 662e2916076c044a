/*
 * Pairs an error message with an optional cause, which stays private.
 */
package app.account2

internal class ErrorWithCause(
    val message: String,
    private val cause: Throwable?
)
