/*
 * Adapts an AndroidX LifecycleOwner to the ActivityLifecycle base by turning its lifecycle events
 * into LifecycleState updates. The AndroidX observer stays attached only while at least one
 * listener exists. The first addListener seeds the state from the owner's current state before
 * observing, and removing the last listener detaches it.
 */
package com.yandex.plus.home.api.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import callbacks.LifecycleCallbacks

public class LifecycleOwnerActivityLifecycle(
    private val lifecycleOwner: LifecycleOwner,
) : ActivityLifecycle() {

    private val eventObserver = LifecycleEventObserver { source, event -> dispatchEvent(source, event) }

    private fun dispatchEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> updateState(LifecycleState.CREATED)
            Lifecycle.Event.ON_START -> updateState(LifecycleState.STARTED)
            Lifecycle.Event.ON_RESUME -> updateState(LifecycleState.RESUMED)
            Lifecycle.Event.ON_PAUSE -> updateState(LifecycleState.PAUSED)
            Lifecycle.Event.ON_STOP -> updateState(LifecycleState.STOPPED)
            Lifecycle.Event.ON_DESTROY -> updateState(LifecycleState.DESTROYED)
            Lifecycle.Event.ON_ANY -> Unit
        }
    }

    /**
     * Seeding only recognises STARTED and RESUMED. A CREATED owner seeds UNDEFINED, and
     * addObserver then replays ON_CREATE, which moves the state to CREATED.
     */
    private fun mapState(state: Lifecycle.State) = when {
        state.isAtLeast(Lifecycle.State.RESUMED) -> LifecycleState.RESUMED
        state.isAtLeast(Lifecycle.State.STARTED) -> LifecycleState.STARTED
        else -> LifecycleState.UNDEFINED
    }

    override fun addListener(listener: LifecycleCallbacks) {
        // The observer is registered only when the first listener arrives.
        if (!this.hasListeners()) {
            updateState(mapState(lifecycleOwner.lifecycle.currentState))
            lifecycleOwner.lifecycle.addObserver(eventObserver)
        }
        super.addListener(listener)
    }

    override fun removeListener(listener: LifecycleCallbacks) {
        // The base removes the listener first, so hasListeners sees only the ones that remain.
        super.removeListener(listener)
        if (!this.hasListeners()) {
            lifecycleOwner.lifecycle.removeObserver(eventObserver)
        }
    }
}
