package binding

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject

/**
 * The second sink of the app's analytics events, next to AppMetrica: every event reported goes out
 * on [events] to whoever collects it. A collector that falls behind loses the oldest events.
 */
object BindingModel {

    class Event(val name: String, val params: JSONObject?)

    private val eventsFlow = MutableSharedFlow<Event>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val events: SharedFlow<Event> = eventsFlow.asSharedFlow()

    fun sendEvent(name: String, params: JSONObject) {
        eventsFlow.tryEmit(Event(name, params))
    }

    fun sendEventName(name: String) {
        eventsFlow.tryEmit(Event(name, null))
    }
}
