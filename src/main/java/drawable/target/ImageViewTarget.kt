/*
 * Wraps an ImageView as an animated drawable target whose drawable is read and set on the view
 * itself.
 */
package drawable.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(private val imageView: ImageView) : AnimatedDrawableTarget() {

    override fun getView(): ImageView = imageView

    /**
     * Equality and hashCode both rest on the wrapped view, so two targets over one ImageView count
     * as equal.
     */
    override fun equals(other: Any?) = this === other || (other is ImageViewTarget && imageView == other.imageView)

    override fun getDrawable() = imageView.drawable

    override fun setDrawable(drawable: Drawable?) = imageView.setImageDrawable(drawable)

    override fun hashCode() = imageView.hashCode()
}
