/*
 * Builds ripple drawables tinted with one color over an optional content drawable. A rounded mask
 * is used when any corner radius is nonzero, and createRipple applies one radius to all four
 * corners.
 */
package app.support

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import androidx.annotation.ColorInt

fun createRipple(drawable: Drawable?, @ColorInt color: Int, radius: Float): RippleDrawable {
    return drawable.createRippleWithCorners(color, radius, radius, radius, radius)
}

fun Drawable?.createRippleWithCorners(
    @ColorInt color: Int,
    topLeft: Float = 0.0f,
    topRight: Float = 0.0f,
    bottomRight: Float = 0.0f,
    bottomLeft: Float = 0.0f
): RippleDrawable {
    return RippleDrawable(
        ColorStateList.valueOf(color),
        this,
        if (topLeft != 0f || topRight != 0f || bottomRight != 0f || bottomLeft != 0f) {
            // Any nonzero radius selects a shape mask built from the four radii; for example,
            // topLeft 8f with the rest 0f rounds only that corner.
            ShapeDrawable(
                createRoundRectShape(
                    topLeft = topLeft, topRight = topRight, bottomRight = bottomRight, bottomLeft = bottomLeft
                )
            )
        } else {
            // With all four radii at zero, no mask layer is passed to the ripple.
            null
        }
    )
}
