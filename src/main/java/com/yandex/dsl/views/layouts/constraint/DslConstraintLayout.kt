/*
 * A ConstraintLayout that also acts as a BrickHost, sending those calls to a ViewBuilderImpl that
 * makes ConstraintLayout.LayoutParams. While it is being built, it gives every child without an id
 * a generated one. It then copies the children's constraints into its own ConstraintSetBuilder and
 * installs that set on itself.
 */
package com.yandex.dsl.views.layouts.constraint

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import app.view.BrickHost
import app.view.ViewBuilderImpl

internal class DslConstraintLayout(
        context: Context,
        defStyleAttr: Int,
        defStyleRes: Int
) : ConstraintLayout(context, null, defStyleAttr, defStyleRes), BrickHost by ViewBuilderImpl(context, ::LayoutParams) {

    constructor(context: Context) : this(context, 0, 0)

    override val ctx: Context
        get() = context

    /**
     * Initializers run in the order they are written, so this call happens before
     * constraintSetBuilder is set up.
     */
    init {
        attachToManager(this)
    }

    /**
     * Ids are assigned before clone because ConstraintSet.clone throws if any child has no id.
     */
    private val constraintSetBuilder = ConstraintSetBuilder().apply {
        assignViewIds()
        clone(this@DslConstraintLayout)
        setConstraintSet(this)
    }

    private fun assignViewIds() {
        repeat(childCount) { index ->
            with(getChildAt(index)) {
                if (id == View.NO_ID) {
                    id = View.generateViewId()
                }
            }
        }
    }
}
