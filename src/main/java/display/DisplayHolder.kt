package display

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * The screen's display metrics (density, size in pixels), read again on each access so a change
 * of the display shows in the next value.
 */
object DisplayHolder {
    @JvmStatic
    val displayMetrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics
}
