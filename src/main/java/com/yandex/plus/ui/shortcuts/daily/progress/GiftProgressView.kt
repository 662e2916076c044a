/*
 * A text view that draws a score over a rounded bar split into two colors at the progress point.
 * Both splits are computed from the view width. For that reason, show binds at once only when the
 * view is laid out, and otherwise waits for the first layout change. bindContent either paints the
 * final split directly or paints an empty bar and lets GiftProgressAnimator repaint both gradients
 * for each progress value. The animator starts when the awareness flow emits and is cancelled on
 * rebind and on detach.
 */
package com.yandex.plus.ui.shortcuts.daily.progress

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import animation.GiftProgressAnimator
import awareness.ShortcutViewAwarenessDetector
import com.yandex.plus.home.common.utils.collectIn
import com.yandex.plus.home.common.utils.dimenPx
import com.yandex.plus.home.common.utils.getFontCompat
import com.yandex.plus.home.common.utils.isRTL
import com.yandex.plus.home.common.utils.resolveAttr
import com.yandex.plus.ui.core.R
import kotlinx.coroutines.CoroutineScope

public class GiftProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Fixed measured height; onMeasure ignores the height spec.
     */
    private val contentHeight = dimenPx(R.dimen.plus_sdk_panel_daily_gift_progress_content_height)
    private val cornerRadius = dimenPx(R.dimen.plus_sdk_panel_daily_gift_progress_corner_radius).toFloat()
    /**
     * Used both as horizontal padding and as the offset that shifts the text color split in
     * drawScore.
     */
    private val scoreMarginStart = dimenPx(R.dimen.plus_sdk_panel_daily_gift_progress_score_margin_start).toFloat()
    /**
     * Reused on every draw; only its shader and shape are replaced.
     */
    private val progressDrawable = ShapeDrawable()

    /**
     * Set by show just before bindContent, and chooses its animated or direct branch.
     */
    private var animateUpdates: Boolean = false
    private var animatorView: GiftProgressAnimator

    init {
        setTextSize(14f)

        setTypeface(context.getFontCompat(context.theme.resolveAttr(R.attr.plus_sdk_fontFamily_medium).resourceId))
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        // The same inset on both sides; drawScore subtracts it because text is drawn after this
        // padding.
        setPadding(scoreMarginStart.toInt(), paddingTop, scoreMarginStart.toInt(), paddingBottom)

        animatorView = GiftProgressAnimator()
    }

    /**
     * Cancelling first stops frames of earlier content from overwriting the new one.
     */
    private fun bindContent(content: ProgressContent) {
        text = content.text
        animatorView.cancel()

        if (animateUpdates) {
            // The bar starts empty; the text keeps its previous shader until the first animation
            // frame calls drawScore.
            drawProgress(content, 0f)

            animatorView.animate(
                content,
                { progress ->
                    drawProgress(content, progress)
                    drawScore(content, progress)
                    invalidate()
                },
                {},
                {}
            )
        } else {
            drawProgress(content, content.progressPercent)
            drawScore(content, content.progressPercent)
        }
    }

    /**
     * progressPercent is a fraction of the width. For example, with width 200 and 0.4, stops [0,
     * 0.4, 0.4] give the start color over 0–80px, and CLAMP extends the end color over 80–200px.
     */
    private fun drawProgress(content: ProgressContent, progressPercent: Float) {
        val startColor = (content.progressStartValue as? ProgressContent.ProgressValue.ColorValue)?.color
        val endColor = (content.progressEndValue as? ProgressContent.ProgressValue.ColorValue)?.color

        val partition = if (isRTL()) {
            1f - progressPercent
        } else {
            progressPercent
        }

        // Two equal stops give a hard edge between the filled and the empty part.
        val colors = listOfNotNull(
            startColor,
            startColor,
            endColor,
        ).toIntArray()
        val positions = floatArrayOf(
            0f,
            partition,
            partition,
        )
        // A progress value that is not a ColorValue becomes null and is dropped, so the sizes
        // differ and the previous background stays.
        if (colors.size != positions.size) return

        // Spans the full width, so a zero width before layout would make no usable split.
        progressDrawable.paint.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            if (isRTL()) colors.reversedArray() else colors,
            if (isRTL()) positions.reversedArray() else positions,
            Shader.TileMode.CLAMP
        )

        // Eight equal radii round all four corners, and with no inner rectangle the shape is
        // filled.
        progressDrawable.shape = RoundRectShape(
            FloatArray(8) { cornerRadius },
            null,
            null
        )

        background = progressDrawable
    }

    private fun drawScore(content: ProgressContent, progressPercent: Float) {
        val startColor = (content.scoreStartValue as? ProgressContent.ProgressValue.ColorValue)?.color
        val endColor = (content.scoreEndValue as? ProgressContent.ProgressValue.ColorValue)?.color

        // With width 200 and padding 16 this is 0.08. Progress 0.4 then gives 0.32 of the width,
        // so the split falls 64px into the text, or 80px in the view, matching the bar edge.
        val scoreMarginPercent = scoreMarginStart / width.toFloat()
        val partition = (if (isRTL()) {
            1f - progressPercent
        } else {
            progressPercent
        }) - scoreMarginPercent

        val colors = listOfNotNull(
            startColor,
            startColor,
            endColor,
        ).toIntArray()
        val positions = floatArrayOf(
            0f,
            partition,
            partition,
        )
        if (colors.size != positions.size) return

        // Sets the shader on the text paint, so the glyphs change color where the bar does.
        paint.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            if (isRTL()) colors.reversedArray() else colors,
            if (isRTL()) positions.reversedArray() else positions,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops animation callbacks from touching a detached view.
        animatorView.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width comes from the spec size whatever its mode; height is always contentHeight.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), contentHeight)
    }

    public fun show(
        content: ProgressContent,
        animated: Boolean,
        shortcutViewAwarenessDetector: ShortcutViewAwarenessDetector,
        scope: CoroutineScope,
    ) {
        // A view that is laid out with no pending layout has a final width for the gradients.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            animateUpdates = animated
            bindContent(content)
            if (animated) {
                // Each emission of the awareness flow calls start, and collection lives in the
                // caller's scope.
                shortcutViewAwarenessDetector.observeAwareness(this, true).collectIn(scope) { animatorView.start() }
            } else {
                // The direct branch does not invalidate in bindContent, so the view is redrawn
                // here.
                invalidate()
            }
        } else {
            // Binding is deferred until a layout gives the view a width.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes the deferred bind run only once.
                    v.removeOnLayoutChangeListener(this)
                    animateUpdates = animated
                    bindContent(content)
                    if (animated) {
                        shortcutViewAwarenessDetector.observeAwareness(this@GiftProgressView, true)
                            .collectIn(scope) { animatorView.start() }
                    } else {
                        invalidate()
                    }
                }
            })
        }
    }

    private companion object
}
