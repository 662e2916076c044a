package app.reader.progress

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.ResourceTransition
import com.bumptech.glide.request.target.e_2

/**
 * Each optional callback runs only after the matching superclass method returns; if that method
 * throws, the callback is skipped.
 */
class CallbackImageViewTarget(
    target: ImageView,
    private val onStartCallback: (() -> Unit)?,
    private val onFailureCallback: (() -> Unit)?,
    private val onReadyCallback: (() -> Unit)?
) : e_2(target) {

    override fun d(errorDrawable: Drawable?) {
        super.d(errorDrawable)

        onFailureCallback?.invoke()
    }

    override fun f(resource: Drawable, transition: ResourceTransition<in Drawable>?) {
        super.f(resource, transition)

        onReadyCallback?.invoke()
    }

    override fun h(placeholder: Drawable?) {
        super.h(placeholder)

        onStartCallback?.invoke()
    }
}
