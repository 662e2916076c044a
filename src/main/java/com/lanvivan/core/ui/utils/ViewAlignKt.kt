/*
 * Ties four sides of one view to the same sides of an anchor view with zero margin in a
 * ConstraintSet, so the view takes the anchor's bounds; constrainTo and
 * ConstraintUtils.connectToView only forward to matchBoundsToAnchor.
 */
package com.lanvivan.core.ui.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet

@Suppress("unused")
fun ConstraintSet.matchBoundsToAnchor(viewToAlign: View, anchorView: View) {
    connect(viewToAlign.id, 6, anchorView.id, 6, 0)
    connect(viewToAlign.id, 7, anchorView.id, 7, 0)
    connect(viewToAlign.id, 3, anchorView.id, 3, 0)
    connect(viewToAlign.id, 4, anchorView.id, 4, 0)
}

/**
 * Puts [view] over [anchor]: the same as [matchBoundsToAnchor].
 */
fun ConstraintSet.constrainTo(view: View, anchor: View) = matchBoundsToAnchor(view, anchor)

object ConstraintUtils {
    fun connectToView(constraints: ConstraintSet, view: View, anchor: View) = constraints.matchBoundsToAnchor(view, anchor)
}
