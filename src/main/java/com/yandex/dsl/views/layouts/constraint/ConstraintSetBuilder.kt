/*
 * Extends ConstraintSet with a small constraint language. Side values make typed Anchor objects (a
 * view id plus a side). Two anchors joined with the infix connect make a SimpleConnection, and
 * margin or withMargin turns it into a MarginConnection. These objects only describe a constraint.
 * Nothing changes in the set until they are passed to applyConnections or connectAll, which turn
 * each one into a ConstraintSet.connect call.
 */
package com.yandex.dsl.views.layouts.constraint

import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.yandex.bricks.BrickSlotBinder

class ConstraintSetBuilder : ConstraintSet() {

    /**
     * Each entry holds the ConstraintLayout side constant that the ConstraintSet calls expect.
     */
    enum class Side(@IdRes val sideId: Int) {

        LEFT(ConstraintLayout.LayoutParams.LEFT),

        RIGHT(ConstraintLayout.LayoutParams.RIGHT),

        TOP(ConstraintLayout.LayoutParams.TOP),

        BOTTOM(ConstraintLayout.LayoutParams.BOTTOM),

        BASELINE(ConstraintLayout.LayoutParams.BASELINE),

        START(ConstraintLayout.LayoutParams.START),

        END(ConstraintLayout.LayoutParams.END),
    }

    /**
     * Pairs a view id with a side. The subclass alone records which side it is.
     */
    sealed class Anchor constructor(@IdRes private val value: Int) {
        /**
         * Worked out from the subclass each time it is read, not stored. For example,
         * TopAnchor(5).sideId gives Side.TOP.sideId.
         */
        val sideId: Int
            @IdRes
            get() = when (this) {
                is LeftAnchor -> Side.LEFT.sideId
                is RightAnchor -> Side.RIGHT.sideId
                is TopAnchor -> Side.TOP.sideId
                is BottomAnchor -> Side.BOTTOM.sideId
                is BaselineAnchor -> Side.BASELINE.sideId
                is StartAnchor -> Side.START.sideId
                is EndAnchor -> Side.END.sideId
            }

        @IdRes
        fun getValue(): Int = value

        class LeftAnchor(@IdRes value: Int) : Anchor(value)
        class RightAnchor(@IdRes value: Int) : Anchor(value)
        class TopAnchor(@IdRes value: Int) : Anchor(value)
        class BottomAnchor(@IdRes value: Int) : Anchor(value)
        class BaselineAnchor(@IdRes value: Int) : Anchor(value)
        class StartAnchor(@IdRes value: Int) : Anchor(value)
        class EndAnchor(@IdRes value: Int) : Anchor(value)
    }

    /**
     * Describes a constraint without applying it. Neither subclass changes the set by itself.
     */
    sealed class Connection(private val from: Anchor, private val to: Anchor) {
        fun from() = from
        fun getTo() = to

        class SimpleConnection(from: Anchor, to: Anchor) : Connection(from, to)

        class MarginConnection(from: Anchor, to: Anchor, private val margin: Int) : Connection(from, to) {
            fun getMargin() = margin
        }
    }

    /**
     * Connections are handled in argument order. Simple ones pass four values to connect, and
     * margin ones pass the same four plus the margin.
     */
    fun applyConnections(vararg connections: Connection) {
        // Each connect call here is one of ConstraintSet's own integer overloads, not the
        // Anchor.connect infix below. For example, TopAnchor(a) to BottomAnchor(b) with margin 8
        // becomes connect(a, TOP, b, BOTTOM, 8).
        connections.forEach {
            when (it) {
                is Connection.SimpleConnection ->
                    connect(it.from().getValue(), it.from().sideId, it.getTo().getValue(), it.getTo().sideId)
                is Connection.MarginConnection ->
                    connect(it.from().getValue(), it.from().sideId, it.getTo().getValue(), it.getTo().sideId, it.getMargin())
            }
        }
    }

    /**
     * Uses the view's current id, so the view must have its final id before this call. Constraints
     * written under a different id would not reach it.
     */
    fun View.constrainView(init: ViewConstraintScope.() -> Unit) = ViewConstraintScope(id, this@ConstraintSetBuilder).init()

    fun BrickSlotBinder.constrainSlot(init: ViewConstraintScope.() -> Unit) = getView().constrainView(init)

    /**
     * The JvmName keeps this non-extension overload apart from the extension version when called
     * from Java.
     */
    @JvmName("constrainViewWith")
    fun constrainView(view: View, init: (ViewConstraintScope) -> Unit) = init(ViewConstraintScope(view.id, this))

    @JvmName("constrainSlotWith")
    fun constrainSlot(slot: BrickSlotBinder, init: (ViewConstraintScope) -> Unit) = constrainView(slot.getView(), init)

    fun connectAll(vararg connections: Connection) = applyConnections(*connections)

    /**
     * Makes a new MarginConnection with the same two anchors. The receiver itself is left
     * unchanged.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline infix fun Connection.SimpleConnection.withMargin(margin: Int) = Connection.MarginConnection(from(), getTo(), margin)

    @Suppress("NOTHING_TO_INLINE")
    inline infix fun Connection.SimpleConnection.margin(margin: Int) = withMargin(margin)

    /**
     * Wraps a view id in the Anchor subclass that matches this side. For example,
     * Side.START.anchorOf(3) gives StartAnchor(3).
     */
    fun Side.anchorOf(@IdRes viewId: Int) = when (this) {
        Side.LEFT -> Anchor.LeftAnchor(viewId)
        Side.RIGHT -> Anchor.RightAnchor(viewId)
        Side.TOP -> Anchor.TopAnchor(viewId)
        Side.BOTTOM -> Anchor.BottomAnchor(viewId)
        Side.BASELINE -> Anchor.BaselineAnchor(viewId)
        Side.START -> Anchor.StartAnchor(viewId)
        Side.END -> Anchor.EndAnchor(viewId)
    }

    /**
     * This only builds the connection. The result must still be passed to connectAll or
     * applyConnections before it has any effect.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline infix fun Anchor.connect(targetSide: Anchor): Connection.SimpleConnection = Connection.SimpleConnection(this, targetSide)
}
