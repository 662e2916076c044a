/*
 * Collects an EventBus flow in a RouterFragment while its view lifecycle is at least a given
 * state. The caller's callback sees each event first, and events it doesn't consume pass to the
 * fragment's navigation handling.
 */
package event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import app.events2.AppEvent
import app.events2.EventBus
import app.navigation5.NavigationEvent
import app.ui.fragment.RouterFragment

public fun RouterFragment.observeViewEvents(
    events: EventBus,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    onEvent: (AppEvent) -> Boolean = { false },
) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection restarts each time the view lifecycle reaches minActiveState and is cancelled
        // when it drops below. lifecycleScope ends it when the view is destroyed.
        viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            events.events.collect { event ->
                if (!onEvent(event)) {
                    handleViewEvent(event)
                }
            }
        }
    }
}

public fun RouterFragment.handleViewEvent(
    event: AppEvent,
): Boolean {
    return handleViewNavigationEvent(event)
}

public fun RouterFragment.handleViewNavigationEvent(
    event: AppEvent,
): Boolean = when (event) {
    // Handle navigation events
    is NavigationEvent -> {
        handleNavigationEvent(event)
        // Any NavigationEvent counts as handled whatever the call does, and all other event types
        // return false.
        true
    }
    else -> false
}
