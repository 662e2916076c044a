package com.evraro.slab

import app.host.views.HasRootView

/**
 * Shows a built layout as a slab; its view is the layout's root.
 */
internal class SlabWrapper(private val layout: HasRootView) : BindingScreen() {
    override fun getBinding(): HasRootView = layout
}
