package app.view

import android.view.View
import androidx.annotation.AttrRes
import app.theme.getColorFromAttr

/**
 * Paints the view's background with the theme colour the attribute names (MediaBrowserHeaderHolder).
 */
fun View.setBackgroundAttr(@AttrRes attr: Int) {
    setBackgroundColor(context.getColorFromAttr(attr))
}
