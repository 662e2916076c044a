/*
 * Draws a fixed-size square mission icon in three layers: a background bitmap from resources, a
 * tint colour painted only over the background's pixels, and a loaded image painted only over what
 * is already drawn. The image arrives through setImageDrawable and is scaled to the view's size
 * just before the next draw. setBackgroundColor only changes the tint paint; the view does not use
 * the platform background for it.
 */
package com.yandex.plus.home.missions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.doOnPreDraw
import com.yandex.plus.home.common.utils.getDimension
import com.yandex.plus.missions.R
import imageloading.MissionImageTarget

internal class MissionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), MissionImageTarget {

    private var image: Bitmap? = null
    /**
     * Null if the drawable resource cannot be loaded; then onDraw skips both the background and
     * the tint.
     */
    private val background = ResourcesCompat.getDrawable(resources, R.drawable.plus_sdk_mission_image_background, null)
        ?.toBitmap()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val colorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // SRC_ATOP keeps only the parts of the source that land on pixels already drawn, so the
        // tint takes the shape of the background bitmap.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    private val size = getDimension(R.dimen.plus_sdk_mission_image_size)

    init {
        // A software layer gives the view its own bitmap, so the SRC_ATOP paints blend only with
        // this view's earlier draws.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // the image is scaled to the view size once the view is laid out
        doOnPreDraw {
            // If the view still has zero width or height, or the drawable is null, the image is
            // cleared and nothing is drawn over the background.
            image = drawable?.takeIf { width > 0 && height > 0 }?.let {
                Bitmap.createScaledBitmap(
                    it.toBitmap(),
                    width,
                    height,
                    true
                )
            }
        }
        // Forces a draw pass so the pre-draw callback above runs.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        background?.let { background ->
            canvas.drawBitmap(background, 0f, 0f, backgroundPaint)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), colorPaint)
        }
        image?.let {
            canvas.drawBitmap(it, 0f, 0f, imagePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's constraints; the view is always size by size pixels.
        setMeasuredDimension(size, size)
    }

    override fun setBackgroundColor(color: Int) {
        colorPaint.color = color
        invalidate()
    }
}
