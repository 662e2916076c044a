/*
 * Forwards a view's window attach and detach callbacks to each registered listener as true or
 * false. The hash set keeps one registration per listener, however often it is added.
 */
package app.plaque.datasource

import android.view.View
import plaque2.AttachDetector

internal class AttachStateDispatcher: AttachDetector {

    private val listeners = hashSetOf<AttachDetector.Listener>()

    override fun removeListener(listener: AttachDetector.Listener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: AttachDetector.Listener) {
        listeners.add(listener)
    }

    override fun onViewAttachedToWindow(v: View) {
        listeners.forEach {
            it.onAttachStateChanged(true)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        listeners.forEach {
            it.onAttachStateChanged(false)
        }
    }
}
