/*
 * Reports whether a screen reader is active: ENABLED only when the accessibility manager is on and
 * at least one spoken-feedback service is enabled, otherwise DISABLED.
 */
package app.ui.compose

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.yx360.design.compose.atoms.utils.ScreenReaderState

@Composable
fun rememberScreenReaderState(): ScreenReaderState {
    val context = LocalContext.current

    // remember has no keys, so this check runs on the first composition only and keeps its result
    // while the composable stays in the composition.
    return remember {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        if (!accessibilityManager.isEnabled) {
            ScreenReaderState.DISABLED
        } else {
            val services =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)

            if (services.isNotEmpty()) {
                ScreenReaderState.ENABLED
            } else {
                ScreenReaderState.DISABLED
            }
        }
    }
}
