/*
 * Routes events from an EventBus flow to Compose callbacks, optionally paused by a lifecycle
 * state. The base ObserveEvents collects the flow inside a LaunchedEffect. The NavController
 * overload wraps it so that a NavigationAction is first tried against the controller, and only
 * then reaches the caller's callback.
 */
package event

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.events2.AppEvent
import app.events2.EventBus
import app.navigation6.NavigationAction

@Composable
public fun ObserveEvents(
    events: EventBus,
    lifecycleOwner: LifecycleOwner? = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    onEvent: CoroutineScope.(AppEvent) -> Unit,
) {
    // Keyed on Unit, so collection starts once on entering composition and is cancelled on leaving
    // it. A later change to events, lifecycleOwner or minActiveState does not restart it.
    LaunchedEffect(Unit) {
        // With a null owner, the raw flow is collected for the whole life of the effect, without
        // lifecycle pausing.
        val eventFlow = if (lifecycleOwner != null) {
            events.events.flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
        } else {
            events.events
        }
        eventFlow.onEach { onEvent(it) }.launchIn(this)
    }
}

@Composable
public fun ObserveEvents(
    events: EventBus,
    navController: NavController,
    lifecycleOwner: LifecycleOwner? = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    onEvent: (AppEvent) -> Boolean = { false },
) {
    ObserveEvents(events, lifecycleOwner, minActiveState) {
        // Navigation goes first. onEvent runs only when the event isn't a NavigationAction or its
        // navigate returned false, and onEvent's own Boolean result is ignored here.
        if (!handleNavigationEventInScope(it, navController)) {
            onEvent(it)
        }
    }
}

/**
 * The CoroutineScope receiver isn't used, and the result comes straight from
 * handleNavigationEvent.
 */
public fun CoroutineScope.handleNavigationEventInScope(
    event: AppEvent,
    navController: NavController,
): Boolean {
    return handleNavigationEvent(event, navController)
}

public fun handleNavigationEvent(event: AppEvent, navController: NavController): Boolean {
    return when (event) {
        is NavigationAction -> event.navigate(navController)
        else -> false
    }
}
