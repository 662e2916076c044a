/*
 * Holds a painter fixed at construction and returns it unchanged from a composable call, with no
 * state of its own.
 */
package com.yandex.messaging.ui.settings.folder.addChat

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

internal class ProvideFilterItemSecond(
    private val painter: Painter
) {

    @Composable
    fun provideValue(): Painter {
        return painter
    }
}
