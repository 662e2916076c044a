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
     * Code-only constructor with no attributes and zero style values.
     */
    constructor(context: Context) : this(context, 0, 0)

    override val ctx: Context
        get() = delegate.ctx

    override fun View.attachView() {
        with(delegate) { this@attachView.attachView() }
    }

    /**
     * Must stay above the init block: initializers run in declaration order, and init calls
     * initViewManager, which uses delegate.
     */
    private val delegate = ViewBuilderImpl(context, CoordinatorLayout::LayoutParams)

    init {
        // Hands this layout to the delegate as its view manager.
        initViewManager(this)
    }

    override fun initViewManager(viewManager: ViewManager) {
        delegate.initViewManager(viewManager)
    }

    override fun createLayoutParams(width: Int, height: Int): CoordinatorLayout.LayoutParams {
        return delegate.createLayoutParams(width, height)
    }

    override fun View.buildView(init: View.() -> Unit): View {
        return with(delegate) { this@buildView.buildView(init) }
    }
}
