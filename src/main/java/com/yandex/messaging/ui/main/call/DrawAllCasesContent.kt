/*
 * Shows the placeholder buttons content inside MessengerTheme for a preview cases scope.
 */
package com.yandex.messaging.ui.main.call

import androidx.compose.runtime.Composable

import preview.MessengerCasesScope

import ui.common.MessengerTheme

internal val DrawAllCasesContent: @Composable MessengerCasesScope.() -> Unit = {
    MessengerTheme(
        content = VeltevanButtonsComposables.lambda3,
    )
}
