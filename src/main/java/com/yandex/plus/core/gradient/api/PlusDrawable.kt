package com.yandex.plus.core.gradient.api

import android.annotation.SuppressLint
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Base [Drawable]-like class that provides
 * access to built [Paint.getShader] and [Rect]
 * as [RectF] of bounds has been set in.
 */
abstract class PlusDrawable : Drawable() {

    /**
     * Anti-aliasing is on for every subclass; subclasses replace only the shader, and the paint is
     * never recreated.
     */
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Paint bounds as [RectF]
     */
    protected val boundsF = RectF()

    /**
     * Paint shader that was built
     */
    open val currentShader: Shader?
        get() = paint.shader


    /**
     * Not supported
     */
    override fun setAlpha(alpha: Int) = Unit

    /**
     * Not supported
     */
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    /**
     * Always opaque
     */
    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.OPAQUE", "android.graphics.PixelFormat"))
    @Suppress("DEPRECATION")
    @SuppressLint("WrongConstant")
    override fun getOpacity(): Int = PixelFormat.OPAQUE

    /**
     * Unwraps current [bounds] in [boundsF]
     */
    override fun onBoundsChange(bounds: Rect) {
        // Subclasses call this first and then read boundsF, so it must be filled before they
        // compute their shaders.
        boundsF.set(bounds)
    }
}
