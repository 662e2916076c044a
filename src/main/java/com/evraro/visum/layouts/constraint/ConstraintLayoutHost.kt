/*
 * A ConstraintLayout that also serves as a LayoutViewAttacher, forwarding each attacher call to a
 * LayoutViewAttacherImpl delegate built with this layout's LayoutParams constructor. On
 * construction it attaches itself through that delegate, gives children without ids generated
 * ones, copies the current constraints into a ConstraintSetBuilder and installs that builder with
 * setConstraintSet.
 */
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

    /**
     * Convenience constructor with no style attribute and no style resource; attributes are always
     * null.
     */
    constructor(context: Context) : this(context, 0, 0)

    /**
     * Declared before init so it already exists when init calls attachToManager.
     */
    private val delegate: LayoutViewAttacher = LayoutViewAttacherImpl(context, ::LayoutParams)
    /**
     * Assigned once in init, after the ids are set and the constraints are cloned.
     */
    private val builder: ConstraintSetBuilder

    init {
        @Suppress("LeakingThis")
        attachToManager(this)

        // Same order as applyConstraints: ids, then clone, and only then is the builder installed
        // with setConstraintSet.
        builder = ConstraintSetBuilder()
        assignMissingIds()
        @Suppress("LeakingThis")
        builder.clone(this)
        setConstraintSet(builder)
    }

    override fun getCtx(): Context = context

    override fun createLayoutParams(width: Int, height: Int): ConstraintLayout.LayoutParams {
        // The cast throws if the delegate returns any other LayoutParams type.
        return delegate.createLayoutParams(width, height) as ConstraintLayout.LayoutParams
    }

    override fun attachView(view: View) = delegate.attachView(view)

    override fun attachToManager(viewManager: ViewManager) = delegate.attachToManager(viewManager)

    override fun wrapView(
        view: View,
        initializer: Function1<*, *>
    ): View = delegate.wrapView(view, initializer)
}
