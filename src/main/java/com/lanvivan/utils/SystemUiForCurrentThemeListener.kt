/*
 * On a theme change, runs the base listener's handling first and then reapplies the reader window
 * theme to the activity.
 */
package com.lanvivan.utils

import android.app.Activity
import app.reader.progress.applyReaderWindowTheme

class SystemUiForCurrentThemeListener(
    activity: Activity
) : OnThemeChangedListener(activity) {
    override fun invoke(styleResId: Int) {
        super.invoke(styleResId)
        activity.applyReaderWindowTheme()
    }
}
