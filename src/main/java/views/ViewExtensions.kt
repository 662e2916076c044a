package views

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.views.Default
import app.views.ViewStyler

/**
 * The view helpers the screens built in code call as extensions; each one does what
 * [ViewStyler] does for the same name.
 */
fun View.onClick(action: () -> Unit) = ViewStyler.setClickListener(this, action)

fun TextView.setTextResource(@StringRes textRes: Int) = ViewStyler.setTextResource(this, textRes)

fun TextView.setTextColorResource(@ColorRes colorRes: Int) = ViewStyler.setTextColorResource(this, colorRes)

fun TextView.setFontResource(@FontRes fontRes: Int) = ViewStyler.setFontResource(this, fontRes)

fun View.setBackgroundColorResource(@ColorRes colorRes: Int) =
    setBackgroundColor(ContextCompat.getColor(context, colorRes))

/** Extra line spacing in pixels; the multiplier stays as it is. */
fun TextView.setLineSpacingExtra(extra: Float) = setLineSpacing(extra, lineSpacingMultiplier)

/** Theme 0 keeps the context as it is. */
fun withTheme(context: Context, @StyleRes theme: Int): Context =
    if (theme == 0) context else ContextThemeWrapper(context, theme)

@JvmName("themed")
fun Context.withTheme(@StyleRes theme: Int): Context = withTheme(this, theme)

/** A new [V] in [context], with the default style attribute and resource given. */
inline fun <reified V : View> createView(context: Context, defStyleAttr: Int, defStyleRes: Int): V =
    Default.createView(V::class.java, context, defStyleAttr, defStyleRes)
