// Stand-in for divkit's view helpers (the rendering library can't be had here): size conversions.
package com.yandex.div.core.view2.divs

import android.util.DisplayMetrics
import kotlin.math.roundToInt

fun Int.pxToDp(metrics: DisplayMetrics): Int = (this / metrics.density).roundToInt()
