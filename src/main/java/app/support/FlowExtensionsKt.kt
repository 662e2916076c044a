/*
 * Helpers for building shared flows and for starting collection of a flow in a given scope. Each
 * launcher returns the collecting Job, and cancelling that Job stops the collection.
 */
package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

inline fun <T> createSharedFlow(replay: Int = 0, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): MutableSharedFlow<T> {
    // With an extra buffer of Int.MAX_VALUE, emitters are not held back by slow collectors, so the
    // overflow policy seldom applies.
    return MutableSharedFlow(replay = replay, extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = onBufferOverflow)
}

inline fun <T> Flow<T>.launchCollectWithReceiver(coroutineScope: CoroutineScope, noinline collector: suspend CoroutineScope.(T) -> Unit): Job {
    // The collector runs with the launched coroutine as its receiver, so any child it launches is
    // tied to the returned Job.
    return coroutineScope.launch { collect { value -> collector(value) } }
}

inline fun <T> Flow<T>.launchCollect(coroutineScope: CoroutineScope, noinline collector: suspend (T) -> Unit): Job {
    // Plain collect handles values one at a time, so a slow collector delays the next value
    // instead of dropping it.
    return coroutineScope.launch { collect { value -> collector(value) } }
}

// Collects with collectLatest: a running collector call is cancelled when a newer value arrives.
inline fun <T> Flow<T>.launchCollectWithReceiverSafe(coroutineScope: CoroutineScope, noinline collector: suspend CoroutineScope.(T) -> Unit): Job {
    return coroutineScope.launch { collectLatest { value -> collector(value) } }
}

// Collects with collectLatest: a running collector call is cancelled when a newer value arrives.
inline fun <T> Flow<T>.launchCollectSafe(coroutineScope: CoroutineScope, noinline collector: suspend (T) -> Unit): Job {
    return coroutineScope.launch { collectLatest { value -> collector(value) } }
}
