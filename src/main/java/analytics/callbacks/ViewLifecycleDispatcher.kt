package analytics.callbacks

import app.webview.LifecycleListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tracks attached and resumed flags and forwards each lifecycle change to all listeners.
 */
class ViewLifecycleDispatcher {

    private val listeners = CopyOnWriteArraySet<LifecycleListener>()
    private var attached = false
    private var resumed = false

    /**
     * A late listener is replayed the current state: one added after attach and resume gets
     * onAttached and then onResume at once.
     */
    fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
        if (attached) listener.onAttached()
        if (resumed) listener.onResume()
    }

    fun dispatchResume() {
        resumed = true
        listeners.forEach { it.onResume() }
    }

    fun dispatchPause() {
        resumed = false
        listeners.forEach { it.onPause() }
    }

    fun dispatchAttached() {
        attached = true
        listeners.forEach { it.onAttached() }
    }

    fun dispatchDetached() {
        attached = false
        listeners.forEach { it.onDetached() }
    }
}
