/*
 * Colors reader activity and dialog windows from the current reader theme. Each color is looked up
 * as a theme attribute in the style chosen for ReaderPreferences.theme, with the theme's own color
 * as fallback. The window helpers paint the bars, then set or clear the light-bar flags to match
 * whether the theme is light; setImmersiveMode only sets those flags.
 */
package app.gesture2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.content.res.use
import com.lanvivan.core.reader.ui.R
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import app.platform.DeviceInfo

@ColorInt
fun getThemeColor(context: Context, @AttrRes attrId: Int): Int {
    val theme = ReaderPreferences.theme
    // The TypedArray holds only attrId, hence index 0; use recycles it after the read, and a
    // missing attribute yields theme.color.
    return context.obtainStyledAttributes(
        getThemeStyle(theme),
        intArrayOf(attrId)
    ).use { styledAttributes ->
        @ColorInt val defColor = theme.color
        styledAttributes.getColor(0, defColor)
    }
}

/**
 * Set colors for status bar and navigation bar at the top and bottom of the screen.
 */
fun Activity.applyReaderWindowColors(makeTransparent: Boolean = false) {
    val transparentColor = Color.argb(1, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT)
    val transparentOrNull = if (makeTransparent) transparentColor else null

    window.navigationBarColor =
        transparentOrNull ?: getThemeColor(this, R.attr.readerMenuBgColor)
    window.statusBarColor =
        transparentOrNull ?: getThemeColor(this, R.attr.readerBgColor)

    window.decorView.apply {
        // The decor background is set whether or not the bars are transparent.
        setBackgroundColor(getThemeColor(this@applyReaderWindowColors, R.attr.readerBgColor))
        systemUiVisibility =
            systemUiVisibility.setLightSystemBars()
    }
}

fun Dialog.applyDialogWindowColors() {
    // window is nullable, so with no window attached these assignments and the flag update are
    // skipped.
    window?.navigationBarColor =
        getThemeColor(context, R.attr.readerMenuBgColor)
    window?.statusBarColor =
        getThemeColor(context, R.attr.readerBgColor)

    window?.decorView?.apply {
        systemUiVisibility =
            systemUiVisibility.setLightSystemBars()
    }
}

@StyleRes
private fun getThemeStyle(theme: ReaderPreferences.Theme): Int = when (theme) {
    // Only LIGHT has a device-specific variant; this when must stay exhaustive if the Theme enum
    // grows.
    ReaderPreferences.Theme.LIGHT -> if (DeviceInfo.isOnyxDevice()) {
        R.style.Reader_Light_Onyx
    } else {
        R.style.Reader_Light
    }
    ReaderPreferences.Theme.SEPIA -> R.style.Reader_Sepia
    ReaderPreferences.Theme.DARK -> R.style.Reader_Dark
    ReaderPreferences.Theme.GREY -> R.style.Reader_Grey
}

/**
 * The default reads the theme at each call. Both light-bar bits change together and other bits are
 * kept: with lightFlags false, flags that had both bits set come back with both cleared.
 */
private fun Int.setLightSystemBars(lightFlags: Boolean = ReaderPreferences.theme.isLight): Int {
    val flag = if (lightFlags) {
        this or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        this and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    return if (lightFlags) {
        flag or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    } else {
        flag and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    }
}

/**
 * Forces light status bar and light navigation bar flags on the dialog's window.
 */
fun Dialog.setImmersiveMode() {
    window?.decorView?.apply {
        systemUiVisibility = systemUiVisibility.setLightSystemBars(true)
    }
}
