package feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalHapticFeedback

/** The feedback a tap can give: the platform's haptic feedback of the composition. */
@Composable
fun rememberTapFeedback(): HapticFeedback = LocalHapticFeedback.current
