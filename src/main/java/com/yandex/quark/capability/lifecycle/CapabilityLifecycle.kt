/*
 * Contract for a two-state lifecycle that notifies added observers of state changes.
 */
package com.yandex.quark.capability.lifecycle

interface CapabilityLifecycle {
    fun addObserver(observer: CapabilityLifecycleListener)
    fun removeObserver(observer: CapabilityLifecycleListener)

    enum class State {
        Active, Inactive
    }
}
