package com.yandex.messaging.ui.main

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import units.Dimens

internal object TapBarContentLambda4 {
    @Composable
    fun render() {
        // Fixed 44 dp box occupying a slot, passed as lambda4 to the scaffold.
        j_2.a(SizeKt.i(Modifier, Dimens.dp(44)))
    }
}
