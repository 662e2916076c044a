package com.yandex.bubbles

import android.content.Context
import android.graphics.Point
import android.view.View
import com.lanvivan.core.ui.utils.isVisibleOnScreen

/** The view measures the bubble takes from its anchor and the screen. */
internal object ViewUtils {

    /** Whether any part of the view is shown on screen now. */
    fun isVisibleOnScreen(view: View): Boolean = view.isVisibleOnScreen()

    /** The screen's size in pixels, from the context's display metrics. */
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }
}
