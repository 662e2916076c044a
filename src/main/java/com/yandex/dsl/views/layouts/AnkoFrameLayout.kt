/*
 * A FrameLayout that also acts as a BrickHost by forwarding every host member to a
 * ViewBuilderImpl. At construction it registers itself as the view manager, so views built inside
 * it are added to this layout.
 */
package com.yandex.dsl.views.layouts

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout

import app.view.BrickHost
import app.view.ViewBuilderImpl

class AnkoFrameLayout(
        context: Context,
        defStyleAttr: Int,
        defStyleRes: Int
) : FrameLayout(context, null, defStyleAttr, defStyleRes), BrickHost {

    constructor(context: Context) : this(context, 0, 0)

    private val delegate: BrickHost = ViewBuilderImpl(context, FrameLayout::LayoutParams)

    override fun createLayoutParams(width: Int, height: Int): LayoutParams =
          delegate.createLayoutParams(width, height) as LayoutParams

    override val ctx: Context
        get() = context

    override fun View.addToLayout() = with(delegate) { this@addToLayout.addToLayout() }

    override fun attachToManager(viewManager: ViewManager) = delegate.attachToManager(viewManager)

    override fun <T : View> T.applyInit(init: T.() -> Unit): T =
          with(delegate) { this@applyInit.applyInit(init) }

    init {
        // Property initialisers and init blocks run in declaration order, so delegate already
        // exists here; moving this block above it would dereference null.
        attachToManager(this)
    }
}
