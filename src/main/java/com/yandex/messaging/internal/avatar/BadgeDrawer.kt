/*
 * Draws a badge drawable in a square at the canvas corner. The resource can be swapped at runtime.
 */
package com.yandex.messaging.internal.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

internal class BadgeDrawer(private val context: Context) {

    private var badgeDrawable: Drawable? = context.getDrawable(AvatarImageView.badgeResId)

    /**
     * The badge is placed at the same offset on both axes. For example, width 100 and badgeSize 30
     * give bounds (70,70,100,100). If there is no drawable, nothing is drawn.
     */
    private fun drawBadge(canvas: Canvas, width: Float, badgeSize: Float) {
        badgeDrawable?.setBounds(
            (width - badgeSize).toInt(),
            (width - badgeSize).toInt(),
            width.toInt(),
            width.toInt()
        )
        badgeDrawable?.draw(canvas)
    }

    fun draw(canvas: Canvas, drawableSize: Int, badgeSize: Float) {
        // The corner coordinate is the canvas width minus drawableSize. A canvas 120 wide with
        // drawableSize 20 gives 100.
        drawBadge(canvas, (canvas.width - drawableSize).toFloat(), badgeSize)
    }

    fun setBadgeResource(resId: Int) {
        badgeDrawable = context.getDrawable(resId)
    }

}
