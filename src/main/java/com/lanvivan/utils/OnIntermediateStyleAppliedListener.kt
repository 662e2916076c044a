/*
 * Function object that recolors the given activity's window with each AppStyle it receives.
 */
package com.lanvivan.utils

import android.app.Activity
import com.lanvivan.styler.AppStyle

class OnIntermediateStyleAppliedListener(private val activity: Activity) : (AppStyle) -> Any? {
    override fun invoke(style: AppStyle): Any? {
        return activity.window.applyStyleColors(style)
    }
}
