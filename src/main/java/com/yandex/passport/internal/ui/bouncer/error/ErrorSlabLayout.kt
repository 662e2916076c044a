/*
 * Builds a constraint-based screen that shows an error message view above a details view, both
 * children of one ConstraintLayout. The init block attaches the roots of the two injected views
 * and keeps typed references to them. buildConstraints pins the details view to the bottom of the
 * parent and stretches the message view into the space above it. applyLayout styles the root
 * itself with a background colour, horizontal padding and an id.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.evraro.visum.layouts.constraint.ConstraintScope
import com.evraro.visum.layouts.constraint.ConstraintScreen
import com.evraro.visum.layouts.constraint.ConstraintSetBuilder
import com.evraro.visum.layouts.constraint.ConstraintSetBuilder.Side
import com.yandex.passport.R
import display.DisplayHolder
import views.setBackgroundColorResource
import javax.inject.Inject

internal class ErrorSlabLayout @Inject constructor(
    activity: Activity,
    val detailsLayout: ErrorSlabView,
    val messageLayout: UnexpectedErrorView,
) : ConstraintScreen(activity) {

    private val messageView: LinearLayout
    val detailsView: ConstraintLayout

    /**
     * Each root is added via attachView before being cast, so both fields refer to children of this layout;
     * a root of any other type fails the cast here.
     */
    init {
        val message = messageLayout.root
        attachView(message)
        messageView = message as LinearLayout
        val details = detailsLayout.root
        attachView(details)
        detailsView = details as ConstraintLayout
    }

    private fun applyDetailsConstraints(
        builder: ConstraintSetBuilder,
        scope: ConstraintScope,
    ) {
        // A width of 0 with both start and end tied to the parent makes the view match its
        // constraints, so it spans the parent's width inside the horizontal padding.
        scope.width = 0
        scope.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The bottom margin converts 32dp to pixels and truncates the result; for example, a
        // density of 2.0 gives 64 px above the parent's bottom edge.
        builder.place(
            builder.withMargin(
                scope.connectToId(Side.BOTTOM to Side.BOTTOM, scope.parent()),
                (32 * DisplayHolder.displayMetrics.density).toInt()
            ),
            scope.connectToId(Side.START to Side.START, scope.parent()),
            scope.connectToId(Side.END to Side.END, scope.parent())
        )
    }

    private fun applyMessageConstraints(
        builder: ConstraintSetBuilder,
        errorSlab: ErrorSlabLayout,
        scope: ConstraintScope,
    ) {
        scope.width = 0
        scope.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Placed between the parent's top and the top of the details view.
        builder.place(
            scope.connectToId(Side.TOP to Side.TOP, scope.parent()),
            scope.connectToView(Side.BOTTOM to Side.TOP, errorSlab.detailsView),
            scope.connectToId(Side.START to Side.START, scope.parent()),
            scope.connectToId(Side.END to Side.END, scope.parent())
        )
    }

    /**
     * The details view needs no other constraints. The message view depends on the details view's
     * top edge, so it moves whenever the details view changes height.
     */
    override fun ConstraintSetBuilder.buildConstraints() {
        constrain(detailsView) { applyDetailsConstraints(this@buildConstraints, this) }
        constrain(messageView) { applyMessageConstraints(this@buildConstraints, this@ErrorSlabLayout, this) }
    }

    override fun ConstraintLayout.applyLayout() {
        setBackgroundColorResource(R.color.passport_error_slab_background)
        // Only the left and right padding are replaced, with 20dp in pixels; for example, a
        // density of 3.0 gives 60 px. The existing top and bottom padding are passed back
        // unchanged.
        val padding = (20 * DisplayHolder.displayMetrics.density).toInt()
        setPadding(padding, paddingTop, padding, paddingBottom)
        id = R.id.passport_zero_page
    }
}
