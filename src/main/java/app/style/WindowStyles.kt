/*
 * Paints a window's status and navigation bars one color, taken from the theme's colorBackground
 * or a Style, setting the flag that lets the window draw them.
 */
package app.style

import android.view.Window
import android.view.WindowManager
import com.lanvivan.core.ui.utils.getThemeAttrData

private fun Window.applyColors(color: Int) = this.apply {
    navigationBarColor = color
    statusBarColor = color
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
}

fun Window.withThemeBackground() = applyColors(context.getThemeAttrData(android.R.attr.colorBackground))

fun Window.withStyle(style: Style) = applyColors(style.colorBackground)
