/*
 * Positions the content at the anchor's centre, moved by a fixed precision offset and raised by
 * the content's full height, with the arrow at the bottom.
 */
package com.yandex.bubbles

import android.graphics.Point
import android.view.Gravity
import android.view.View

class PrecisePlacement(
    anchor: View,
    content: View,
    private val precision: Point
) : Placement(anchor, content) {
    /**
     * A per-instance buffer, separate from the shared one in Placement.
     */
    private val anchorLocation = IntArray(2)

    override fun getRotation(): Float {
        return 0f
    }

    override fun getGravity(): Int {
        return Gravity.START or Gravity.BOTTOM
    }

    override fun getPosition(): Point {
        val anchor = getAnchor()
        anchor.getLocationInWindow(anchorLocation)
        //have to place view with full height
        val anchorY = anchorLocation[1] - getContent().measuredHeight
        // Example: anchor at (100, 500), 40 by 40, content 80 high, zero precision gives (120,
        // 440).
        return Point(anchorLocation[0] + precision.x + anchor.measuredWidth / 2,
                anchorY + precision.y + anchor.measuredHeight / 2)
    }
}
