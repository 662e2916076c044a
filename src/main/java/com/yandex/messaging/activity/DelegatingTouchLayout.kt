/*
 * A CoordinatorLayout root that also acts as a view-building host. It hands every builder call to
 * a ViewBuilderImpl that produces CoordinatorLayout.LayoutParams, and that builder is attached to
 * this layout itself during construction.
 */
package com.yandex.messaging.activity

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.view.BrickHost
import app.view.ViewBuilderImpl

internal class DelegatingTouchLayout(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int
) : RootContainer(context, null, defStyleAttr), BrickHost {

    /**
     * Passes zero for both style attributes, and the full constructor passes a null AttributeSet.
     */
    constructor(context: Context) : this(context, 0, 0)

    override val ctx: Context
        get() = delegate.ctx

    override fun View.addToLayout() {
        with(delegate) { this@addToLayout.addToLayout() }
    }

    /**
     * Must stay above the init block: initializers run in declaration order, and init calls
     * attachToManager, which uses delegate.
     */
    private val delegate = ViewBuilderImpl(context, CoordinatorLayout::LayoutParams)

    init {
        attachToManager(this)
    }

    override fun attachToManager(viewManager: ViewManager) {
        delegate.attachToManager(viewManager)
    }

    override fun createLayoutParams(width: Int, height: Int): CoordinatorLayout.LayoutParams {
        // The cast relies on the delegate having been built with the
        // CoordinatorLayout.LayoutParams constructor as its params factory.
        return delegate.createLayoutParams(width, height) as CoordinatorLayout.LayoutParams
    }

    override fun <T : View> T.applyInit(init: T.() -> Unit): T {
        return with(delegate) { this@applyInit.applyInit(init) }
    }
}
