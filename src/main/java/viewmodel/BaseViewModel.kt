package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The messenger screens' view model base: one-off events (navigation, toasts, dismissals) go to the
 * screen through [events], each to one collector once, unlike state, which a new collector replays.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * A buffered channel, so an event sent while the screen is not collecting (paused, recreating)
     * waits for the next collector instead of being lost or suspending the sender.
     */
    private val eventChannel = Channel<Any>(Channel.BUFFERED)

    /** The one-off events the screen handles once. */
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    /** Sends an event from anywhere: the send runs in [viewModelScope], so the caller never waits. */
    protected fun sendEvent(event: Any) {
        viewModelScope.launch { eventChannel.send(event) }
    }

    /** Sends an event from a coroutine, suspending while the buffer is full. */
    protected suspend fun sendAction(action: Any) {
        eventChannel.send(action)
    }
}
