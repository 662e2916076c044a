/*
 * Reports progress to the action: Pending once when collection starts, then Success or Failure for
 * each Result. The action runs before that Result passes downstream unchanged.
 */
package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal fun <T> Flow<Result<T>>.onEachOutcome(action: suspend (Outcome) -> Unit): Flow<Result<T>> {
    return onStart { action(Outcome.Pending) }
        .onEach { result ->
            action(
                result.exceptionOrNull()?.let { Outcome.Failure(exception = it) } ?: Outcome.Success
            )
        }
}
