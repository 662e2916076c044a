package com.yandex.messaging.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object TapBarContentLambda5 {
    @Composable
    fun render() {
        // An empty box filling the space, passed as the scaffold's content lambda.
        Box(Modifier.fillMaxSize())
    }
}
