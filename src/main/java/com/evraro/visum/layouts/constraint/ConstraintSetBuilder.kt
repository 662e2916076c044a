/*
 * A ConstraintSet with a typed layer on top. Side values become Anchors that hold a side constant
 * and a view id, two anchors form a Connection, optionally with a margin, and place turns each
 * connection into a connect call. constrain opens a ConstraintScope for one view id, and
 * constrainChain collects views through a ChainBuilder before creating a vertical chain.
 */
package com.evraro.visum.layouts.constraint

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.evraro.slab.SlabContainer

class ConstraintSetBuilder : ConstraintSet() {

    /**
     * sideId holds the same number that getFrom yields for the matching Anchor, e.g. TOP and
     * TopAnchor are both 3.
     */
    enum class Side(val sideId: Int) {
        LEFT(1), RIGHT(2), TOP(3), BOTTOM(4), BASELINE(5), START(6), END(7)
    }

    // getFrom() yields the side constant, getTo() the view id.
    sealed class Anchor(private val viewId: Int) {
        class LeftAnchor(viewId: Int) : Anchor(viewId)
        class RightAnchor(viewId: Int) : Anchor(viewId)
        class TopAnchor(viewId: Int) : Anchor(viewId)
        class BottomAnchor(viewId: Int) : Anchor(viewId)
        class BaselineAnchor(viewId: Int) : Anchor(viewId)
        class StartAnchor(viewId: Int) : Anchor(viewId)
        class EndAnchor(viewId: Int) : Anchor(viewId)

        /**
         * Values 1 to 7 match ConstraintSet's side constants LEFT through END.
         */
        fun getFrom(): Int {
            return when (this) {
                is LeftAnchor -> 1
                is RightAnchor -> 2
                is TopAnchor -> 3
                is BottomAnchor -> 4
                is BaselineAnchor -> 5
                is StartAnchor -> 6
                is EndAnchor -> 7
            }
        }

        fun getTo(): Int {
            return viewId
        }
    }

    sealed class Connection(private val from: Anchor, private val to: Anchor) {
        fun getFrom(): Anchor {
            return from
        }

        fun getTo(): Anchor {
            return to
        }

        class SimpleConnection(from: Anchor, to: Anchor) : Connection(from, to)
        class MarginConnection(from: Anchor, to: Anchor, private val margin: Int) : Connection(from, to) {
            fun getMargin(): Int {
                return margin
            }
        }
    }

    /**
     * Each connection ties the from anchor's view and side to the to anchor's view and side, and a
     * MarginConnection also passes its margin. E.g. from TopAnchor(a) to BottomAnchor(b) becomes
     * connect(a, 3, b, 4).
     */
    fun place(vararg connections: Connection) {
        for (connection in connections) {
            when (connection) {
                is Connection.SimpleConnection -> connect(connection.getFrom().getTo(), connection.getFrom().getFrom(), connection.getTo().getTo(), connection.getTo().getFrom())
                is Connection.MarginConnection -> connect(connection.getFrom().getTo(), connection.getFrom().getFrom(), connection.getTo().getTo(), connection.getTo().getFrom(), connection.getMargin())
            }
        }
    }

    fun constrain(view: View, init: ConstraintScope.() -> Unit) {
        // view.id is read once here, so the view needs its final id before this call, as
        // assignMissingIds provides inside applyConstraints.
        ConstraintScope(view.id, this@ConstraintSetBuilder).init()
    }

    fun SlabContainer.constrainHolder(init: ConstraintScope.() -> Unit) {
        constrain(view, init)
    }

    /**
     * Builds a new connection with the same anchors; the given one is left unchanged.
     */
    fun withMargin(connection: Connection.SimpleConnection, margin: Int): Connection.MarginConnection {
        return Connection.MarginConnection(from = connection.getFrom(), to = connection.getTo(), margin)
    }

    fun Side.toAnchor(viewId: Int): Anchor = when (this) {
        Side.LEFT -> Anchor.LeftAnchor(viewId)
        Side.RIGHT -> Anchor.RightAnchor(viewId)
        Side.TOP -> Anchor.TopAnchor(viewId)
        Side.BOTTOM -> Anchor.BottomAnchor(viewId)
        Side.BASELINE -> Anchor.BaselineAnchor(viewId)
        Side.START -> Anchor.StartAnchor(viewId)
        Side.END -> Anchor.EndAnchor(viewId)
    }

    fun Anchor.toSimpleConnection(targetSide: Anchor): Connection.SimpleConnection = Connection.SimpleConnection(this, targetSide)


    /**
     * init runs before createVerticalChain, so ids and weights already hold every added view, in
     * the same order and with the same length.
     */
    fun constrainChain(
        top: Anchor,
        bottom: Anchor,
        style: ChainStyle,
        init: ChainBuilder.() -> Unit
    ) {
        val chain = ChainBuilder()
        chain.init()

        // Each anchor is passed as a (view id, side) pair, e.g. a TopAnchor on view a gives (a,
        // 3).
        createVerticalChain(
            top.getTo(),
            top.getFrom(),
            bottom.getTo(),
            bottom.getFrom(),
            chain.ids,
            chain.weights,
            style.value
        )
    }

}
