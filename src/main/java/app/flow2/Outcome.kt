/*
 * A three-state status for async work: pending, succeeded, or failed with its exception.
 */
package app.flow2

internal sealed interface Outcome {

    data object Pending : Outcome

    data object Success : Outcome

    data class Failure(val exception: Throwable) : Outcome

    val isPending: Boolean get() = this is Pending

}
