/*
 * Draws a row of same-size square images that overlap when the view is too narrow. Each image is
 * clipped to a mask shape and gets a transparent outline gap where its neighbour covers it.
 * setSizes allocates one imageSize square buffer, and dispatchDraw renders every child into it in
 * turn. Each time, the buffer is masked, trimmed where the neighbour lies on top, copied to its
 * slot and cleared. setSizes should come before setImagesCount and setMask, because both read
 * imageSize and setMask also reads the outline width.
 */
package com.yandex.plus.ui.core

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
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withTranslation
import androidx.core.view.children

internal open class OverlappingImagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * DST_IN keeps buffer pixels only where the mask is opaque and scales their alpha by the
     * mask's alpha.
     */
    private val maskPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /**
     * DST_OUT removes buffer pixels wherever the outline bitmap is opaque.
     */
    private val erasePaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    private var bufferCanvas: Canvas = Canvas()
    private var imageBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null
    /**
     * The mask is rendered two outline widths larger than the image, so a slice of it covers a
     * neighbour's shape grown by the outline.
     */
    private var outlineBitmap: Bitmap? = null

    private var imageSize = 0
    private var maxImageOffset = 0
    private var outlineWidth = 0

    private val srcRect = Rect()
    private val dstRect = Rect()

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setSizes(imageSize: Int, maxImageOffset: Int, imageOutlineWidth: Int) {
        this.imageSize = imageSize
        this.maxImageOffset = maxImageOffset
        this.outlineWidth = imageOutlineWidth
        // Only the shared buffer is reallocated here: existing children keep their layout params,
        // and the mask bitmaps keep their old size until setMask runs again.
        Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)
            .let {
                bufferCanvas = Canvas(it)
                imageBitmap = it
            }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // This is the spacing step minus the image width. With width 100, imageSize 40 and three
        // children, (100 - 40) / 2 - 40 = -10, so each image covers 10 px of the next. The divisor
        // is at least 1, so a single child doesn't divide by zero.
        val overlap = (width - imageSize) / (childCount - 1).coerceAtLeast(1) - imageSize

        // A positive result is capped at maxImageOffset and becomes the gap between images; a
        // negative overlap passes through unchanged.
        val overlapLimit = overlap.coerceAtMost(maxImageOffset)

        // Children are drawn from last to first, so lower indices land on top at the left.
        for (index in (childCount - 1) downTo 0) {
            getChildAt(index).run {
                draw(bufferCanvas)

                maskBitmap?.let {
                    bufferCanvas.drawBitmap(it, 0f, 0f, maskPaint)
                }
                // Cut the part covered by the next image, including its outline
                if (index > 0 && overlapLimit < 0) {
                    // The right-edge strip of the enlarged outline mask lines up with this image's
                    // left edge. With imageSize 40, outline 2 and overlap -10, startPos is 32 and
                    // size is 12, so source columns 32..44 erase buffer columns 0..12, leaving a 2
                    // px transparent gap beside the covering image.
                    val startPos = imageSize + outlineWidth + overlapLimit
                    val size = -overlapLimit + outlineWidth
                    srcRect.set(startPos, outlineWidth, startPos + size, outlineWidth + imageSize)
                    dstRect.set(0, 0, size, imageSize)
                    outlineBitmap?.let {
                        bufferCanvas.drawBitmap(it, srcRect, dstRect, erasePaint)
                    }
                }

                // This is the slot position: with overlapLimit -10 and imageSize 40, child 2
                // starts at x = 60.
                val left = index * (imageSize + overlapLimit).toFloat()
                imageBitmap?.also {
                    canvas.withTranslation(y = 0f, x = left)
                    {
                        drawBitmap(it, 0f, 0f, null)
                    }
                }

                // The buffer must be cleared because the next child is drawn into the same bitmap.
                bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Wrap-content width assumes the largest gap, so three images of 40 with offset 8 give 120
        // + 16 = 136; the height is always imageSize, whatever the spec says.
        setMeasuredDimension(
            if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                imageSize * childCount +
                        maxImageOffset * (childCount - 1).coerceAtLeast(0)
            } else {
                MeasureSpec.getSize(widthMeasureSpec)
            }
            , imageSize
        )
    }

    fun setImagesCount(imagesCount: Int) {
        // Children are added or removed until imagesCount remain. Every image is then cleared, so
        // callers set the pictures after this call, and new children take the current imageSize.
        if (childCount <= imagesCount) {
            repeat(imagesCount - childCount) {
                SoftwareImageView(context).also {
                    addView(it, LayoutParams(imageSize, imageSize))
                }
            }
        } else if (imagesCount > 0) {
            removeViews(imagesCount - 1, childCount - imagesCount)
        } else {
            removeAllViews()
        }
        children.forEach { (it as? SoftwareImageView)?.setImageDrawable(null) }
    }

    fun setMask(maskRes: Int) {
        // Both bitmaps come from the same drawable: one at image size for masking, and one grown
        // by the outline on each side for erasing.
        ResourcesCompat.getDrawable(resources, maskRes, null)
            ?.toBitmap(imageSize, imageSize)
            .let { maskBitmap = it }
        (imageSize + outlineWidth * 2)
            .let { size ->
                ResourcesCompat.getDrawable(resources, maskRes, null)
                    ?.toBitmap(size, size)
            }
            .let { outlineBitmap = it }
    }

    /**
     * Creates a software copy of the image if it is a hardware bitmap
     */
    private class SoftwareImageView(context: Context) : AppCompatImageView(context) {
        private fun Bitmap.isHardwareBitmap(): Boolean {
            // Hardware bitmaps can't be drawn onto the bitmap-backed buffer canvas, so they are
            // detected here.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
        }

        private fun Bitmap.toSoftwareBitmap(): Bitmap {
            // This makes an immutable ARGB_8888 copy that a software canvas can draw.
            return copy(Bitmap.Config.ARGB_8888, false)
        }

        override fun setImageBitmap(bm: Bitmap?) {
            super.setImageBitmap(
                if (bm?.isHardwareBitmap() == true) bm.toSoftwareBitmap() else bm
            )
        }

        override fun setImageDrawable(drawable: Drawable?) {
            // Only BitmapDrawable contents are converted; other drawables and null pass through
            // unchanged.
            super.setImageDrawable(
                (drawable as? BitmapDrawable)
                    ?.let {
                        if (it.bitmap.isHardwareBitmap()) {
                            BitmapDrawable(context.resources, it.bitmap.toSoftwareBitmap())
                        } else {
                            it
                        }
                    }
                    ?: drawable
            )
        }
    }
}
