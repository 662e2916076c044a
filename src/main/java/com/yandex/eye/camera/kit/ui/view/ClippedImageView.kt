/*
 * Hosts a single center-cropped ImageView inside a FrameLayout that clips to its outline, so the
 * image is cut to the container's shape. The starting image comes from the srcCompat attribute in
 * this view's XML. The setters replace the image at runtime.
 */
package com.yandex.eye.camera.kit.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.yandex.eye.camera.kit.R

@SuppressLint("CustomViewStyleable")
class ClippedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView = ImageView(context).also {
        it.layoutParams = generateDefaultLayoutParams()
        addView(it)

        // The attributes are read in the AppCompatImageView styleable. A missing srcCompat yields
        // resource id 0, and recycle releases the typed array.
        context.obtainStyledAttributes(attrs, R.styleable.AppCompatImageView).run {
            val res = getResourceId(R.styleable.AppCompatImageView_srcCompat, 0)
            it.setImageResource(res)
            recycle()
        }

        it.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    init {
        // clipToOutline cuts drawing to the outline, which by default comes from the background.
        this.clipToOutline = true
        this.clipChildren = true
    }

    fun setBitmap(bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }

    fun setDrawable(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    fun setUri(uri: Uri?) {
        imageView.setImageURI(uri)
    }
}
