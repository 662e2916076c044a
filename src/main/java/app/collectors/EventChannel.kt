package app.collectors

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.events2.AppEvent
import app.events2.EventBus
import kotlinx.coroutines.launch

/**
 * Hands each event of [eventBus] to [onEvent] while the fragment's view lives. [onEvent] answers
 * whether it consumed the event; the bus is a broadcast, so an unconsumed event still reaches its
 * other collectors either way.
 */
fun Fragment.eventChannel(eventBus: EventBus, onEvent: (AppEvent) -> Boolean) {
    viewLifecycleOwner.lifecycleScope.launch {
        eventBus.events.collect { event -> onEvent(event) }
    }
}
