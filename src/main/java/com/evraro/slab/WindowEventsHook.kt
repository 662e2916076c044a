/*
 * Turns an activity's lifecycle events and configuration changes into calls on a list of
 * listeners. When the activity is a LifecycleOwner, its Lifecycle drives the observer. Start and
 * resume changes pass through setStarted and setResumed, which drop repeats. Creation and
 * configuration changes go out every time. isStarted and isResumed begin from the lifecycle's
 * state at construction, so a listener added later can read the current state at once.
 */
package com.evraro.slab

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Zero-sized view that HookLocator adds to an activity's content. It follows the activity's
 * lifecycle and configuration and tells its listeners when the activity is created, starts or
 * stops, resumes or pauses, and when the configuration changes.
 */
internal class WindowEventsHook(activity: Activity) : View(activity) {

    interface Listener {
        fun onStartedChanged(started: Boolean)

        fun onResumedChanged(resumed: Boolean)

        fun onConfigurationChanged(newConfig: Configuration)

        fun onHostCreate()
    }

    private val listeners = mutableListOf<Listener>()

    /**
     * Null when the activity is not a LifecycleOwner; then no observer is added and both flags
     * stay false for the view's life.
     */
    private val lifecycle: Lifecycle? = (activity as? LifecycleOwner)?.lifecycle

    var isStarted: Boolean = lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: false
        private set

    var isResumed: Boolean = lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false
        private set

    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> listeners.toList().forEach { it.onHostCreate() }
            Lifecycle.Event.ON_START -> setStarted(true)
            Lifecycle.Event.ON_RESUME -> setResumed(true)
            Lifecycle.Event.ON_PAUSE -> setResumed(false)
            Lifecycle.Event.ON_STOP -> setStarted(false)
            else -> Unit
        }
    }

    init {
        lifecycle?.addObserver(observer)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    private fun setStarted(started: Boolean) {
        if (isStarted == started) return
        isStarted = started
        // Listeners are copied before the loop, so a listener may add or remove itself, or
        // another, while it is being told; the same copy guards the create and configuration
        // loops.
        listeners.toList().forEach { it.onStartedChanged(started) }
    }

    private fun setResumed(resumed: Boolean) {
        if (isResumed == resumed) return
        isResumed = resumed
        listeners.toList().forEach { it.onResumedChanged(resumed) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        listeners.toList().forEach { it.onConfigurationChanged(newConfig) }
    }
}
