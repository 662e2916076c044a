/*
 * Extension helpers that build new bitmaps from a source bitmap, either framed inside a square
 * border or rescaled to exact pixel dimensions.
 */
package com.lanvivan.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import drawables.PlusCircleDrawable
import kotlin.math.min

/**
 * The output square is sized from the shorter side plus margin and border on both edges, so a
 * 100x80 bitmap with margin 4 and border 2 gives 92x92, drawn at offset 6; the longer side is
 * clipped by the canvas.
 */
fun Bitmap.addPlusCircleBorder(context: Context, borderWidth: Int, borderMargin: Int): Bitmap {
    val smallestSize = min(width, height)
    val newConfig = this.config ?: Bitmap.Config.ARGB_8888
    val size = smallestSize + 2 * (borderMargin + borderWidth)
    val outputBitmap = Bitmap.createBitmap(size, size, newConfig)

    val canvas = Canvas(outputBitmap)
    val paint = Paint()
    paint.isAntiAlias = true
    canvas.drawBitmap(this, (borderMargin + borderWidth).toFloat(), (borderMargin + borderWidth).toFloat(), paint)

    val drawable = PlusCircleDrawable(context)
    drawable.setBounds(0, 0, size, size)
    drawable.setBorderWidth(borderWidth)
    drawable.draw(canvas)

    return outputBitmap
}

/**
 * Width and height scale independently, so 200x100 resized to 100x100 uses factors 0.5 and 1.0 and
 * the aspect ratio is not kept.
 */
fun Bitmap.resize(toWidth: Int, toHeight: Int): Bitmap {
    val scaleWidth = (toWidth * 1.0f) / this.width
    val scaleHeight = (toHeight * 1.0f) / this.height
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleHeight)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
}
