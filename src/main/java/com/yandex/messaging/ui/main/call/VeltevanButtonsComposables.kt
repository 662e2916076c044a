/*
 * Collects the button, placeholder and preview composables as fields of one object.
 * DrawAllCasesContent reads lambda3 from here, which is ButtonsPlaceholderContent.
 */
package com.yandex.messaging.ui.main.call

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import preview.MessengerCasesScope

internal object VeltevanButtonsComposables {

    val lambda1: @Composable ColumnScope.() -> Unit = NewCallButtonContent

    val lambda2: @Composable ColumnScope.() -> Unit = ConnectButtonContent

    val lambda3: @Composable () -> Unit = ButtonsPlaceholderContent

    val lambda4: @Composable MessengerCasesScope.() -> Unit = DrawAllCasesContent
}
