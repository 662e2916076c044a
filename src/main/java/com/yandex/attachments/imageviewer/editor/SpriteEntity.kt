/*
 * Draws a single bitmap through the base position matrix. Its size and colors come from the
 * bitmap, and its alpha lives in its own anti-aliased Paint.
 */
package com.yandex.attachments.imageviewer.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

internal open class SpriteEntity(protected var sprite: Bitmap) : Entity() {

    override fun getWidth(): Float = sprite.width.toFloat()

    override fun getHeight(): Float = sprite.height.toFloat()

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    override fun getAlpha() = paint.alpha

    override fun setAlpha(alpha: Int) = paint.run { this.alpha = alpha }.also { invalidateRoot() }

    /**
     * Coordinates are truncated, so (3.9, 0.2) reads pixel (3, 0).
     */
    override fun getColor(x: Float, y: Float) = sprite.getPixel(x.toInt(), y.toInt())

    override fun draw(canvas: Canvas) = canvas.drawBitmap(sprite, createMatrix(), paint)
}
