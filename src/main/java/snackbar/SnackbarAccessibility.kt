/*
 * Reads the snackbar title aloud to accessibility services, with the message after it when one is
 * given, each time the visibility state turns true.
 */
package snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.delay
import snackbar.DsSnackbar.SnackbarVisibility

@Composable
fun SnackbarAccessibilityEffect(
    title: String,
    message: String? = null,
    state: SnackbarVisibility,
) {
    val view = LocalView.current
    val visible = state.isVisible.value
    // Keyed on visibility, so the effect restarts on every change but speaks only while shown,
    // after a 100 ms wait; a title of "Saved" with the message "Undone" is read as "Saved.
    // Undone".
    LaunchedEffect(visible) {
        if (state.isVisible.value) {
            delay(100)
            if (message != null) view.announceForAccessibility("$title. $message")
            else view.announceForAccessibility(title)
        }
    }
}
