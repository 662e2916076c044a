package com.yandex.plus.home.api.lifecycle

import callbacks.LifecycleCallbacks

/** An activity's lifecycle as the subscription SDK follows it: its state and its listeners. */
abstract class ActivityLifecycle {

    private val listeners = LinkedHashSet<LifecycleCallbacks>()

    var state: LifecycleState = LifecycleState.UNDEFINED
        private set

    open fun addListener(listener: LifecycleCallbacks) {
        listeners.add(listener)
    }

    open fun removeListener(listener: LifecycleCallbacks) {
        listeners.remove(listener)
    }

    protected fun hasListeners(): Boolean = listeners.isNotEmpty()

    protected fun updateState(state: LifecycleState) {
        this.state = state
    }
}
