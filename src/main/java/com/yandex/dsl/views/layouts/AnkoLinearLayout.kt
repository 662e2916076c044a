/*
 * A LinearLayout that doubles as a BrickHost, handing each host member to a ViewBuilderImpl made
 * with LinearLayout's layout-params constructor. It attaches itself as the delegate's view manager
 * on creation, so children built within it are added to this layout.
 */
package com.yandex.dsl.views.layouts

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout

import app.view.BrickHost
import app.view.ViewBuilderImpl

class AnkoLinearLayout(
        context: Context,
        defStyleAttr: Int,
        defStyleRes: Int
) : LinearLayout(context, null, defStyleAttr, defStyleRes), BrickHost {

    constructor(context: Context) : this(context, 0, 0)

    private val delegate: BrickHost = ViewBuilderImpl(context, LinearLayout::LayoutParams)

    override fun createLayoutParams(width: Int, height: Int): LayoutParams =
            delegate.createLayoutParams(width, height) as LayoutParams

    override val ctx: Context
        get() = context

    override fun View.addToLayout() = with(delegate) { this@addToLayout.addToLayout() }

    override fun attachToManager(viewManager: ViewManager) = delegate.attachToManager(viewManager)

    override fun <T : View> T.applyInit(init: T.() -> Unit): T =
            with(delegate) { this@applyInit.applyInit(init) }

    init {
        // Relies on delegate being initialised first, since initialisers run top to bottom.
        attachToManager(this)
    }
}
