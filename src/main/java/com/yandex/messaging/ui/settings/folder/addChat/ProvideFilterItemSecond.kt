package com.yandex.messaging.ui.settings.folder.addChat

import androidx.compose.runtime.Composable
import ui.shapes.d_2

internal class ProvideFilterItemSecond(
    private val painter: d_2
) {

    /**
     * Returns the painter passed in, unchanged, on every composition.
     */
    @Composable
    fun provideValue(): d_2 {
        return painter
    }
}
