package com.evraro.visum.layouts.constraint

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.views.LayoutViewAttacher
import views.LayoutViewAttacherImpl

class ConstraintLayoutHost(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int
) : ConstraintLayout(context, null, defStyleAttr, defStyleRes), LayoutViewAttacher {

    constructor(context: Context) : this(context, 0, 0)

    /**
     * Declared before init so it already exists when init calls bindViewManager.
     */
    private val delegate: LayoutViewAttacher = LayoutViewAttacherImpl(context, ::LayoutParams)
    private val builder: ConstraintSetBuilder

    init {
        @Suppress("LeakingThis")
        bindViewManager(this)

        // Same order as applyConstraints: prepare, then p, and only then is the builder installed
        // with setConstraintSet.
        builder = ConstraintSetBuilder()
        AccountUpgradeReporter.prepare(this)
        @Suppress("LeakingThis")
        builder.p(this)
        setConstraintSet(builder)
    }

    override val ctx: Context get() = context

    override fun createLayoutParams(width: Int, height: Int): ConstraintLayout.LayoutParams {
        // The cast relies on the ::LayoutParams factory given to the delegate.
        return delegate.createLayoutParams(width, height) as ConstraintLayout.LayoutParams
    }

    override fun View.attach() = with(delegate) { this@attach.attach() }

    override fun bindViewManager(viewManager: ViewManager) = delegate.bindViewManager(viewManager)

    override fun View.wrapView(
        init: ConstraintScope.() -> Unit
    ): View = with(delegate) { this@wrapView.wrapView(init) }
}
