/*
 * Resolves a theme attribute into a new TypedValue, following references to the final value.
 */
package app.support

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Resources.Theme.resolveThemeAttribute(@AttrRes attr: Int): TypedValue {
    val outValue = TypedValue()
    resolveAttribute(attr, outValue, true)
    return outValue
}
