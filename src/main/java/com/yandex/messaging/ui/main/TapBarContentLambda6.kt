/*
 * Renders VeltevanMainScaffoldContent with a modifier from SizeKt.h, the 44 dp spacer from
 * lambda4, and the full-size box from lambda5 as centerContent.
 */
package com.yandex.messaging.ui.main

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cases.MessengerCasesScope

internal object TapBarContentLambda6 {
    @Composable
    fun render(it: MessengerCasesScope) {
        // The third slot is left at its default value.
        VeltevanMainScaffoldContent(
            SizeKt.h(Modifier),
            TapBarContainerContentSingletons.lambda4,
            centerContent = TapBarContainerContentSingletons.lambda5,
        )
    }
}
