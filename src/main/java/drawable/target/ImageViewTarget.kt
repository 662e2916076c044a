package drawable.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Two targets are equal when they wrap the same ImageView, and hashCode uses only the view to stay
 * consistent with equals.
 */
open class ImageViewTarget(override val view: ImageView) : AnimatedDrawableTarget() {

    override fun equals(other: Any?) = this === other || (other is ImageViewTarget && view == other.view)

    override fun getDrawable() = view.drawable

    override fun setDrawable(drawable: Drawable?) = view.setImageDrawable(drawable)

    override fun hashCode() = view.hashCode()
}
