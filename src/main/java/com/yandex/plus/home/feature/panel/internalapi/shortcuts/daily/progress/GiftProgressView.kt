/*
 * Draws a rounded bar behind a score text, with a hard colour edge at the progress fraction in
 * both the background and the text colour. bind waits until the view has a measured width, then
 * bindInternal stores the animate flag and applyContent either paints the final fraction at once
 * or draws an empty bar and prepares DailyProgressAnimator, whose steps repaint through
 * updateProgress. The animator starts when the awareness flow for this view emits, and is reset on
 * every new content and on detach. Both gradients go through setShaderRespectingRtl, one on the
 * background drawable's paint and one on the text paint.
 */
package com.yandex.plus.home.feature.panel.internalapi.shortcuts.daily.progress

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.appcompat.widget.AppCompatTextView
import com.yandex.plus.home.core.design.R
import concurrency.CoroutineScope
import panelshortcuts.ShortcutViewAwarenessDetector
import animation3.DailyProgressAnimator
import uikit.getThemeDimension
import uikit.isRtl
import uikit.launchCollect
import uikit.loadTypeface
import uikit.resolveThemeAttribute

internal class GiftProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Used by onMeasure as the fixed measured height, whatever height the parent asks for.
     */
    private val contentHeight = getThemeDimension(
        R.dimen.plus_sdk_panel_daily_gift_progress_content_height
    )

    private val cornerRadius = getThemeDimension(
        R.dimen.plus_sdk_panel_daily_gift_progress_corner_radius
    ).toFloat()

    /**
     * Serves both as start and end padding and as the shift applied to the text gradient, so the
     * text stop lines up with the background stop.
     */
    private val scoreMarginStart = getThemeDimension(
        R.dimen.plus_sdk_panel_daily_gift_progress_score_margin_start
    ).toFloat()

    /**
     * The same drawable is reused as the background on each apply; its paint carries the
     * background gradient.
     */
    private val progressDrawable: ShapeDrawable = ShapeDrawable()
    /**
     * Chooses between the animated and the static path in applyContent, so bindInternal sets it
     * before calling applyContent.
     */
    private var animate: Boolean = false

    init {
        textSize = 14F
        typeface = context.loadTypeface(
            context.theme.resolveThemeAttribute(R.attr.plus_sdk_fontFamily_medium).resourceId
        )
        gravity = Gravity.START or Gravity.CENTER_VERTICAL

        textAlignment = TEXT_ALIGNMENT_VIEW_START
        setPadding(scoreMarginStart.toInt(), paddingTop, scoreMarginStart.toInt(), paddingBottom)
    }

    private var progressAnimator = DailyProgressAnimator()

    private fun applyContent(
        content: GiftProgressContent,
    ) {
        text = content.scoreText

        progressAnimator.reset()
        // The animated path draws the background at 0 and leaves the text shader untouched until
        // the animator reports steps; the static path applies the final fraction to both
        // gradients.
        if (animate) {
            applyBackgroundGradient(content, 0F)

            // Only prepares the animation; it is started later in bindInternal when the awareness
            // flow emits, and each step repaints through updateProgress.
            progressAnimator.prepare(
                content = content,
                onAnimationStep = { progress -> updateProgress(content, progress) },
                onAnimationEnd = ::onAnimationEnd,
                onAnimationTimeUpdated = ::onAnimationStep,
            )
        } else {
            applyBackgroundGradient(content, content.progressPercent)
            applyScoreGradient(content, content.progressPercent)
        }
    }

    private fun onAnimationStep(@Suppress("UNUSED_PARAMETER") timeMs: Int) {
    }

    private fun onAnimationEnd() {
    }

    private fun updateProgress(
        content: GiftProgressContent,
        @FloatRange(0.0, 1.0) progressPercent: Float,
    ) {
        applyBackgroundGradient(content, progressPercent)
        applyScoreGradient(content, progressPercent)
        // Changing a paint's shader does not redraw the view by itself, so each animation step
        // invalidates explicitly.
        invalidate()
    }

    private fun applyBackgroundGradient(
        content: GiftProgressContent,
        @FloatRange(0.0, 1.0) progressPercent: Float,
    ) {
        // A GradientDrawable colour casts to null and is dropped by listOfNotNull, leaving fewer
        // than three colours, so setShaderRespectingRtl returns without changing the shader.
        val progressColor = (content.progressColor as? GiftProgressContent.GiftColor.IntColor)?.color
        val secondaryColor = (content.backgroundColor as? GiftProgressContent.GiftColor.IntColor)?.color

        setShaderRespectingRtl(
            progressPercent = progressPercent,
            leftColor = listOfNotNull(progressColor, progressColor, secondaryColor).toIntArray(),
        )

        // Eight radii, an x and y pair for each corner, with no inner rectangle, so the whole bar
        // is filled.
        progressDrawable.shape = RoundRectShape(
            floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
            ),
            null,
            null
        )
        background = progressDrawable
    }

    private fun applyScoreGradient(
        content: GiftProgressContent,
        @FloatRange(from = 0.0, to = 1.0) progressPercent: Float,
    ) {
        val filledColor = (content.scoreFilledTextColor as? GiftProgressContent.GiftColor.IntColor)?.color
        val unfilledColor = (content.scoreUnfilledTextColor as? GiftProgressContent.GiftColor.IntColor)?.color

        // Text is drawn inside the start padding, so its stop is moved back by the padding as a
        // fraction of the width. With padding 16, width 200 and progress 0.5, offset is 0.08 and
        // the stop falls at 0.42, which is 84 px plus 16 px padding, the same 100 px as the
        // background stop.
        val offset = scoreMarginStart / width
        setShaderRespectingRtl(
            progressPercent = progressPercent,
            leftColor = listOfNotNull(filledColor, filledColor, unfilledColor).toIntArray(),
            offset = offset,
            isText = true,
        )
    }

    // Hard colour stop at the progress position; colours and stops are mirrored in RTL layouts.
    private fun setShaderRespectingRtl(
        progressPercent: Float,
        @ColorInt leftColor: IntArray,
        offset: Float = 0F,
        isText: Boolean = false,
    ) {
        // Exactly three colours are needed to match the three positions; any other count leaves
        // the current shader in place.
        if (leftColor.size != 3) return
        val adjustedPercent =
            (if (isRtl) 1 - progressPercent else progressPercent) - offset
        // In LTR with progress 0.4 and no offset this gives positions 0, 0.4, 0.4 with colours
        // filled, filled, unfilled: filled up to 40% of the width, unfilled after it.
        var positions = floatArrayOf(0F, adjustedPercent, adjustedPercent)
        var colors = leftColor
        if (isRtl) {
            positions = positions.reversedArray()
            colors = colors.reversedArray()
        }

        // The gradient spans the full width horizontally; CLAMP repeats the end colours beyond the
        // stops.
        val shader = LinearGradient(
            0F,
            0F,
            width.toFloat(),
            0F,
            colors,
            positions,
            Shader.TileMode.CLAMP,
        )

        if (isText) {
            paint.shader = shader
        } else {
            progressDrawable.paint.shader = shader
        }
    }

    // Gradients depend on the measured width, so binding waits for the first layout pass.
    fun bind(
        content: GiftProgressContent,
        animate: Boolean,
        shortcutViewAwarenessDetector: ShortcutViewAwarenessDetector,
        scope: CoroutineScope,
    ) {
        // A finished layout with no pending request means width is already final, so the gradients
        // can be computed now.
        if (isLaidOut && !isLayoutRequested) {
            bindInternal(content, animate, shortcutViewAwarenessDetector, scope)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed on the first layout change so each bind call applies its content
                    // only once.
                    v.removeOnLayoutChangeListener(this)
                    bindInternal(content, animate, shortcutViewAwarenessDetector, scope)
                }
            })
        }
    }

    private fun bindInternal(
        content: GiftProgressContent,
        animate: Boolean,
        shortcutViewAwarenessDetector: ShortcutViewAwarenessDetector,
        scope: CoroutineScope,
    ) {
        this.animate = animate
        applyContent(content)
        if (animate) {
            launchCollect(
                flow = shortcutViewAwarenessDetector.observeAwareness(this, true),
                scope = scope,
            ) {
                this.progressAnimator.start()
            }
        } else {
            // The static path set its shaders without redrawing, so one invalidate shows the
            // result.
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops any running animation before the view leaves the window; the next bind prepares it
        // again.
        progressAnimator.reset()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the size from the width spec regardless of its mode.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, contentHeight)
    }

    private companion object
}
