package app.theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import app.support.AttrResolver

/**
 * Resolves a colour attribute of the context's theme: through the colour resource it names, else
 * its literal value.
 */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int = AttrResolver.resolveColor(this, attr)

@ColorInt
@JvmName("resolveColorOf")
fun resolveColor(context: Context, @AttrRes attr: Int): Int = context.resolveColor(attr)

@ColorInt
fun Context.getColorFromTheme(@AttrRes attr: Int): Int = resolveColor(attr)

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int = resolveColor(attr)
