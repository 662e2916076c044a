package app.chat.history

import app.duration.Duration2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Gathers requests and runs them in batches: each batch waits [delay] first, so that requests
 * added meanwhile join it, then [flush] runs them.
 */
abstract class BatchLoader<T> {

    abstract val delay: Duration2

    abstract fun hasPending(): Boolean

    /** Takes the pending requests and returns the flow that loads them. */
    abstract suspend fun flush(): Flow<T>

    /** Runs the pending requests batch by batch until none is left. */
    fun messages(): Flow<T> = flow {
        while (hasPending()) {
            kotlinx.coroutines.delay(delay.millis)
            emitAll(flush())
        }
    }
}
