package com.evraro.visum.layouts.constraint

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.host.views.HasRootView
import app.views.LayoutViewAttacher

abstract class ConstraintScreen(private val context: Context) : HasRootView, LayoutViewAttacher {

    /**
     * Created eagerly so attach and wrapView work before root is first read.
     */
    private val host = ConstraintLayoutHost(context)

    final override val ctx: Context get() = context

    /**
     * lazy defers buildConstraints until root is first read, so it does not run inside the base
     * constructor before subclass fields are set.
     */
    override val root: ConstraintLayout by lazy {
        host.apply {
            applyConstraints { buildConstraints() }
            installInsetsListener()
        }
    }

    override fun createLayoutParams(width: Int, height: Int): ConstraintLayout.LayoutParams {
        return host.createLayoutParams(width, height)
    }

    /**
     * Does nothing by default. It runs after the constraints are applied.
     */
    open fun ConstraintLayout.installInsetsListener() {}

    override fun View.attach() = with(host) { this@attach.attach() }

    override fun bindViewManager(viewManager: ViewManager) = host.bindViewManager(viewManager)

    override fun View.wrapView(
        init: ConstraintScope.() -> Unit
    ): View = with(host) { this@wrapView.wrapView(init) }

    abstract fun ConstraintSetBuilder.buildConstraints()
}
