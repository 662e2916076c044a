/*
 * Builds a DslConstraintLayout when constructed and sends every BrickHost call to it. The first
 * read of root runs the subclass's buildConstraints once, through applyConstraints, and then
 * returns that same layout.
 */
package com.yandex.dsl.views.layouts.constraint

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.BrickHost
import app.view.ChatInfoLayout

abstract class ConstraintLayoutScope private constructor(final override val ctx: Context, private val layout: DslConstraintLayout) : ChatInfoLayout, BrickHost by layout {

    constructor(ctx: Context) : this(ctx, DslConstraintLayout(ctx))

    /**
     * The lazy block runs once, so buildConstraints is not called again on later reads of root.
     */
    override val root: ConstraintLayout by lazy {
        layout.applyConstraints { buildConstraints(this) }
        layout
    }

    abstract fun buildConstraints(builder: ConstraintSetBuilder)

    @Suppress("NOTHING_TO_INLINE")
    protected inline fun newViewId(): Int = View.generateViewId()
}
