/*
 * A TextureView that, when detached from its window, passes the frame it currently shows as a
 * Bitmap to a callback set through setAction, before the base class's detach handling runs.
 */
package com.yandex.eye.camera.kit

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.TextureView

class ResumableTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs) {
    private var action: ((Bitmap) -> Unit)? = null

    /**
     * Only one callback is kept, and a later call replaces the earlier one.
     */
    fun setAction(action: (Bitmap) -> Unit) {
        this.action = action
    }

    override fun onDetachedFromWindow() {
        // The bitmap is read before super.onDetachedFromWindow tears down the texture; if the
        // bitmap is null or no action is set, nothing is invoked.
        bitmap?.let { action?.invoke(it) }
        super.onDetachedFromWindow()
    }
}
