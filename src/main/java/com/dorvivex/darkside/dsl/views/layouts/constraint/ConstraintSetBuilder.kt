/*
 * Extends ConstraintSet with a small builder DSL. Side values become Anchors tied to a view id,
 * and connectTo pairs two anchors into a Connection that can optionally carry a margin.
 * applyConnections turns each connection into a connect call. verticalChain collects chain ids and
 * weights through ConstraintOptions before creating the chain, and constrainView and
 * constrainSlabView open a ConstraintScope bound to a view's id and this builder.
 */
package com.dorvivex.darkside.dsl.views.layouts.constraint

import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import com.dorvivex.darkside.slab.Slab

class ConstraintSetBuilder : ConstraintSet() {

    /**
     * to holds the view id, and the subclass picks the side of that view, which getFrom reports.
     */
    sealed class Anchor(val to: Int) {
        class TopAnchor(to: Int) : Anchor(to)
        class BottomAnchor(to: Int) : Anchor(to)
        class StartAnchor(to: Int) : Anchor(to)
        class EndAnchor(to: Int) : Anchor(to)
        class LeftAnchor(to: Int) : Anchor(to)
        class RightAnchor(to: Int) : Anchor(to)
        class BaselineAnchor(to: Int) : Anchor(to)

        /**
         * Maps each subclass to its ConstraintSet side constant; for example, TopAnchor(5) yields
         * TOP for view 5.
         */
        fun getFrom(): Int = when (this) {
            is LeftAnchor -> ConstraintSet.LEFT
            is RightAnchor -> ConstraintSet.RIGHT
            is TopAnchor -> ConstraintSet.TOP
            is BottomAnchor -> ConstraintSet.BOTTOM
            is BaselineAnchor -> ConstraintSet.BASELINE
            is StartAnchor -> ConstraintSet.START
            is EndAnchor -> ConstraintSet.END
        }
    }

    enum class Side(val sideId: Int) {
        LEFT(ConstraintSet.LEFT),
        RIGHT(ConstraintSet.RIGHT),
        TOP(ConstraintSet.TOP),
        BOTTOM(ConstraintSet.BOTTOM),
        BASELINE(ConstraintSet.BASELINE),
        START(ConstraintSet.START),
        END(ConstraintSet.END)
    }

    sealed class Connection(val from: Anchor, val to: Anchor) {
        class PlainConnection(from: Anchor, to: Anchor) : Connection(from, to)
        class MarginConnection(from: Anchor, to: Anchor, val margin: Int) : Connection(from, to)
    }

    /**
     * Builds a new MarginConnection and leaves the plain connection unchanged.
     */
    fun Connection.PlainConnection.withMargin(margin: Int) = Connection.MarginConnection(from, to, margin)

    /**
     * Connections are applied in argument order, so a later one on the same view side replaces an
     * earlier one.
     */
    fun applyConnections(vararg connections: Connection) {
        for (connection in connections) {
            // Example: the TOP anchor of view 3 connected to the BOTTOM anchor of view 7 with
            // margin 16 becomes connect(3, TOP, 7, BOTTOM, 16).
            when (connection) {
                is Connection.MarginConnection ->
                    connect(connection.from.to, connection.from.getFrom(),
                      connection.to.to, connection.to.getFrom(),
                      connection.margin)
                is Connection.PlainConnection ->
                    connect(connection.from.to, connection.from.getFrom(),
                      connection.to.to, connection.to.getFrom())
            }
        }
    }

    // Builds a vertical chain between the top and bottom anchors
    fun verticalChain(
        top: Anchor,
        bottom: Anchor,
        style: ChainStyle,
        init: ConstraintOptions.() -> Unit
    ) {
        val options = ConstraintOptions()
        // init runs first, so the ids and weights it adds are exactly what createVerticalChain
        // receives.
        init(options)
        createVerticalChain(top.to, top.getFrom(), bottom.to, bottom.getFrom(), options.chainIds(), options.weights(), style.value)
    }

    // Anchor on this side of the view with the given id
    fun Side.anchorOf(to: Int): Anchor = when (this) {
        Side.LEFT -> Anchor.LeftAnchor(to)
        Side.RIGHT -> Anchor.RightAnchor(to)
        Side.TOP -> Anchor.TopAnchor(to)
        Side.BOTTOM -> Anchor.BottomAnchor(to)
        Side.BASELINE -> Anchor.BaselineAnchor(to)
        Side.START -> Anchor.StartAnchor(to)
        Side.END -> Anchor.EndAnchor(to)
    }

    /**
     * The receiver is the side being constrained, and the argument is the side it attaches to.
     */
    infix fun Anchor.connectTo(targetSide: Anchor) = Connection.PlainConnection(this, targetSide)

    fun View.constrainView(init: ConstraintScope.() -> Unit) {
        // Uses the view's id at call time, so the id must be set before this runs.
        ConstraintScope(id, this@ConstraintSetBuilder).init()
    }

    /**
     * Delegates to constrainView on the slab's view.
     */
    fun Slab.constrainSlabView(init: ConstraintScope.() -> Unit) = view.constrainView(init)
}
