/*
 * Draws a text badge as a filled rounded rectangle with the label inside, using colours given
 * directly or resolved from a Badge. The geometry is cached: computeVerticalBounds sets top and
 * bottom, updateHorizontalBounds sets left and right and may shorten the label with an ellipsis,
 * and draw only reads these fields. onBoundsChange runs both methods with the last available
 * width, so a host that wants ellipsizing must first call updateHorizontalBounds with its width.
 */
package com.yandex.messaging.ui.badges

import fonts.FontLoader
import theme.ThemeColors
import app.badges.Badge
import app.ui.util.DensityUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils

public class MarkedBadgeDrawable : Drawable {
    private val context: Context
    private val backgroundPaint: Paint
    private val textPaint: TextPaint
    private val badgeText: String
    private val badgeBackgroundColor: Int
    private val badgeTextColor: Int
    private val cornerRadius: Int
    private val verticalPadding: Int
    private val horizontalPadding: Int
    private val textBaselineOffset: Int
    /**
     * Label actually drawn: the full badgeText or an ellipsized copy of it; starts as the full
     * text.
     */
    private var text: String = ""
    private val textBounds: Rect = Rect()
    private val backgroundRect: RectF = RectF()
    private var top: Float = 0f
    private var left: Float = 0f
    private var bottom: Float = 0f
    private var right: Float = 0f
    /**
     * Width passed to the last updateHorizontalBounds call; it stays 0 until then, and 0 turns
     * ellipsizing off when onBoundsChange reuses it.
     */
    private var lastAvailableWidth: Float = 0f

    private val fontMetrics: Paint.FontMetrics
        get() = textPaint.fontMetrics

    /**
     * Full line height from ascent to descent; draw uses it to centre the text vertically.
     */
    private val textHeight: Float
        get() = fontMetrics.descent - fontMetrics.ascent

    public constructor(context: Context, badgeViewData: Badge) : this(
        context = context,
        badgeBackgroundColor = ThemeColors.resolveColor(context, badgeViewData.backgroundAttr),
        badgeTextColor = ThemeColors.resolveColor(context, badgeViewData.textAttr),
        badgeText = badgeViewData.resolveText(context.resources),
    )

    public constructor(
        context: Context,
        badgeBackgroundColor: Int,
        badgeTextColor: Int,
        badgeText: String,
    ) : super() {
        this.context = context
        this.badgeBackgroundColor = badgeBackgroundColor
        this.badgeTextColor = badgeTextColor
        this.badgeText = badgeText
        this.text = badgeText
        this.backgroundPaint = Paint().apply {
            setStyle(Paint.Style.FILL)
            isAntiAlias = true
            setColor(badgeBackgroundColor)
        }
        this.textPaint = TextPaint().apply {
            textSize = DensityUtils.intSpToPxFloat(12)
            textAlign = Paint.Align.LEFT
            isAntiAlias = true
            setColor(badgeTextColor)
        }
        this.cornerRadius = DensityUtils.intDpToPx(4)
        this.verticalPadding = DensityUtils.intDpToPx(3)
        this.horizontalPadding = DensityUtils.intDpToPx(4)
        this.textBaselineOffset = DensityUtils.intDpToPx(1)
    }

    /**
     * The rectangle grows outward from bounds.top by the padding on both sides, so the height is
     * textSize plus twice verticalPadding; for example 12 + 3 + 3 = 18 px.
     */
    public fun computeVerticalBounds(): Float {
        top = bounds.top.toFloat() - verticalPadding
        bottom = bounds.top + textPaint.textSize + verticalPadding
        return bottom - top
    }

    /**
     * Returns the background width, which is the width of the shown text's glyph bounds plus
     * padding on both sides; callers can use it for layout.
     */
    public fun updateHorizontalBounds(availableWidth: Float): Float {
        this.lastAvailableWidth = availableWidth
        val measuredTextWidth = textPaint.measureText(badgeText)
        val availableTextWidth = availableWidth - horizontalPadding * 2

        // With availableWidth 100 and padding 4, the text gets 92; a label measuring 120 is cut to
        // fit 92 with a trailing ellipsis. A width of 0 or less never truncates.
        text = if (availableWidth > 0 && measuredTextWidth > availableTextWidth) {
            TextUtils.ellipsize(
                badgeText,
                textPaint,
                availableTextWidth,
                TextUtils.TruncateAt.END
            ).toString()
        } else {
            badgeText
        }

        textPaint.getTextBounds(text, 0, text.length, textBounds)

        // Padding is applied outside bounds.left, so the background spills past the drawable's own
        // bounds on the left.
        left = bounds.left.toFloat() - horizontalPadding
        right = (bounds.left + textBounds.width()).toFloat() + horizontalPadding

        return right - left
    }

    public override fun draw(canvas: Canvas) {
        backgroundRect.left = left
        backgroundRect.top = top
        backgroundRect.right = right
        backgroundRect.bottom = bottom

        canvas.drawRoundRect(
            backgroundRect,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            backgroundPaint,
        )

        val textX = backgroundRect.left + horizontalPadding
        // Ascent is negative, so subtracting it moves from the top of the centred line box down to
        // the baseline; textBaselineOffset then lifts the text by 1 dp.
        val textY = backgroundRect.top + (backgroundRect.height() - textHeight) / 2 -
                fontMetrics.ascent - textBaselineOffset

        canvas.drawText(text, textX, textY, textPaint)
    }

    public override fun getOpacity(): Int {
        // PixelFormat.TRANSLUCENT
        return -3
    }

    /**
     * Recomputes both extents because the cached edges are offsets from bounds.left and
     * bounds.top.
     */
    protected override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        computeVerticalBounds()
        updateHorizontalBounds(lastAvailableWidth)
    }

    /**
     * Alpha and the colour filter go to both paints so the background and the text fade together.
     */
    public override fun setAlpha(alpha: Int) {
        backgroundPaint.setAlpha(alpha)
        textPaint.setAlpha(alpha)
    }

    public override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.setColorFilter(colorFilter)
        textPaint.setColorFilter(colorFilter)
    }

    /**
     * Changes only the paint; the cached edges keep their old size until computeVerticalBounds and
     * updateHorizontalBounds run again.
     */
    public fun setTextSize(textSize: Float) {
        textPaint.setTextSize(textSize)
    }

    public fun setTypeface(typefaceType: Int) {
        textPaint.setTypeface(FontLoader.getFont(context, typefaceType))
    }

    public companion object
}
