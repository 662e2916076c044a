/*
 * A Glide target that sets drawables on an ImageView as usual, then runs the caller's optional
 * callback for each stage. Each override calls super first, so the placeholder, error drawable or
 * loaded image is already on the view when its callback runs.
 */
package app.reader.progress

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition as ResourceTransition

class CallbackImageViewTarget(
    target: ImageView,
    private val onStartCallback: (() -> Unit)?,
    private val onFailureCallback: (() -> Unit)?,
    private val onReadyCallback: (() -> Unit)?
) : DrawableImageViewTarget(target) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)

        onFailureCallback?.invoke()
    }

    override fun onResourceReady(resource: Drawable, transition: ResourceTransition<in Drawable>?) {
        super.onResourceReady(resource, transition)

        onReadyCallback?.invoke()
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)

        onStartCallback?.invoke()
    }
}
