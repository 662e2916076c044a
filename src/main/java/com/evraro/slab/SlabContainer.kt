package com.evraro.slab

import android.view.ViewGroup
import app.host.views.HasRootView

/**
 * Shows one slab at a time in a [SlotView]. Setting another slab takes the previous one's view out
 * of the slot and ends its lifecycle.
 */
class SlabContainer(val view: SlotView) : HasRootView {

    private var current: Slab? = null

    override fun getRoot(): SlotView = view

    val slab: Slab?
        get() = current

    fun setSlab(slab: Slab) {
        val previous = current
        if (previous === slab) return
        if (previous != null) {
            previous.unbindLifecycle()
            view.removeView(previous.view)
        }
        current = slab
        val slabView = slab.view
        (slabView.parent as? ViewGroup)?.removeView(slabView)
        view.addView(slabView)
        slab.bindLifecycle(null)
    }
}
