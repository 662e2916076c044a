/*
 * A base class for screens whose root is a ConstraintLayoutHost created with the screen, while
 * constraints and layout are applied lazily. The first getRoot call runs the subclass's
 * buildConstraints through applyConstraints and then applyLayout, and later calls return the same
 * layout without running them again. Attacher calls are forwarded to the host.
 */
package com.evraro.visum.layouts.constraint

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.host.views.HasRootView
import app.views.LayoutViewAttacher

abstract class ConstraintScreen(private val context: Context) : HasRootView, LayoutViewAttacher {

    private val host = ConstraintLayoutHost(context)

    final override fun getCtx(): Context = context

    private val rootLayout: ConstraintLayout by lazy {
        host.apply {
            applyConstraints { buildConstraints() }
            applyLayout()
        }
    }

    override fun getRoot(): ConstraintLayout = rootLayout

    override fun createLayoutParams(width: Int, height: Int): ConstraintLayout.LayoutParams {
        return host.createLayoutParams(width, height)
    }

    /**
     * Hook run after the constraints are applied; empty by default.
     */
    open fun ConstraintLayout.applyLayout() {}

    override fun attachView(view: View) = host.attachView(view)

    override fun attachToManager(viewManager: ViewManager) = host.attachToManager(viewManager)

    override fun wrapView(
        view: View,
        initializer: Function1<*, *>
    ): View = host.wrapView(view, initializer)

    abstract fun ConstraintSetBuilder.buildConstraints()
}
