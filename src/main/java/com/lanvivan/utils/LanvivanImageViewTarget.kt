/*
 * Extends Glide's DrawableImageViewTarget with optional callbacks for load start, failure and
 * success. Each override lets the base class update the ImageView first, then runs its callback,
 * and a null callback is skipped.
 */
package com.lanvivan.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class LanvivanImageViewTarget(
    target: ImageView, private val failedAction: (() -> Unit)?,
    private val loadAction: (() -> Unit)?, private val completeAction: (() -> Unit)?,
) : DrawableImageViewTarget(target) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        failedAction?.invoke()
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        loadAction?.invoke()
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        // Runs after the base class has set the drawable, so the callback sees the loaded image
        // already in place.
        completeAction?.invoke()
    }
}
