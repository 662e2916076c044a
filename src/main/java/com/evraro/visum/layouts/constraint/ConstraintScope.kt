package com.evraro.visum.layouts.constraint

import android.view.View

open class ConstraintScope(
    private val viewId: Int,
    private val builder: ConstraintSetBuilder
) {

    var resolvedId: Int = 0
        private set

    /**
     * The pair is (own side, target side). For example (TOP to BOTTOM).connect(id) ties this
     * view's top to the target's bottom. The result is not applied until it is passed to
     * applyConnections.
     */
    fun Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>.connect(
        targetId: Int
    ): ConstraintSetBuilder.Connection.SimpleConnection {
        return with(builder) {
            first.toAnchor(viewId).toSimpleConnection(
                second.toAnchor(targetId)
            )
        }
    }

    fun Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>.connectView(
        targetView: View
    ): ConstraintSetBuilder.Connection.SimpleConnection {
        // Uses the target's id as it is at call time.
        return connect(targetView.id)
    }

    fun setMargin(margin: Int) {
        builder.v(viewId, margin)
    }

    fun setBaselineOffset(offset: Int) {
        builder.a0(viewId, offset)
    }

    fun setEdgeOffset(offset: Int) {
        builder.w(viewId, offset)
    }

}
