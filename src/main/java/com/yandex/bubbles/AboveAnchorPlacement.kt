/*
 * Places the bubble content just below the anchor, centred on it within the screen, with the
 * unrotated arrow at the content's top-left-aligned edge.
 */
package com.yandex.bubbles

import android.graphics.Point
import android.view.Gravity
import android.view.View

class AboveAnchorPlacement(anchor: View, content: View) : Placement(anchor, content) {

    override fun getRotation(): Float {
        return 0f
    }

    override fun getGravity(): Int {
        return Gravity.START or Gravity.TOP
    }

    override fun getPosition(): Point {
        val anchor = getAnchor()
        anchor.getLocationInWindow(getLocationBuffer())
        val anchorY = getLocationBuffer()[1] + getAnchor().measuredHeight
        return Point(calculateAnchorX(getLocationBuffer()), anchorY)
    }
}
