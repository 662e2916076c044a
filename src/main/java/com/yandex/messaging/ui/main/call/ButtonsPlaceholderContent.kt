package com.yandex.messaging.ui.main.call

import androidx.compose.runtime.Composable

/**
 * Delegates to VeltevanMainButtonsContent with no arguments.
 */
internal val ButtonsPlaceholderContent: @Composable () -> Unit = {
    VeltevanMainButtonsContent()
}
