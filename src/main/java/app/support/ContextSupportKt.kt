package app.support

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes

/** The dimension the theme attribute points at, in whole pixels. */
fun Context.themeDimension(@AttrRes attrRes: Int): Int {
    val value = TypedValue()
    check(theme.resolveAttribute(attrRes, value, true)) { "Attribute $attrRes is not set in the theme" }
    return TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
}

fun Context.isRtlContext(): Boolean =
    resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/** The activity this context is or wraps; a context with no activity behind it is an error. */
fun Context.activityOf(): Activity {
    var current: Context = this
    while (current !is Activity) {
        current = (current as? ContextWrapper)?.baseContext
            ?: throw IllegalStateException("No activity behind $this")
    }
    return current
}
