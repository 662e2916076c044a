/*
 * Broadcasts app events to every collector of one shared flow, and emit hands each event over
 * without suspending, so callers need no coroutine.
 */
package app.events2

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventBus {

    private val mutableEvents = MutableSharedFlow<AppEvent>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val events: SharedFlow<AppEvent> = mutableEvents.asSharedFlow()

    fun emit(event: AppEvent) {
        // Replay is zero, so only collectors already subscribed receive this event.
        mutableEvents.tryEmit(event)
    }
}
