package theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import app.theme.resolveColor as resolveThemeColor

/** Colours of the current theme, by the attribute that names them. */
object ThemeColors {

    /** The colour the context's theme gives [attr]: through the colour resource it names, else its value. */
    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int): Int = context.resolveThemeColor(attr)
}
