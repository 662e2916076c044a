/*
 * Wraps an ImageView as a drawable target that reads and writes its image drawable. Equality and
 * the hash code depend only on the wrapped view, so two targets for one view compare equal.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(private val view: ImageView) : AnimatedDrawableTarget() {
    override fun getDrawable(): Drawable? = getView().drawable

    override fun getView(): ImageView = view

    override fun setDrawable(drawable: Drawable?) = getView().setImageDrawable(drawable)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int = view.hashCode()

    override fun toString(): String = "ImageViewTarget(view=$view)"
}
