/*
 * Exposes the root of a SlabContainer built around a new SlotView as this object's root view.
 */
package com.evraro.slab

import android.content.Context
import android.view.View
import app.host.views.HasRootView

open class RootSlab(private val context: Context) : HasRootView {
    val container = SlabContainer(SlotView(context))
    final override fun getRoot(): View = container.root
}
