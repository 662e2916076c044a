package app.drawing

import android.graphics.Paint

/**
 * Makes the paint that finger painting strokes are drawn with; callers set its colour, width and
 * eraser mode.
 */
object PaintFactory {

    fun create(): Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
}
