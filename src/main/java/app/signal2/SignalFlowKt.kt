/*
 * Wraps a SignalFlow in a cold flow that forwards values until the false marker arrives.
 */
package app.signal2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SignalFlow.toFlow(): Flow<Any?> {
    return flow {

        this@toFlow.collect(this::emit)

    }
}
