/*
 * Slot handle tied to one slab and its view. Binding it to another slab asks the current slab for
 * that slab's slot, passes it once to the pending content listener and returns it.
 */
package com.evraro.slab

import android.view.View

internal class SlabAsSlot(
    private val currentSlab: Slab,
    private val currentView: View,
) : PanelHost {
    private var attached: Boolean = false

    override fun isAttached(): Boolean = attached

    private var listener: ((Slab, SlotContainer, SlabAsSlot) -> Unit)? = null

    override fun setContent(listener: (Slab, SlotContainer, SlabAsSlot) -> Unit) {
        this.listener = listener
    }

    override fun bindTo(slab: Slab): PanelHost {
        if (slab === currentSlab) {
            return this
        }
        // Throws ClassCastException if slotFor returns another PanelHost type.
        val container = currentSlab.slotFor(slab) as SlabAsSlot
        val listener = this.listener
        if (listener != null) {
            listener(slab, slab.container, container)
        }
        this.listener = null
        attached = true
        return container
    }

    override fun getView(): View {
        val view = currentView
        // Throws IllegalStateException if the view has not been added to a parent.
        checkNotNull(view.parent)
        return view
    }
}
