/*
 * Animated placeholder background that fills the rounded message shape with a horizontal gradient
 * running from the base color to a highlight and back. On each draw it shifts the gradient by the
 * animator's offset. Corner radii come from the base class through setCorners, and the rounded
 * path is rebuilt from the current bounds on every draw. When the stroke color is not transparent,
 * the outline is inset and stroked over the fill.
 */
package com.yandex.messaging.internal.view.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.yandex.messaging.R
import com.yandex.messaging.ui.timeline.DialogProgressAnimator
import app.platform2.resolveColor
import app.ui.util.DensityUtils

internal class DialogItemProgressDrawable(
    private val animator: DialogProgressAnimator,
    context: Context,
    private val itemType: Int,
    color: Int,
    @ColorInt strokeColor: Int
) : DialogItemDrawable(context.resources, itemType) {
    private val path = Path()
    private val outlineBounds = RectF()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val hasStroke = strokeColor != Color.TRANSPARENT
    private val gradientWidth: Float = DensityUtils.intDpToPxFloat(260)
    private val matrix = Matrix()

    private val gradientShader: LinearGradient
    /**
     * Highlight color: the themed placeholder animation color composited over the base color.
     */
    private val shaderColor = ColorUtils.compositeColors(
            context.resolveColor(
                    R.attr.messagingDiscoveryPlaceholderAnimationColor,
                    R.attr.messagingDiscoveryPlaceholderAnimationColorAlpha
            ),
            color
    )

    /**
     * All zeros until the base class delivers radii on the first bounds change.
     */
    private var corners = FloatArray(8) { 0f }

    init {
        strokePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = outlineWidth.toFloat()
            this.color = strokeColor
        }

        // CLAMP extends the base color past both ends of the gradientWidth span, so only a band of
        // the shape shows the highlight.
        gradientShader =
                LinearGradient(
                        0f, 0f, gradientWidth, 0f,
                        intArrayOf(color, shaderColor, color),
                        null, Shader.TileMode.CLAMP
                )
        fillPaint.shader = gradientShader
    }

    override fun setCorners(corners: FloatArray) {
        this.corners = corners
    }

    override fun draw(canvas: Canvas) {
        matrix.reset()
        // Translating the shader's local matrix by the animator offset moves the highlight band
        // across the shape without rebuilding the gradient.
        matrix.preTranslate(animator.getOffset(gradientWidth), 0f)
        gradientShader.setLocalMatrix(matrix)
        outlineBounds.set(bounds)
        if (hasStroke) {
            // The stroke is centered on the path, so insetting by half its width keeps it inside
            // the bounds; a 2px stroke insets by 1px.
            val inset = 0.5f * outlineWidth
            outlineBounds.inset(inset, inset)
        }

        path.reset()
        path.addRoundRect(outlineBounds, corners, Path.Direction.CW)

        canvas.drawPath(path, fillPaint)
        if (hasStroke) {
            canvas.drawPath(path, strokePaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        // Alpha is not applied to either paint; this call only requests a redraw.
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The filter is not stored; this call only requests a redraw.
        invalidateSelf()
    }
}
