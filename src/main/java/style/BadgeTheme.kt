package style

import androidx.compose.runtime.Composable
import com.yx360.design.compose.atoms.DsBadgeTheme

/** The badge look a tab bar gives the badges on its tabs: the default one. */
@Composable
fun badgeTheme(): DsBadgeTheme = DsBadgeTheme.Default
