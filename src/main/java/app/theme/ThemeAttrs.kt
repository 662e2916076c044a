package app.theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * Resolves a colour attribute of the context's theme: through the colour resource it names, else
 * its literal value.
 */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

@ColorInt
@JvmName("resolveColorOf")
fun resolveColor(context: Context, @AttrRes attr: Int): Int = context.resolveColor(attr)

@ColorInt
fun Context.getColorFromTheme(@AttrRes attr: Int): Int = resolveColor(attr)

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int = resolveColor(attr)
