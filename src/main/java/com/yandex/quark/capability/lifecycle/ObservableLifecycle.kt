/*
 * Holds a lifecycle state, Active by default, and pushes it to a set of observers. A new observer
 * gets the current state at once, and setState notifies all only when the value changes.
 */
package com.yandex.quark.capability.lifecycle

import java.util.concurrent.CopyOnWriteArraySet

class ObservableLifecycle(
    private var state: CapabilityLifecycle.State = CapabilityLifecycle.State.Active
) : CapabilityLifecycle {
    private val observers = CopyOnWriteArraySet<CapabilityLifecycleListener>()

    fun setState(newState: CapabilityLifecycle.State) {
        if (state == newState) return
        state = newState

        observers.forEach { it.onStateChanged(newState) }
    }

    override fun addObserver(observer: CapabilityLifecycleListener) {
        // An observer that is already present returns early and is not sent the state again.
        if (observers.contains(observer)) return

        observers.add(observer)
        observer.onStateChanged(state)
    }

    override fun removeObserver(observer: CapabilityLifecycleListener) {
        observers.remove(observer)
    }
}
