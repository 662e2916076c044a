package com.evraro.visum.layouts.constraint

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet

open class ConstraintScope(
    private val viewId: Int,
    private val builder: ConstraintSetBuilder
) {

    var resolvedId: Int = 0
        private set

    /**
     * The pair is (own side, target side). For example connectToId(TOP to BOTTOM, id) ties this
     * view's top to the target's bottom. The result is not applied until it is passed to
     * place.
     */
    fun connectToId(
        sides: Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>,
        targetId: Int
    ): ConstraintSetBuilder.Connection.SimpleConnection {
        return with(builder) {
            sides.first.toAnchor(viewId).toSimpleConnection(
                sides.second.toAnchor(targetId)
            )
        }
    }

    fun connectToView(
        sides: Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>,
        targetView: View
    ): ConstraintSetBuilder.Connection.SimpleConnection {
        // Uses the target's id as it is at call time.
        return connectToId(sides, targetView.id)
    }

    /** The id a connection names to reach the parent layout. */
    fun parent(): Int = ConstraintSet.PARENT_ID

    /** 0 is match-constraint; WRAP_CONTENT and MATCH_PARENT are taken as in layout params. */
    var width: Int
        get() = builder.getWidth(viewId)
        set(value) = builder.constrainWidth(viewId, value)

    var height: Int
        get() = builder.getHeight(viewId)
        set(value) = builder.constrainHeight(viewId, value)

    var minHeight: Int
        get() = builder.getConstraint(viewId)?.layout?.heightMin ?: 0
        set(value) = builder.constrainMinHeight(viewId, value)

}
