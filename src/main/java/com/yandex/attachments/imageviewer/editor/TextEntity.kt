/*
 * Draws a block of text on a canvas as an editor entity, with an optional rounded background
 * behind each line. The text is split on newlines, and the widest line, rounded up, becomes the
 * width of a StaticLayout built by prepare(). Any change to the text, the text size or the
 * alignment calls prepare() again. draw() applies the entity matrix and paints either the per-line
 * backgrounds with no shadow or the text with its shadow, then the layout. getColor uses the same
 * layout to say which color lies under a point.
 */
package com.yandex.attachments.imageviewer.editor

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.drawing2.isBlankLine
import kotlin.math.abs
import kotlin.math.ceil

private const val shadowX = 1.0f
private const val shadowY = 1.0f
private const val shadowSize = 1.0f

internal class TextEntity : Entity() {

    /**
     * Widest line from measureMaxLineWidth(); its ceiling is the layout width, so line breaks come
     * from newlines rather than from wrapping.
     */
    private var maxLineWidth: Float = 0.0f
    private var layout: StaticLayout? = null

    /**
     * Reused for every line's background so that drawing allocates no rectangles.
     */
    private val backgroundRect = RectF()

    private var textPaint: TextPaint = TextPaint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textSize = 80 / density
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    /**
     * Paints and measures the line backgrounds; the textSize setter keeps its size in step with
     * textPaint so their measured widths agree.
     */
    private var alternativePaint: Paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    var needBackground: Boolean = false
    var cornerRadius: Float = 0f
    var textPadding: Float = 0f

    var alignment: Paint.Align = Paint.Align.CENTER
        set(value) {
            field = value
            prepare()
            invalidateRoot()
        }

    var shadowColor: Int = 0
        set(value) {
            field = value
            // draw() sets the shadow again on every frame, so this setting only lasts until the
            // next draw.
            textPaint.setShadowLayer(shadowSize, shadowX, shadowY, value)
            invalidateRoot()
        }

    var text: String = ""
        set(value) {
            field = value
            prepare()
            invalidateRoot()
        }

    override fun getAlpha(): Int = textPaint.alpha

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateRoot()
    }

    var alternativeColor: Int
        get() = alternativePaint.color
        set(value) {
            alternativePaint.color = value
            invalidateRoot()
        }

    override fun getColor(x: Float, y: Float): Int {
        val lineHeight = layout!!.getLineBottom(0) - layout!!.getLineTop(0)
        val line = y / lineHeight
        val lineWidth = layout!!.getLineWidth(line.toInt()) + textPadding
        return when(alignment) {
            // Transparent when x is farther from the layout centre than half the padded line
            // width: width 400, lineWidth 200, x 50 gives |200 - 50| = 150 > 100.
            Paint.Align.CENTER -> if (abs(layout!!.width / 2 - x) > lineWidth / 2) Color.TRANSPARENT else resolveTextColor()
            Paint.Align.LEFT -> if (lineWidth < x) Color.TRANSPARENT else resolveTextColor()
            Paint.Align.RIGHT -> if (layout!!.width - lineWidth > x) Color.TRANSPARENT else resolveTextColor()
        }
    }

    /**
     * With backgrounds on, the color under the text extent is the background color, not the glyph
     * color.
     */
    private fun resolveTextColor() = if (needBackground) alternativeColor else textColor

    override fun getHeight(): Float = (layout?.height ?: 0).toFloat()

    override fun getWidth(): Float = (layout?.width ?: 0).toFloat()

    override fun draw(canvas: Canvas) {
        // Builds the layout here only if text was never set, so the draw below always has a
        // layout.
        if (layout == null) {
            prepare()
        }

        canvas.save()
        canvas.setMatrix(createMatrix())

        // Backgrounds are painted before the text so they lie under it; shadow color 0 turns the
        // shadow off while the background is shown.
        if (needBackground) {
            drawLineBackgrounds(canvas)
            textPaint.setShadowLayer(shadowSize, shadowX, shadowY, 0)
        } else {
            textPaint.setShadowLayer(shadowSize, shadowX, shadowY, shadowColor)
        }

        textPaint.color = textColor
        layout!!.draw(canvas)
        canvas.restore()
    }

    private fun drawLineBackgrounds(canvas: Canvas) {
        alternativePaint.color = alternativeColor

        // Running top of the current line, advanced by each line's height, blank lines included.
        var lastBottom = layout!!.getLineTop(0).toFloat()
        // For every line but the last, the substring ends in its newline and that glyph is counted
        // in lineWidth; half of its width is taken off the rectangle's inner edge.
        val newLineWidth = alternativePaint.measureText("\n") / 2

        for (lineIndex in 0 until layout!!.lineCount) {
            val string = text.substring(layout!!.getLineStart(lineIndex), layout!!.getLineEnd(lineIndex))
            val lineWidth = alternativePaint.measureText(string)
            // Horizontal start of a centred line, used only by the CENTER case.
            val lineLeft = (layout!!.width - lineWidth) / 2
            val lineBottom = layout!!.getLineBottom(lineIndex)
            val lineTop = lastBottom
            val height = lineBottom.toFloat() - layout!!.getLineTop(lineIndex)

            // Blank lines get no rectangle but still advance lastBottom below.
            if (!layout!!.isBlankLine(lineIndex)) {
                when (alignment) {
                    // Example: lineLeft 50, lineWidth 200, cornerRadius 10, newLineWidth 5 give
                    // left 40 and right 50 + 200 + 20 - 5 = 265, and the bottom reaches 5 below
                    // the line.
                    Paint.Align.CENTER -> backgroundRect.set(
                        lineLeft - cornerRadius,
                        lastBottom + layout!!.topPadding,
                        lineLeft + lineWidth + 2f * cornerRadius - newLineWidth,
                        lineTop + height + cornerRadius / 2f
                    )
                    // Left-aligned backgrounds start 2 * cornerRadius left of the layout origin.
                    Paint.Align.LEFT -> backgroundRect.set(
                        0f - 2f * cornerRadius,
                        lastBottom + layout!!.topPadding,
                        lineWidth + 2f * cornerRadius - newLineWidth,
                        lineTop + height + cornerRadius / 2f
                    )
                    Paint.Align.RIGHT -> backgroundRect.set(
                        layout!!.width - lineWidth - 2f * cornerRadius + newLineWidth,
                        lastBottom + layout!!.topPadding,
                        layout!!.width + 2f * cornerRadius,
                        lineTop + height + cornerRadius / 2f
                    )
                }

                canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, alternativePaint)
            }
            lastBottom += height
        }
    }


    var textColor: Int
        get() = textPaint.color
        set(value) {
            textPaint.color = value
            invalidateRoot()
        }

    var textSize: Float
        get() = textPaint.textSize
        set(value) {
            textPaint.textSize = value
            alternativePaint.textSize = value
            prepare()
            invalidateRoot()
        }

    private fun toLayoutAlignment() = when (alignment) {
        Paint.Align.LEFT -> Layout.Alignment.ALIGN_NORMAL
        Paint.Align.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
        Paint.Align.CENTER -> Layout.Alignment.ALIGN_CENTER
    }

    private fun measureMaxLineWidth(): Float {
        // Empty text splits to one empty line, so the width is 0.
        return text.split("\n").fold(0f) { currentMax, line ->
            val lineWidth = textPaint.measureText(line)
            if (currentMax < lineWidth) lineWidth else currentMax
        }
    }

    private fun prepare() {
        maxLineWidth = measureMaxLineWidth()
        // Include-pad adds padding at the top, which the background rectangles take into account
        // through topPadding.
        layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, ceil(maxLineWidth).toInt())
            .setAlignment(toLayoutAlignment())
            .setIncludePad(true)
            .build()
    }
}
