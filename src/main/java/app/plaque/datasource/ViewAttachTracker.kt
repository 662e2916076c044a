/*
 * Forwards a view's window attach and detach events to every registered listener as visibility
 * true and false.
 */
package app.plaque.datasource

import android.view.View
import plaque2.VisibilityObserver

class ViewAttachTracker : VisibilityObserver {

    /**
     * A HashSet ignores repeated registrations, so each listener is notified once per event, in no
     * fixed order.
     */
    private val listeners: HashSet<VisibilityObserver.Listener> =
        HashSet<VisibilityObserver.Listener>()

    override fun addListener(listener: VisibilityObserver.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: VisibilityObserver.Listener) {
        listeners.remove(listener)
    }

    override fun onViewAttachedToWindow(view: View) {
        listeners.forEach { it.onVisibilityChanged(isVisible = true) }
    }

    override fun onViewDetachedFromWindow(view: View) {
        listeners.forEach { it.onVisibilityChanged(isVisible = false) }
    }
}
