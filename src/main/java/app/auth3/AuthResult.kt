/*
 * A closed set of auth outcomes: only a failure carries a payload, its throwable.
 */
package app.auth3

sealed interface AuthResult {
    object Idle : AuthResult
    data class FailedWithException(val throwable: Throwable) : AuthResult
    object Cancelled : AuthResult
    object Dismissed : AuthResult
}
