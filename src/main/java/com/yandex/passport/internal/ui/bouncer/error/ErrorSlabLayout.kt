package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.evraro.visum.layouts.constraint.ConstraintSetBuilder
import com.evraro.visum.layouts.constraint.ConstraintSetBuilder.Side
import com.evraro.visum.layouts.constraint.d_2
import com.evraro.visum.layouts.constraint.h_2
import com.yandex.passport.R
import display.DisplayHolder
import views.setBackgroundColorResource
import javax.inject.Inject

/**
 * Hosts the message view above the details view in one constraint layout, with the details pinned
 * to the bottom.
 */
internal class ErrorSlabLayout @Inject constructor(
    activity: Activity,
    val detailsLayout: ErrorSlabView,
    val messageLayout: UnexpectedErrorView,
) : d_2(activity) {

    private val messageView: LinearLayout
    val detailsView: ConstraintLayout

    /**
     * Each root is added via h before being cast, so both fields refer to children of this layout;
     * a root of any other type fails the cast here.
     */
    init {
        val message = messageLayout.root
        h(message)
        messageView = message as LinearLayout
        val details = detailsLayout.root
        h(details)
        detailsView = details as ConstraintLayout
    }

    private fun applyDetailsConstraints(
        builder: ConstraintSetBuilder,
        scope: h_2,
    ) {
        // Width 0 with start and end bound to the parent stretches the view across the parent
        // minus its padding.
        scope.f(0)
        scope.d(ViewGroup.LayoutParams.WRAP_CONTENT)
        // The bottom margin is 32dp in pixels, e.g. 96 px at density 3.0.
        builder.c0(
            builder.f0(
                scope.b(Side.BOTTOM to Side.BOTTOM, scope.a()),
                (32 * DisplayHolder.displayMetrics.density).toInt()
            ),
            scope.b(Side.START to Side.START, scope.a()),
            scope.b(Side.END to Side.END, scope.a())
        )
    }

    private fun applyMessageConstraints(
        builder: ConstraintSetBuilder,
        errorSlab: ErrorSlabLayout,
        scope: h_2,
    ) {
        // Width 0 spans the parent; the vertical chain ends at detailsView's top, so details must
        // keep its bottom constraint.
        scope.f(0)
        scope.d(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Placed between the parent's top and the top of the details view.
        builder.c0(
            scope.b(Side.TOP to Side.TOP, scope.a()),
            scope.c(Side.BOTTOM to Side.TOP, errorSlab.detailsView),
            scope.b(Side.START to Side.START, scope.a()),
            scope.b(Side.END to Side.END, scope.a())
        )
    }

    /**
     * Details are constrained first; message refers to detailsView by id in its own constraints.
     */
    override fun ConstraintSetBuilder.d() {
        d0(detailsView) { applyDetailsConstraints(this@d, this) }
        d0(messageView) { applyMessageConstraints(this@d, this@ErrorSlabLayout, this) }
    }

    override fun ConstraintLayout.g() {
        setBackgroundColorResource(R.color.passport_error_slab_background)
        // 20dp of horizontal padding, e.g. 60 px at density 3.0; the vertical padding is left as
        // it was.
        val padding = (20 * DisplayHolder.displayMetrics.density).toInt()
        setPadding(padding, paddingTop, padding, paddingBottom)
        id = R.id.passport_zero_page
    }
}
