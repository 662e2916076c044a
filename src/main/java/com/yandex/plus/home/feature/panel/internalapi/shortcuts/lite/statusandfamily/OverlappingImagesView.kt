/*
 * Draws its image children as a horizontal row of masked, overlapping icons, passing each child
 * through one offscreen bitmap instead of letting the FrameLayout draw them directly. Call
 * setSizes before setMask, setImagesCount or any drawing, because all sizes come from it. Set the
 * images after setImagesCount, since it clears them. In dispatchDraw each child, from last to
 * first, is drawn offscreen, clipped to the mask, notched where its left neighbour will cover it,
 * and then copied to its slot.
 */
package com.yandex.plus.home.feature.panel.internalapi.shortcuts.lite.statusandfamily

import androidx.core.content.res.ResourcesCompat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withTranslation
import androidx.core.view.children

import kotlin.math.min

public open class OverlappingImagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val maskPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    private var imageSize: Int = 0
    private var maxImageOffset: Int = 0
    private var outlineWidth: Int = 0
    private var maskStart: Bitmap? = null
    private var maskOverlap: Bitmap? = null
    private var imageBitmap: Bitmap? = null
    /**
     * This is the offscreen canvas backed by imageBitmap. Inside dispatchDraw it is this.canvas,
     * while the bare name canvas there is the view's own canvas.
     */
    private var canvas = Canvas()

    private var sourceRect = Rect()
    private var destinationRect = Rect()

    init {
        // Children are also drawn onto a bitmap-backed software canvas, which cannot take hardware
        // bitmaps.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Each call allocates a new offscreen bitmap and canvas. The masks made later in setMask are
     * sized from imageSize.
     */
    public fun setSizes(imageSize: Int, maxImageOffset: Int, imageOutlineWidth: Int) {
        this.imageSize = imageSize
        this.maxImageOffset = maxImageOffset
        this.outlineWidth = imageOutlineWidth
        imageBitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888).also {
            canvas = Canvas(it)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // This is the spacing that exactly fills the width, using integer division. Width 100,
        // imageSize 40 and three children give 60 / 2 - 40 = -10.
        val maxOffsetRatio = (width - imageSize) / (childCount - 1).coerceAtLeast(1) - imageSize
        // The smaller value wins. With maxImageOffset 5 the offset is -10, so images start at 0,
        // 30 and 60 and overlap by 10 px.
        val offset = min(maxImageOffset, maxOffsetRatio)

        // Going from last to first draws each left image over its right neighbour.
        // super.dispatchDraw is never called.
        for (i in childCount - 1 downTo 0) {
            getChildAt(i).draw(this.canvas)
            val mask = maskStart
            if (mask != null) {
                // DST_IN keeps only the child pixels that lie under opaque mask pixels.
                this.canvas.drawBitmap(mask, 0f, 0f, maskPaint)
            }

            if (i > 0 && offset < 0) { // the outline cut-out is only needed when images overlap
                // With imageSize 40, outline 2 and offset -10, left is 32 and right is 44. The
                // strip x 32..44, y 2..42 of the 44-px mask lands on x 0..12 of the image, and
                // DST_OUT erases the neighbour's shape plus an outline-wide gap.
                val left = imageSize + outlineWidth + offset
                val right = left - offset + outlineWidth

                sourceRect.set(
                    left,
                    outlineWidth,
                    right,
                    imageSize + outlineWidth
                )
                destinationRect.set(
                    0,
                    0,
                    -offset + outlineWidth,
                    imageSize
                )

                val overlap = maskOverlap
                if (overlap != null) {
                    this.canvas.drawBitmap(
                        overlap,
                        sourceRect,
                        destinationRect,
                        clearPaint
                    )
                }
            }
            // The slot is i times (imageSize + offset), which is 30 px per step for the values
            // above.
            val i_left = i * (imageSize + offset).toFloat()
            imageBitmap?.let { bitmap ->
                canvas.withTranslation(i_left, 0f) {
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                }
            }
            // The offscreen bitmap is cleared so the next child starts from transparent pixels.
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For wrap_content the width is the full row at maxImageOffset spacing, so three 40-px
        // images with offset -8 give 120 - 16 = 104. The height is always imageSize.
        val width = if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            imageSize * childCount + maxImageOffset * (childCount - 1).coerceAtLeast(0)
        } else {
            MeasureSpec.getSize(widthMeasureSpec)
        }
        setMeasuredDimension(width, imageSize)
    }

    public fun setImagesCount(imagesCount: Int) {
        // Growing adds imageSize-square image views. Shrinking removes childCount - imagesCount
        // views starting at index imagesCount - 1, and zero removes all.
        if (childCount <= imagesCount) {
            repeat(imagesCount - childCount) {
                addView(HardwareSafeImageView(context), LayoutParams(imageSize, imageSize))
            }
        } else {
            if (imagesCount > 0) {
                removeViews(imagesCount - 1, childCount - imagesCount)
            } else {
                removeAllViews()
            }
        }
        children.forEach { child ->
            if (child is HardwareSafeImageView) {
                child.setImageDrawable(null)
            }
        }
    }

    public fun setMask(maskRes: Int) {
        val mask = ResourcesCompat.getDrawable(resources, maskRes, null)
        // Both bitmaps come from one drawable. maskOverlap is larger by outlineWidth on each side,
        // so its cut-out leaves a gap around the neighbour.
        maskStart = mask?.toBitmap(width = imageSize, height = imageSize)
        val maskEndSize = imageSize + outlineWidth * 2
        maskOverlap = ResourcesCompat.getDrawable(resources, maskRes, null)?.toBitmap(width = maskEndSize, height = maskEndSize)
    }

    /**
     * Replaces hardware bitmaps with ARGB_8888 copies, because these children are drawn onto a
     * software canvas. Other drawables pass through unchanged.
     */
    private class HardwareSafeImageView(context: Context) : AppCompatImageView(context) {
        private fun Bitmap.isHardwareBitmap(): Boolean = config == Bitmap.Config.HARDWARE

        private fun Bitmap.toSoftwareBitmap() = copy(Bitmap.Config.ARGB_8888, false)

        override fun setImageBitmap(bm: Bitmap?) {
            super.setImageBitmap(if (bm != null && bm.isHardwareBitmap()) bm.toSoftwareBitmap() else bm)
        }

        override fun setImageDrawable(drawable: Drawable?) {
            val newDrawable = if (drawable is BitmapDrawable && drawable.bitmap.isHardwareBitmap()) {
                BitmapDrawable(context.resources, drawable.bitmap.toSoftwareBitmap())
            } else {
                drawable
            }
            super.setImageDrawable(newDrawable)
        }
    }
}
