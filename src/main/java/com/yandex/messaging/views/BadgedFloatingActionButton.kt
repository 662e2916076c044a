/*
 * Draws a floating action button with a faint ring and, when there are unread items, a count pill
 * at its top edge, and keeps a vertical offset across layouts. setUnreadCount builds the badge
 * string and measures it into textBounds, which drawBadge reads during onDraw. The ring and the
 * outline are both inset by badgeRadius, which leaves a margin for the pill. setOffset stores the
 * negated height and applies it at once, and OffsetBehavior reapplies it after each layout.
 */
package com.yandex.messaging.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.messaging.R
import theme.ThemeColors
import app.ui.util.DensityUtils

class BadgedFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FloatingActionButton(context, attrs, defStyle), CoordinatorLayout.AttachedBehavior {

    private var _unreadCount = ""
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ringPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.intDpToPxFloat(1)
    }
    /**
     * Set in init from a dimension; it is the pill's corner radius, half its minimum width, and
     * the inset for the ring and the outline.
     */
    private var badgeRadius: Float
    private val badgeRect = RectF()
    /**
     * Measured bounds of text in [textPaint] for current [_unreadCount].
     */
    private val textBounds = Rect()
    private val clipRect = Rect()
    private var _offset = 0

    init {
        textPaint.color =
            ThemeColors.resolveColor(context, R.attr.messagingCommonAccentFgColor)
        textPaint.textSize = context.resources.getDimensionPixelSize(
            R.dimen.fab_badge_text_size
        ).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        badgePaint.color =
            ThemeColors.resolveColor(context, R.attr.messagingCommonCounterColor)

        badgeRadius =
            context.resources.getDimensionPixelSize(R.dimen.fab_badge_radius).toFloat()
        ringPaint.color =
            ThemeColors.resolveColor(
                context,
                R.attr.messagingCommonIconsSecondaryColor
            )
        ringPaint.alpha = 0x1e  // 12%
        outlineProvider = CircleOutlineProvider(badgeRadius.toInt())
    }

    private fun drawBadge(canvas: Canvas) {
        canvas.getClipBounds(clipRect)
        // The pill is at least two radii wide, or the text width plus one radius if that is more:
        // with radius 8 and text 20 px wide it is max(16, 28) = 28.
        val halfWidth =
            (badgeRadius * 2).coerceAtLeast(textBounds.width() + badgeRadius).toInt()
        // Centres the pill on the clip: with clip right 100 and width 28, right is 50 + 14 = 64
        // and left is 36. The pill runs two radii down from the clip top.
        val badgeRight =
            clipRect.right / 2 + halfWidth / 2
        val badgeLeft = badgeRight - halfWidth
        badgeRect.set(
            badgeLeft.toFloat(),
            clipRect.top.toFloat(),
            badgeRight.toFloat(),
            clipRect.top + badgeRadius * 2
        )
        canvas.drawRoundRect(badgeRect, badgeRadius, badgeRadius, badgePaint)
        // CENTER alignment centres the text horizontally, and adding half the measured text height
        // to the pill's centre sets the baseline so the glyphs sit about mid-pill.
        canvas.drawText(
            _unreadCount,
            badgeRect.centerX(),
            badgeRect.centerY() + textBounds.height() / 2,
            textPaint
        )
    }

    private fun drawRing(canvas: Canvas) {
        val clip = canvas.clipBounds
        val ringBounds = RectF(clip)
        ringBounds.inset(badgeRadius, badgeRadius)
        val centerX = (ringBounds.left + ringBounds.right) / 2
        canvas.drawCircle(
            centerX, centerX, ringBounds.width() / 2, ringPaint
        )
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<FloatingActionButton> {
        return OffsetBehavior()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn, not even the default button, until the view has a non-zero size.
        if (width != 0 && height != 0) {
            super.onDraw(canvas)
            drawRing(canvas)
            if (_unreadCount.isNotEmpty()) {
                drawBadge(canvas)
            }
        }
    }

    fun setUnreadCount(count: Int) {
        // Counts above 999 are shown in thousands, so 1500 gives "1 k+". Zero gives an empty
        // string, which onDraw treats as no badge.
        _unreadCount = when {
            count > 999 -> {
                "${count / 1000} k+"
            }
            count == 0 -> ""
            else -> count.toString()
        }

        // Measured here because drawBadge reads textBounds instead of measuring on each draw.
        textPaint.getTextBounds(_unreadCount, 0, _unreadCount.length, textBounds)
        postInvalidate()
    }

    fun getUnreadCount(): String = _unreadCount

    fun setOffset(height: Int) {
        // The height is negated, so a positive value moves the button up.
        _offset = -height
        translationY = _offset.toFloat()
    }

    fun getOffset(): Int = _offset

    private class CircleOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(radius, radius, view.width - radius, view.height - radius)
        }
    }

    class OffsetBehavior : CoordinatorLayout.Behavior<FloatingActionButton>() {
        override fun onLayoutChild(
            parent: CoordinatorLayout,
            child: FloatingActionButton,
            layoutDirection: Int
        ): Boolean {
            parent.onLayoutChild(child, layoutDirection)
            // Reapplies the stored offset after the parent lays out the child; the cast fails for
            // any other FloatingActionButton.
            child.translationY = (child as BadgedFloatingActionButton).getOffset().toFloat()
            return true
        }
    }
}
