/*
 * Conversions between root-view holders and slabs, plus a placeholder slab.
 */
package com.evraro.slab

import android.content.Context
import android.view.View
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.host.views.HasRootView

fun HasRootView.toSlabView(): BindingScreen = SlabWrapper(this)

fun SlabContainer.attachSlab() {
    val ctx = root.context
    setSlab(ctx.createSlab())
}

/**
 * Placeholder slab whose layout is a bare View kept GONE, so it takes up no space.
 */
fun Context.createSlab(): Slab = SlabWrapper(
    object : BaseLayout(this) {
        override fun HasContext.createLayout(): View =
            View(this.ctx).apply { visibility = View.GONE }
    })
