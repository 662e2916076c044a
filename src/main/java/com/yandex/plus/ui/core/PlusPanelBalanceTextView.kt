/*
 * Draws a balance string and a plus badge side by side into an offscreen bitmap, then copies that
 * bitmap onto the view canvas in onDraw. One of the two public setters stores the text and
 * measures text and badge. If they are wider than the last measured width, it scales both down,
 * allocates the offscreen bitmap and prepares the colour filters or image masks for the chosen
 * styling. onMeasure reports the unscaled content size and saves the available width for the next
 * setter call. The brand type decides whether the text sits left of the badge or right of it.
 */
package com.yandex.plus.ui.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap

import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.home.common.utils.dp
import com.yandex.plus.home.common.utils.drawable
import com.yandex.plus.home.common.utils.typefaceCompat
import com.yandex.plus.home.common.utils.withStyledAttributes

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.min

import drawables.DrawableHolder

internal class PlusPanelBalanceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object {

        /**
         * Fallback text size, used when the layout attribute does not set a size.
         */
        private val defaultSize = 32.dp.toFloat()
    }

    /**
     * The badge glyph. It is rasterised at the current iconSize each time the content is measured.
     */
    private val badgeDrawable = context.drawable(R.drawable.plus_sdk_ic_plus_glyph_badge_big)!!
    private var badgeBitmap: Bitmap? = null

    private var textBitmap: Bitmap? = null
    private var iconBitmap: Bitmap? = null
    private var iconOverlayBitmap: Bitmap? = null
    /**
     * canvasBitmap and canvas are the offscreen surface. Both are replaced on every successful
     * measureAndCreateBitmap, sized totalWidth by iconSize.
     */
    private var canvasBitmap: Bitmap? = null
    private var canvas: Canvas? = null

    private val textPaint = Paint()
    /**
     * SRC_IN keeps only the destination's alpha, so an image drawn with this paint shows through
     * the already drawn text glyphs and nowhere else.
     */
    private val bitmapPaint = Paint().apply {
        this.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val iconPaint = Paint()

    private var textSize = defaultSize

    /**
     * Used as an opaque mask colour when the text is later recoloured by an image drawn over it
     * with SRC_IN.
     */
    private val textColor = Color.BLACK

    private val srcInXferMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    var balanceText = ""
        private set

    /**
     * True after setBalanceTextWithIcon, where text and badge are styled separately. False after
     * setBalanceText, where one style covers both.
     */
    private var hasCombinedIcon = false

    private var iconSize = getIconSize()
    /**
     * Width budget for scaling. Until onMeasure overwrites it, it equals the icon size, because
     * textWidth has not been assigned yet at this point.
     */
    private var maxWidth = getTotalWidth()

    private var iconX: Float = 0F
    private var textX: Float = 0F
    private var textWidth: Float = 0F
    private var textHeight: Float = 0F

    init {
        withStyledAttributes(
            attrs,
            R.styleable.PlusPanelBalanceTextView
        ) {
            val fontFamilyResourceId = getResourceId(R.styleable.PlusPanelBalanceTextView_plus_sdk_balanceFontFamily, 0)

            if (fontFamilyResourceId > 0) {
                textPaint.typeface = context.typefaceCompat(fontFamilyResourceId)
            }

            textSize = getDimension(R.styleable.PlusPanelBalanceTextView_plus_sdk_balanceTextSize, textSize)
        }
    }

    /**
     * Pads the side facing the badge: YANDEX puts the badge after the text, YANGO before it.
     */
    private fun applyBrandSpacing(brandType: PlusSdkBrandType, text: String) = when (brandType) {
        PlusSdkBrandType.YANDEX -> "$text "
        PlusSdkBrandType.YANGO -> " $text"
    }

    private fun getTotalWidth() = textWidth.toInt() + iconSize

    private fun getIconSize() = min(badgeDrawable.intrinsicHeight, badgeDrawable.intrinsicWidth)

    /**
     * Equals iconSize/2 + textHeight/2, which puts the baseline so the glyphs are centred
     * vertically. For example, iconSize 40 and textHeight 20 give y = 30.
     */
    private fun getTextY() = iconSize - (iconSize / 2f - textHeight / 2)

    /**
     * Clears the bitmaps used only in separate mode, so that onDraw's combined-mode branch cannot
     * pick up stale ones.
     */
    private fun setTextAndIconHolder(textAndIconDrawableHolder: DrawableHolder?, brandType: PlusSdkBrandType) {
        if (measureAndCreateBitmap(brandType)) {
            prepareTextAndIconBitmap(textAndIconDrawableHolder)
            textBitmap = null
            iconOverlayBitmap = null
        }
    }

    private fun setTextAndSeparateIcon(
        textDrawableHolder: DrawableHolder?,
        iconDrawableHolder: DrawableHolder?,
        brandType: PlusSdkBrandType,
    ) {
        if (measureAndCreateBitmap(brandType)) {
            prepareTextBitmap(textDrawableHolder)
            prepareIconBitmap(iconDrawableHolder)
            iconBitmap = null
        }
    }

    /**
     * Returns false, and leaves the previous offscreen surface in place, when either the content
     * width or the width budget is zero. For example, an UNSPECIFIED width spec of size 0 sets
     * maxWidth to 0.
     */
    private fun measureAndCreateBitmap(brandType: PlusSdkBrandType): Boolean {
        textPaint.textSize = textSize
        textWidth = textPaint.measureText(balanceText)

        iconSize = getIconSize()

        var totalWidth = getTotalWidth()
        if (totalWidth == 0 || maxWidth == 0) {
            return false
        }

        // Scales text and badge by the same factor. For example, text 100 plus icon 40 against
        // maxWidth 70 gives scale 0.5, text size 32 becomes 16 and the icon becomes 20. The text
        // is then re-measured, so the new total is only roughly 70.
        if (totalWidth > maxWidth) {
            val scale = maxWidth / totalWidth.toFloat()

            textPaint.textSize = floor(textPaint.textSize * scale)
            textWidth = textPaint.measureText(balanceText)

            iconSize = (iconSize * scale).toInt()

            totalWidth = getTotalWidth()
        }

        // Positions must be computed after scaling, since YANGO places the text at the scaled
        // iconSize.
        updateTextPositions(brandType)

        // Uses the scaled paint, so the vertical centring in getTextY matches the drawn size.
        textHeight = abs(textPaint.ascent()) - textPaint.descent()

        badgeBitmap = badgeDrawable.toBitmap(iconSize, iconSize)
        val bitmap = createBitmap(totalWidth, iconSize)
        canvas = Canvas(bitmap)
        canvasBitmap = bitmap
        return true
    }

    /**
     * A null holder matches no branch, which leaves iconPaint and iconOverlayBitmap as the
     * previous call set them.
     */
    private fun prepareIconBitmap(iconDrawableHolder: DrawableHolder?) {
        when (iconDrawableHolder) {
            is DrawableHolder.Solid -> {
                iconPaint.colorFilter = PorterDuffColorFilter(
                    iconDrawableHolder.color,
                    PorterDuff.Mode.SRC_IN
                )
                iconPaint.xfermode = null
                iconOverlayBitmap = null
            }

            is DrawableHolder.Image -> {
                iconPaint.colorFilter = null
                iconPaint.xfermode = srcInXferMode

                // The overlay is sized to the badge only, because onDraw draws it at iconX on top
                // of the badge.
                iconDrawableHolder.drawable.bounds = Rect(0, 0, iconSize, iconSize)
                iconOverlayBitmap = iconDrawableHolder.drawable.toBitmap(
                    width = iconSize,
                    height = iconSize
                )
            }
        }
    }

    private fun prepareTextBitmap(textDrawableHolder: DrawableHolder?) {
        val textWidth = textWidth.toInt()

        when (textDrawableHolder) {
            is DrawableHolder.Solid -> {
                textPaint.color = textDrawableHolder.color
                textBitmap = null
            }

            is DrawableHolder.Image -> {
                textPaint.color = textColor
                // The image spans only the text area at full height and is drawn at textX, clipped
                // to the glyphs.
                textDrawableHolder.drawable.bounds = Rect(0, 0, textWidth, iconSize)
                textBitmap = textDrawableHolder.drawable.toBitmap(
                    textWidth,
                    iconSize
                )
            }
        }
    }

    /**
     * The image spans the whole content width, so one bitmap recolours both the text and the
     * badge.
     */
    private fun prepareTextAndIconBitmap(textAndIconDrawableHolder: DrawableHolder?) {
        val totalWidth = getTotalWidth()

        when (textAndIconDrawableHolder) {
            is DrawableHolder.Solid -> {
                textPaint.color = textAndIconDrawableHolder.color
                iconPaint.colorFilter = PorterDuffColorFilter(
                    textAndIconDrawableHolder.color,
                    PorterDuff.Mode.SRC_IN
                )
                iconPaint.xfermode = null
                iconBitmap = null
            }

            is DrawableHolder.Image -> {
                textPaint.color = textColor
                iconPaint.colorFilter = null
                iconPaint.xfermode = srcInXferMode

                textAndIconDrawableHolder.drawable.bounds = Rect(0, 0, totalWidth, iconSize)
                iconBitmap = textAndIconDrawableHolder.drawable.toBitmap(
                    width = totalWidth,
                    height = iconSize
                )
            }
        }
    }

    private fun updateTextPositions(brandType: PlusSdkBrandType) {
        when (brandType) {
            PlusSdkBrandType.YANDEX -> {
                textX = 0f
                iconX = textWidth
            }

            PlusSdkBrandType.YANGO -> {
                textX = iconSize.toFloat()
                iconX = 0f
            }
        }
    }

    /**
     * AT_MOST caps the content size at the spec size, EXACTLY takes the spec size, and UNSPECIFIED
     * takes the content size.
     */
    private fun resolveMeasureSize(
        minSize: Int,
        measureSpec: Int,
        saveMaxWidth: ((Int) -> Unit)? = null,
    ): Int {
        val measureSpecMode = MeasureSpec.getMode(measureSpec)
        val measureSpecSize = MeasureSpec.getSize(measureSpec)

        // The spec size is passed on whatever the mode, so it becomes the width budget for the
        // next setter call.
        saveMaxWidth?.invoke(measureSpecSize)

        return when (measureSpecMode) {
            MeasureSpec.AT_MOST -> minSize.coerceAtMost(measureSpecSize)
            MeasureSpec.EXACTLY -> measureSpecSize
            else -> minSize
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until a setter has produced a surface and a badge bitmap.
        val localCanvas = this.canvas ?: return
        val localCanvasBitmap = canvasBitmap ?: return
        val localBadgeBitmap = badgeBitmap ?: return

        localCanvas.drawText(
            balanceText,
            textX,
            getTextY(),
            textPaint
        )

        if (hasCombinedIcon) {
            val textBitmap = textBitmap
            if (textBitmap != null) {
                // bitmapPaint's SRC_IN keeps the image only where the text was just drawn.
                localCanvas.drawBitmap(textBitmap, textX, 0F, bitmapPaint)
            }

            val iconOverlayBitmap = iconOverlayBitmap
            if (iconOverlayBitmap != null) {
                // The badge is drawn plainly first, so that the overlay, drawn with iconPaint's
                // SRC_IN, fills only the badge's pixels.
                localCanvas.drawBitmap(localBadgeBitmap, iconX, 0f, null)
                localCanvas.drawBitmap(iconOverlayBitmap, iconX, 0f, iconPaint)
            } else {
                // With a Solid holder, iconPaint's colour filter tints the badge to that colour.
                localCanvas.drawBitmap(localBadgeBitmap, iconX, 0f, iconPaint)
            }
        } else {
            val iconBitmap = iconBitmap
            if (iconBitmap != null) {
                localCanvas.drawBitmap(localBadgeBitmap, iconX, 0f, null)
                // The full-width image is drawn at the origin, so SRC_IN recolours the text and
                // the badge at the same time.
                localCanvas.drawBitmap(iconBitmap, 0f, 0f, iconPaint)
            } else {
                localCanvas.drawBitmap(localBadgeBitmap, iconX, 0f, iconPaint)
            }
        }

        // The surface is copied at its own size, totalWidth by iconSize, however large the
        // measured view is.
        canvas.drawBitmap(localCanvasBitmap, 0F, 0F, null)
    }

    /**
     * getTotalWidth here uses the text width and icon size left by the last setter call, including
     * any scaling.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val totalWidth = resolveMeasureSize(
            minSize = getTotalWidth(),
            measureSpec = widthMeasureSpec,
            saveMaxWidth = { maxWidth = it },
        )
        val totalHeight = resolveMeasureSize(
            minSize = iconSize,
            measureSpec = heightMeasureSpec,
        )

        setMeasuredDimension(totalWidth, totalHeight)
    }

    /**
     * Blank text is ignored, so the previous text and styling stay in place. requestLayout follows
     * because the content size may have changed.
     */
    fun setBalanceText(text: String, textAndIconDrawableHolder: DrawableHolder?, brandType: PlusSdkBrandType) {
        if (text.isNotBlank()) {
            balanceText = applyBrandSpacing(brandType, text)
            hasCombinedIcon = false
            setTextAndIconHolder(textAndIconDrawableHolder, brandType)
            requestLayout()
        }
    }

    /**
     * Same as setBalanceText, except that the text and the badge each take their own colour or
     * image.
     */
    fun setBalanceTextWithIcon(
        text: String,
        textDrawableHolder: DrawableHolder?,
        iconDrawableHolder: DrawableHolder?,
        brandType: PlusSdkBrandType,
    ) {
        if (text.isNotBlank()) {
            balanceText = applyBrandSpacing(brandType, text)
            hasCombinedIcon = true
            setTextAndSeparateIcon(textDrawableHolder, iconDrawableHolder, brandType)
            requestLayout()
        }
    }
}
