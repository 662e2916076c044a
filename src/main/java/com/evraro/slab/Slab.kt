package com.evraro.slab

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

/**
 * A piece of screen with its own view and lifecycle. A slab is shown by putting it into a
 * [SlabContainer]; from then on it follows its view: it is attached while the view is in a window
 * and started and resumed with the activity that shows it.
 */
abstract class Slab {

    abstract val view: View

    private var created = false

    private val lifecycle = object : LifecycleBinding() {
        // AttachLifecycleObserver reports attach as onDestroy, stop as onCreate and detach as
        // onStop; the slab's callbacks carry the plain names.
        override fun onDestroy() = this@Slab.onAttach()
        override fun onStart() = this@Slab.onStart()
        override fun onResume() = this@Slab.onResume()
        override fun onPause() = this@Slab.onPause()
        override fun onCreate() = this@Slab.onStop()
        override fun onStop() = this@Slab.onDetach()
        override fun onConfigurationChanged(configuration: Configuration) =
            this@Slab.onConfigurationChanged(configuration)
    }

    /**
     * Called once, when the slab is first put into a container.
     */
    open fun onCreate(savedState: Bundle?) = Unit

    open fun onAttach() = Unit

    open fun onStart() = Unit

    open fun onResume() = Unit

    open fun onPause() = Unit

    open fun onStop() = Unit

    open fun onDetach() = Unit

    open fun onConfigurationChanged(newConfig: Configuration) = Unit

    /**
     * Starts following [view]; the first call also runs [onCreate].
     */
    internal open fun bindLifecycle(savedState: Bundle?) {
        if (!created) {
            created = true
            onCreate(savedState)
        }
        lifecycle.attachTo(view)
    }

    /**
     * Stops following the view; a slab still attached gets its pause, stop and detach calls.
     */
    internal open fun unbindLifecycle() {
        lifecycle.detach()
    }
}
