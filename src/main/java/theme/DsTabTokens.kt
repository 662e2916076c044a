package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A bottom-bar tab's measures: its least height, its inset on every side and its icon's side. */
object DsTabTokens {
    val minHeight: Dp = 56.dp
    val padding: Dp = 8.dp
    val iconSize: Dp = 24.dp
}
