package com.yandex.messaging.ui.main

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object TapBarContentLambda5 {
    @Composable
    fun render() {
        // Box taking the modifier from SizeKt.f, passed as the scaffold's content lambda.
        j_2.a(SizeKt.f(Modifier))
    }
}
