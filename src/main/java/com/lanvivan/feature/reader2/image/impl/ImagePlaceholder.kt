/*
 * Builds a bitmap of the given width and height, filled entirely with one colour resource that is
 * resolved through the context.
 */
package com.lanvivan.feature.reader2.image.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorRes
import androidx.core.graphics.createBitmap

object ImagePlaceholder {

    fun createPlaceholder(context: Context, width: Int, height: Int, @ColorRes color: Int): Bitmap {
        // createBitmap throws for a zero or negative width or height, so an empty rect cannot
        // yield a bitmap.
        val placeholder = createBitmap(width, height)
        val paint = Paint().apply {
            this.color = context.getColor(color)
        }
        val canvas = Canvas(placeholder)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return placeholder
    }
}
