package com.lanvivan.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.e_2

class LanvivanImageViewTarget(
    target: ImageView, private val failedAction: (() -> Unit)?,
    private val loadAction: (() -> Unit)?, private val completeAction: (() -> Unit)?,
) : e_2(target) {
    /**
     * Each callback runs after the superclass handler, and a null callback is skipped.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        failedAction?.invoke()
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        loadAction?.invoke()
    }

    override fun onResourceReady(resource: Drawable, transition: ge.b_2?) {
        super.onResourceReady(resource, transition)
        completeAction?.invoke()
    }
}
