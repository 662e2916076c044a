/*
 * A singleton drawable that draws nothing, ignores alpha and color filter changes and reports
 * transparent opacity, so it can fill a drawable slot without showing anything.
 */
package com.yandex.plus.plaquesdk.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

internal object EmptyDrawable : Drawable() {

    override fun draw(canvas: Canvas) {
        // Do nothing
    }

    override fun setAlpha(alpha: Int) {
        // Do nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Do nothing
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSPARENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }
}
