/*
 * Paints the status and navigation bars one color, taken from a theme attribute or a Style; the
 * draws-system-bar-backgrounds flag is added so the colors are drawn, and the window is returned
 * for chaining.
 */
package app.reader.progress

import android.view.Window
import android.view.WindowManager

import app.style.Style

import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.ui.utils.getThemeAttrData

fun Window.applyReaderBackground(): Window {
    val backgroundColor = context.getThemeAttrData(ReaderUiResources.attr.readerBackground)
    return applyBarColors(backgroundColor)
}

fun Window.applyStyle(style: Style): Window {
    return applyBarColors(style.readerBackground)
}

private fun Window.applyBarColors(color: Int): Window {
    navigationBarColor = color
    statusBarColor = color
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    return this
}
