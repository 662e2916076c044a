package com.lanvivan.feature.reader2.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import androidx.core.view.WindowCompat
import app.reader.theme.ReaderStyles
import app.style.StyleManager
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

/** The reader screen's theme for the reader theme chosen in the preferences. */
val ReaderPreferences.activityTheme: Int
    get() = ReaderStyles.readerStyle(this)

/** The theme of dialogs opened over the reader. */
val ReaderPreferences.dialogThemeRes: Int
    get() = ReaderStyles.dialogStyle(this)

/** The theme of the payment sheet opened over the reader. */
val ReaderPreferences.paymentDialogThemeRes: Int
    get() = ReaderStyles.bottomSheetStyle(this)

/** The accent colours of the reader's current style, by state. */
fun Context.accentColorStateList(): ColorStateList = StyleManager.currentStyle(this).primaryAccentTextSelector

/** Light or dark system bar icons, to match the reader theme's background. */
fun Activity.applySystemBarsStyle() {
    val isLight = ReaderPreferences.theme.isLight
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = isLight
        isAppearanceLightNavigationBars = isLight
    }
}
