/*
 * Function object applying a theme resource id to its activity; open for subclasses.
 */
package com.lanvivan.utils

import android.app.Activity

open class OnThemeChangedListener(protected val activity: Activity) : (Int) -> Unit {
    override fun invoke(styleResId: Int) {
        activity.setTheme(styleResId)
    }
}
