/*
 * Reports the larger and smaller of a display's pixel width and height, whatever the orientation.
 */
package app.support

import android.util.DisplayMetrics

val DisplayMetrics.longerSide: Int
    get() = widthPixels.coerceAtLeast(heightPixels)

val DisplayMetrics.shorterSide: Int
    get() = widthPixels.coerceAtMost(heightPixels)
