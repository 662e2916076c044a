package icons

import android.content.res.ColorStateList
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Puts an icon at the start of a text view, tinted with the colour a theme attribute names (none
 * when [tintAttr] is 0). Written from its callers (CallMenuDialog, ChatCallMenuDialog, MessagePopup,
 * the chat info bricks); callers named it under icons., widgets. and app.text.: it stands once, here.
 */
object TextViewIcons {

    @JvmStatic
    @JvmOverloads
    fun setIcon(view: TextView, @DrawableRes iconRes: Int, @AttrRes tintAttr: Int = 0) {
        val icon = ContextCompat.getDrawable(view.context, iconRes)?.mutate() ?: return
        if (tintAttr != 0) {
            val value = TypedValue()
            if (view.context.theme.resolveAttribute(tintAttr, value, true)) {
                val tint = if (value.resourceId != 0) {
                    ContextCompat.getColorStateList(view.context, value.resourceId)
                } else {
                    ColorStateList.valueOf(value.data)
                }
                DrawableCompat.setTintList(icon, tint)
            }
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }
}

fun TextView.setIcon(@DrawableRes iconRes: Int, @AttrRes tintAttr: Int = 0) {
    TextViewIcons.setIcon(this, iconRes, tintAttr)
}
