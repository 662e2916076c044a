/*
 * Maps the secure setting "navigation_mode" to an AndroidNavigationMode. A missing setting reads
 * as 0 and so yields ThreeButtons, and any value outside 0–2 gives Unknown.
 */
package app.ui.compose

import android.content.Context
import android.provider.Settings
import com.yx360.design.compose.atoms.utils.AndroidNavigationMode

fun Context.getNavigationMode(): AndroidNavigationMode {
    return when (Settings.Secure.getInt(contentResolver, "navigation_mode", 0)) {
        0 -> AndroidNavigationMode.ThreeButtons
        1 -> AndroidNavigationMode.TwoButtons
        2 -> AndroidNavigationMode.Gesture
        else -> AndroidNavigationMode.Unknown
    }
}
