/*
 * Makes placeholder avatars from palette colours keyed by an id, and crops photos into circles or
 * rounded squares. Each placeholder bitmap method builds a PlaceholderDrawable through
 * createDrawable and paints it into a new square bitmap through render, so bitmaps and drawables
 * share one drawing path. Cropping takes a separate path: it clips a new bitmap to the outline
 * that its lambda adds, then draws the photo into it. Calls share only the injected palette, and
 * each drawable keeps its own paints.
 */
package com.yandex.messaging.internal.avatar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import app.di.avatar.AvatarPalette
import javax.inject.Inject

/**
 * Draws placeholder avatars: the palette's colours for [id] as a top-to-bottom gradient in the
 * given shape, with [text] (initials) or [image] centred on it.
 * Written from its callers (AvatarDrawableProvider, AvatarCreator, OrganizationsBrick).
 */
class AvatarBitmapRenderer @Inject constructor(
    private val palette: AvatarPalette
) {
    /**
     * The three colours come from the palette by id. A null text becomes empty, which draws no
     * text. An image, when given, is drawn instead of the text.
     */
    fun createDrawable(
        id: String,
        text: String?,
        image: Drawable? = null,
        shape: AvatarShape = AvatarShape.CircleShape
    ): Drawable {
        return PlaceholderDrawable(
            palette.topColor(id),
            palette.bottomColor(id),
            palette.textColor(id),
            text.orEmpty(),
            image,
            shape
        )
    }

    /** The [bitmap] scaled to [size] and clipped to a circle (AvatarLoader). */
    fun cropCircle(bitmap: Bitmap, size: Int): Bitmap =
        crop(bitmap, size) { rect -> addOval(rect, Path.Direction.CW) }

    /** The [bitmap] scaled to [size] and clipped to a rectangle with corners of [radius]. */
    fun cropRoundedRect(bitmap: Bitmap, size: Int, radius: Int): Bitmap =
        crop(bitmap, size) { rect -> addRoundRect(rect, radius.toFloat(), radius.toFloat(), Path.Direction.CW) }

    /** A round placeholder of [size] with [text] on the colours of [color] (a palette key). */
    fun placeholderBitmap(size: Int, color: String, text: String): Bitmap =
        render(createDrawable(color, text), size)

    /**
     * Like placeholderBitmap, but the shape is a square whose corners use radius as both the x and
     * the y radius.
     */
    fun roundedPlaceholderBitmap(size: Int, radius: Int, color: String, text: String): Bitmap =
        render(createDrawable(color, text, shape = AvatarShape.RoundedRectShape(radius)), size)

    /** A round avatar of [size] with [image] (the group icon) on the colours of [color] (AvatarDrawableProvider2). */
    fun groupIconBitmap(size: Int, color: String, image: Drawable): Bitmap =
        render(createDrawable(color, null, image), size)

    /**
     * Drawing with a null source rect scales the whole bitmap into the size by size square, so a
     * non-square source is stretched rather than centre-cropped. The outline lambda adds the clip
     * shape to a fresh Path bounded by that square.
     */
    private fun crop(bitmap: Bitmap, size: Int, outline: Path.(RectF) -> Unit): Bitmap {
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val rect = RectF(0f, 0f, size.toFloat(), size.toFloat())
        // The clip must be set before drawing, or the corners outside the shape would keep the
        // photo.
        canvas.clipPath(Path().apply { outline(rect) })
        // FILTER_BITMAP_FLAG smooths the scaling from the source size to size.
        canvas.drawBitmap(bitmap, null, rect, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        return result
    }

    /**
     * The size must be positive, since Bitmap.createBitmap rejects zero or negative sizes. The
     * bounds cover the whole bitmap, so the drawable fills it.
     */
    private fun render(drawable: Drawable, size: Int): Bitmap {
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, size, size)
        drawable.draw(Canvas(result))
        return result
    }

    /**
     * Fills its shape with a top-to-bottom gradient, then draws the image centred at half size, or
     * else the text.
     */
    private class PlaceholderDrawable(
        private val topColor: Int,
        private val bottomColor: Int,
        textColor: Int,
        private val text: String,
        private val image: Drawable?,
        private val shape: AvatarShape
    ) : Drawable() {
        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textAlign = Paint.Align.CENTER
        }
        private val rect = RectF()
        private val path = Path()

        override fun draw(canvas: Canvas) {
            val b = bounds
            // Without bounds, for example before setBounds is called, nothing is drawn.
            if (b.isEmpty) return
            rect.set(b)
            // The gradient is rebuilt on each draw from the current bounds, so it always spans
            // their top to bottom. Both x values are 0, so it runs vertically.
            fillPaint.shader = LinearGradient(
                0f, rect.top, 0f, rect.bottom, topColor, bottomColor, Shader.TileMode.CLAMP
            )
            // Without the reset, each draw would add another outline to the same path.
            path.reset()
            when (shape) {
                is AvatarShape.CircleShape -> path.addOval(rect, Path.Direction.CW)
                is AvatarShape.RoundedRectShape ->
                    path.addRoundRect(rect, shape.radius.toFloat(), shape.radius.toFloat(), Path.Direction.CW)
            }
            canvas.drawPath(path, fillPaint)
            if (image != null) {
                // The image takes half the width and height, centred. For bounds 0..100, w = 50
                // and the image spans 25..75.
                val w = b.width() / 2
                val h = b.height() / 2
                image.setBounds(b.centerX() - w / 2, b.centerY() - h / 2, b.centerX() + w / 2, b.centerY() + h / 2)
                image.draw(canvas)
            } else if (text.isNotEmpty()) {
                // The text is 40% of the height: 40 px on a 100 px avatar.
                textPaint.textSize = b.height() * 0.4f
                // ascent is negative and descent positive, so subtracting half their sum centres
                // the glyphs. For ascent -37, descent 10 and centre 50, the baseline is 63.5.
                val y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
                canvas.drawText(text, rect.centerX(), y, textPaint)
            }
        }

        /**
         * Alpha and the colour filter reach the fill and the text, but not the image.
         */
        override fun setAlpha(alpha: Int) {
            fillPaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            fillPaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        /**
         * The area outside the circle or rounded corners stays transparent.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
