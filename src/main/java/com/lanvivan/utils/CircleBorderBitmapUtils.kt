/*
 * Bitmap helpers: one draws a bitmap inside a square canvas framed by a circular border drawable,
 * the other scales a bitmap to exact pixel dimensions.
 */
package com.lanvivan.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.lanvivan.app.plus.circle.PlusCircleBorderDrawable
import kotlin.math.min

fun Bitmap.withCircleBorder(context: Context, borderWidth: Int, padding: Int): Bitmap {
    val bitmapSize = min(width, height)
    // The square side is the shorter source side plus padding and border on both sides; for 100x80
    // with padding 4 and border 2 it is 80 + 12 = 92.
    val size = bitmapSize + (padding + borderWidth) * 2

    // Keeps the source pixel format, falling back to ARGB_8888 when the bitmap reports none.
    val outputImage = Bitmap.createBitmap(size, size, config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(outputImage)

    val paint = Paint().apply {
        isAntiAlias = true
    }

    canvas.drawBitmap(this, (padding + borderWidth).toFloat(), (padding + borderWidth).toFloat(), paint)

    // The border is drawn after the image so it sits on top, across the whole square.
    val drawable = PlusCircleBorderDrawable(context)
    drawable.setBounds(0, 0, size, size)
    drawable.borderWidth = borderWidth.toFloat()
    drawable.draw(canvas)

    return outputImage
}

fun Bitmap.resize(toWidth: Int, toHeight: Int): Bitmap {
    // Width and height scale separately, so the aspect ratio can change; 200x100 to 100x100 gives
    // factors 0.5 and 1.0.
    val scaleWidth = (toWidth * 1.0f) / this.width
    val scaleHeight = (toHeight * 1.0f) / this.height
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleHeight)
    // Passing false turns off bilinear filtering for the scaled pixels.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
}
