package com.yx360.profile.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Where the profile screen is shown, and so the padding its list leaves above its first item: a
 * full screen (the messenger's settings tab) puts the list right under the host's own top bar.
 */
enum class DsProfileHost(val topPadding: Dp) {
    Fullscreen(0.dp),
}
