/*
 * Draws a dimmed overlay across the whole view, with a card-shaped rounded window cut out of it
 * and outlined in white. On layout, it sizes the window to card proportions across the full width.
 * If that leaves less than verticalOffset above and below, it shrinks the window to fit. The
 * result is exposed in targetRect, and onDraw only paints the paths built during layout.
 */
package com.yandex.payment.sdk.cardscanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

internal class TargetView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val verticalOffset = context.resources.getDimensionPixelOffset(
        R.dimen.paymentsdk_camera_target_vertical_offset
    )

    private val roundCornerRadius: Float =
        context.resources.getDimensionPixelSize(R.dimen.paymentsdk_camera_target_round_corner).toFloat()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.paymentsdk_camera_target_line_width)
                .toFloat()
        color = Color.WHITE
        style = Paint.Style.STROKE
    }

    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#A0000000")
        style = Paint.Style.FILL
    }

    private val cutoutPath = Path()
    private val overlayPath = Path()

    val targetRect = Rect()

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(overlayPath, overlayPaint)
        canvas.drawPath(cutoutPath, linePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Paths are rebuilt only when the bounds change; otherwise the previous geometry is kept.
        if (!changed) return

        // card proportions 86:54
        val cardWidth = width.toFloat()
        val cardHeight = cardWidth * 54f / 86f

        val topMargin = (height - cardHeight) / 2f
        val leftMargin = 0f

        var l = leftMargin
        var t = topMargin
        var w = cardWidth
        var h = cardHeight

        // Example: a 1080x600 view gives a card height of about 678 and a top margin of about -39.
        // With a verticalOffset of 40, h becomes 520, the scale is about 0.767, w is about 828 and
        // l is about 126.
        if (t < verticalOffset) {
            // need to reserve additional space for vertical offsets
            h = height - verticalOffset * 2f
            val scale = h / cardHeight
            w *= scale

            l = (width - w) / 2f
            t = verticalOffset.toFloat()
        }

        // The float bounds are truncated to ints here, so targetRect can be up to a pixel smaller
        // than the drawn cutout.
        targetRect.set(l.toInt(), t.toInt(), (l + w).toInt(), (t + h).toInt())

        cutoutPath.reset()
        cutoutPath.addRoundRect(
            l, t, l + w, t + h,
            roundCornerRadius, roundCornerRadius,
            Path.Direction.CW
        )

        overlayPath.reset()
        overlayPath.addRect(
            0f, 0f, width.toFloat(), height.toFloat(),
            Path.Direction.CW
        )
        // Subtracting the cutout leaves a frame-shaped fill, so the card area stays undimmed.
        overlayPath.op(cutoutPath, Path.Op.DIFFERENCE)
    }

}
