/*
 * Keeps a line-count limit derived from the window height, which callers refresh with
 * updateMaxLines and read with getMaxLines. Until the first update, and whenever the computed
 * count is smaller, the limit stays 25.
 */
package com.yandex.messaging.internal.authorized.chat

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import app.ui.util.DensityUtils
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.max

/**
 * Provides the maximum number of visible lines.
 *
 * This provider determines this maximum based on the window height.
 */
class MaxVisibleLinesProvider @Inject constructor() {

    /**
     * Volatile so a value written by updateMaxLines is seen by getMaxLines on other threads.
     */
    @Volatile
    private var maxLines: Int = 25

    /**
     * API 30 and later use the maximum window bounds, while older versions use the default
     * display's pixel height.
     */
    private fun getWindowHeight(context: Context): Float {
        return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).let { windowManager ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.maximumWindowMetrics.bounds.height()
            } else {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.heightPixels
            }
        }.toFloat()
    }

    fun getMaxLines(): Int = maxLines

    fun updateMaxLines(context: Context) {
        // Example: a height of 2400 with intDpToPx(28) returning 84 gives 2400/84 ≈ 28.6, which
        // ceil rounds to 29, and max(25, 29) = 29.
        maxLines = max(25, ceil(getWindowHeight(context) / DensityUtils.intDpToPx(28)).toInt())
    }

    companion object {
        const val BASE_UNIT = 8
    }
}
