/*
 * Turns values and upstream exceptions into Result items, so collectors receive failures as data.
 * runAsFlow runs its block once and emits the result. After a failure the flow completes.
 */
package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal fun <T> runAsFlow(block: suspend () -> T): Flow<Result<T>> {
    return flow { emit(value = block()) }.asResultFlow()
}

internal fun <T> Flow<T>.asResultFlow(): Flow<Result<T>> {
    return map {
        Result.success(it)
    }.catch {
        emit(Result.failure(it))
    }
}
