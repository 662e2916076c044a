package toasts

import com.lanvivan.core.ui.utils.UiText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** Messages the reader shows, one at a time: each stays pending until the screen reports it shown. */
class ToastManager {

    sealed interface Event {
        data class Error(val error: Throwable) : Event
        data class UndoSnack(val message: UiText, val actionName: UiText?, val isDark: Boolean) : Event
        data class Message(val text: UiText) : Event
        data object Unsupported : Event
    }

    private val pending = MutableStateFlow<Event?>(null)
    val events: Flow<Event> = pending.filterNotNull()

    fun show(event: Event) {
        pending.value = event
    }

    fun onEventHandled() {
        pending.value = null
    }
}
