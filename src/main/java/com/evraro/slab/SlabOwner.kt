package com.evraro.slab

import android.os.Bundle
import android.view.View
import app.host.views.HasRootView

/**
 * A slab that shows another slab, the one [getSlab] gives; the inner slab gets the lifecycle.
 */
abstract class SlabOwner : Slab(), HasRootView {

    abstract fun getSlab(): Slab

    override val view: View
        get() = getSlab().view

    override fun getRoot(): View = view

    override fun bindLifecycle(savedState: Bundle?) {
        getSlab().bindLifecycle(savedState)
    }

    override fun unbindLifecycle() {
        getSlab().unbindLifecycle()
    }
}
