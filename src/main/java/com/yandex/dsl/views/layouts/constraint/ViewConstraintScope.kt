/*
 * Gives the calls that constrain one view id inside a given ConstraintSetBuilder. The size, margin
 * and visibility setters write to the builder right away. The anchor calls only return
 * SimpleConnection objects, which must then go through the builder's connectAll to take effect.
 */
package com.yandex.dsl.views.layouts.constraint

import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet
import com.yandex.bricks.BrickSlotBinder
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder.Side

open class ViewConstraintScope(private val id: Int, private val constraintSetBuilder: ConstraintSetBuilder) {

    var offset: Int = 0
        private set

    /**
     * Joins this view's first side to the target's second side. For example, (Side.TOP to
     * Side.BOTTOM).connectById(b) gives TopAnchor(id) connect BottomAnchor(b).
     */
    fun Pair<Side, Side>.connectById(@IdRes targetId: Int) = with(constraintSetBuilder) {
        first.anchorOf(id) connect second.anchorOf(targetId)
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun Pair<Side, Side>.connectView(targetView: View) = connectById(targetView.id)

    @Suppress("NOTHING_TO_INLINE")
    inline fun Pair<Side, Side>.connectSlot(targetSlot: BrickSlotBinder) = connectById(targetSlot.getView().id)

    /**
     * The width is passed straight to constrainWidth, so the builder's usual size values apply
     * unchanged.
     */
    fun setWidth(width: Int) = constraintSetBuilder.constrainWidth(id, width)

    fun setHeight(height: Int) = constraintSetBuilder.constrainHeight(id, height)

    fun setSideMargin(side: Side, margin: Int) = constraintSetBuilder.setMargin(id, side.sideId, margin)

    fun setVisibility(visibility: Int) = constraintSetBuilder.setVisibility(id, visibility)

    /** The id anchors give to reach the parent layout. */
    val parentAnchor: Int = ConstraintSet.PARENT_ID

    /**
     * The value is read back from the builder, so it shows what has been set for this id so far,
     * not the live view.
     */
    var width: Int
        get() = constraintSetBuilder.getWidth(id)
        @JvmName("width") set(value) = setWidth(value)

    var height: Int
        get() = constraintSetBuilder.getHeight(id)
        @JvmName("height") set(value) = setHeight(value)

    var visibility: Int
        get() = constraintSetBuilder.getVisibility(id)
        @JvmName("visibility") set(value) = setVisibility(value)

    /**
     * Like connectById, this returns a connection but does not add it to the set.
     */
    fun anchorTo(sides: Pair<Side, Side>, @IdRes targetId: Int) = sides.connectById(targetId)

    fun anchorToView(sides: Pair<Side, Side>, targetView: View) = sides.connectView(targetView)

    fun anchorToSlot(sides: Pair<Side, Side>, targetSlot: BrickSlotBinder) = sides.connectSlot(targetSlot)

    fun setMargin(side: Side, margin: Int) = setSideMargin(side, margin)
}
