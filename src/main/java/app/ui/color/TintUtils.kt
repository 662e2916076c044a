/*
 * Loads drawables and tints them, either with a given color or with a theme attribute's color.
 * Both use !!, so a missing resource throws.
 */
package app.ui.color

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lanvivan.core.ui.utils.getThemeAttrData

fun tintedDrawableOrNull(context: Context, resId: Int, tintId: Int?): Drawable {
    // tintId is used as a color value, and a null tintId gives a null tint list, which clears any
    // tint.
    val tintList = tintId?.toColorStateList()
    return ContextCompat.getDrawable(context, resId)!!.also { it.setTintList(tintList) }
}

fun tintedDrawable(context: Context, resId: Int, attrId: Int = android.R.attr.textColorSecondary): Drawable {
    val tintList = context.getThemeAttrData(attrId).toColorStateList()
    return ContextCompat.getDrawable(context, resId)!!.also { it.setTintList(tintList) }
}
