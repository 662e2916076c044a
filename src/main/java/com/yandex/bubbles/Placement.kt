/*
 * Computes where a bubble's content goes relative to its anchor and where its arrow sits.
 * Subclasses give the window position, arrow rotation and arrow gravity. The shared helpers centre
 * the content on the anchor within the screen and keep the arrow clear of the rounded corners.
 * create picks a subclass by comparing the room above and below the anchor. The location buffer is
 * a single array shared by all instances, so each caller must read its coordinates before another
 * placement call overwrites them.
 */
package com.yandex.bubbles

import android.content.res.Resources
import android.graphics.Point
import android.view.Gravity
import android.view.View

abstract class Placement(private val anchor: View, private val content: View) {

    protected fun getAnchor(): View {
        return anchor
    }

    protected fun getContent(): View {
        return content
    }

    private fun getResources(): Resources {
        return getAnchor().context.resources
    }

    abstract fun getRotation(): Float
    abstract fun getGravity(): Int
    abstract fun getPosition(): Point

    /**
     * Returns the arrow's x offset inside the content, with contentWidth being the arrow's width
     * as Bubble passes it. Example: anchor at x 300 and 100 wide, content at x 200, arrow 40 wide
     * gives 300 − 200 + 50 − 20 = 130, kept between min and the content width minus min minus 40.
     */
    fun calculateContentX(contentPosition: Point, contentWidth: Int): Int {
        val anchor = getAnchor()
        anchor.getLocationInWindow(sharedLocation)
        val dx = sharedLocation[0] - contentPosition.x + anchor.measuredWidth / 2 - contentWidth / 2
        val min = (getResources().getDimension(R.dimen.bubble_background_corner_radius) + getResources().getDimension(R.dimen.bubble_arrow_height)).toInt()
        return Math.min(Math.max(dx, min), getContent().measuredWidth - min - contentWidth)
    }

    /**
     * Centres the content on the anchor, then clamps it inside the screen. Example: anchor at 10,
     * 40 wide, content 200 wide gives −70, raised to the left inset. The left bound is applied
     * last, so it wins when the content is wider than the screen.
     */
    protected fun calculateAnchorX(anchorLocation: IntArray): Int {
        val anchorX = anchorLocation[0] + getAnchor().measuredWidth / 2 - getContent().measuredWidth / 2
        val rootWindowInsetLeft =
            getAnchor().rootWindowInsets?.stableInsetLeft ?: 0
        return Math.max(
            Math.min(anchorX, ViewUtils.getScreenSize(getAnchor().context).x - getContent().measuredWidth + rootWindowInsetLeft),
            rootWindowInsetLeft
        )
    }

    companion object {
        private val sharedLocation = IntArray(2)

        /**
         * Uses screen coordinates and the root view's height; on a tie, AboveAnchorPlacement is
         * returned.
         */
        fun create(anchor: View, content: View): Placement {
            anchor.getLocationOnScreen(getLocationBuffer())
            val distanceTop = getLocationBuffer()[1]
            val distanceBottom = anchor.rootView.height - getLocationBuffer()[1] - anchor.height

            return if (distanceTop > distanceBottom) {
                BelowAnchorPlacement(anchor, content)
            } else {
                AboveAnchorPlacement(anchor, content)
            }
        }

        /**
         * Every caller gets the same array, overwritten by the next location call.
         */
        fun getLocationBuffer(): IntArray {
            return sharedLocation
        }
    }
}

/**
 * The counterpart of [AboveAnchorPlacement]: the content ends at the anchor's top edge and the
 * arrow, turned over, sits at the content's bottom.
 */
class BelowAnchorPlacement(anchor: View, content: View) : Placement(anchor, content) {

    override fun getRotation(): Float {
        return 180f
    }

    override fun getGravity(): Int {
        return Gravity.START or Gravity.BOTTOM
    }

    override fun getPosition(): Point {
        getAnchor().getLocationInWindow(getLocationBuffer())
        val anchorY = getLocationBuffer()[1] - getContent().measuredHeight
        return Point(calculateAnchorX(getLocationBuffer()), anchorY)
    }
}
