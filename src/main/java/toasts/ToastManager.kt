package toasts

import com.lanvivan.core.ui.utils.UiText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** Messages the reader shows, one at a time: each stays pending until the screen reports it shown. */
class ToastManager {

    sealed interface Event {
        data class Error(val error: Throwable) : Event
        data class UndoSnack(val message: UiText, val actionName: UiText?, val isDark: Boolean) : Event
        data class Message(val text: UiText) : Event
        data object Unsupported : Event
    }

    // Each shown event gets its own holder, so an event equal to the one before is still emitted.
    private class Pending(val event: Event)

    private val pending = MutableStateFlow<Pending?>(null)
    private val queued = ArrayDeque<Event>()
    val events: Flow<Event> = pending.filterNotNull().map { it.event }

    fun show(event: Event) {
        synchronized(queued) {
            if (pending.value == null) pending.value = Pending(event) else queued.addLast(event)
        }
    }

    fun onEventHandled() {
        synchronized(queued) {
            pending.value = queued.removeFirstOrNull()?.let(::Pending)
        }
    }
}
