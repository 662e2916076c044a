/*
 * Base LifecycleListener with empty callbacks for subclasses to override; attachTo drives them
 * from a view through an inner observer that creates synchronously.
 */
package com.evraro.slab

import android.content.res.Configuration
import android.view.View

open class LifecycleBinding internal constructor() : LifecycleListener {
    private var attachment: AttachListener? = null

    fun attachTo(view: View) {
        // Only one view is tracked; binding a new one first tears down the previous binding,
        // firing its teardown callbacks if that view is still attached.
        detach()
        val listener = AttachListener(view)
        listener.attach()
        attachment = listener
    }

    fun detach() {
        attachment?.detach()
        attachment = null
    }

    override fun onCreate() {
    }
    override fun onStart() {
    }
    override fun onResume() {
    }
    override fun onPause()= Unit
    override fun onStop()= Unit
    override fun onDestroy()= Unit

    private fun isAttached(view: View): Boolean =
         view.isAttachedToWindow

    override fun onConfigurationChanged(configuration: Configuration) {
    }

    private inner class AttachListener(private val view: View) :
        AttachLifecycleObserver(this@LifecycleBinding, false) {

        fun attach() {
            view.addOnAttachStateChangeListener(this)
            // A view already in a window gets no attach event, so the callback is replayed by
            // hand; detach mirrors this.
            if (isAttached(view)) {
                onViewAttachedToWindow(view)
            }
        }

        fun detach() {
            view.removeOnAttachStateChangeListener(this)
            if (isAttached(view)) {
                onViewDetachedFromWindow(view)
            }
        }
    }

}
