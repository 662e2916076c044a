package com.yandex.messaging.core.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Whether the screen is short: under 480dp of height, the bound of Material's compact window
 * height class (a phone in landscape). Follows configuration changes.
 */
@Composable
fun rememberIsCompactHeight(): State<Boolean> =
    rememberUpdatedState(LocalConfiguration.current.screenHeightDp < 480)
