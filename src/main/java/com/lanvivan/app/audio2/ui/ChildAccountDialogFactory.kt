package com.lanvivan.app.audio2.ui

import androidx.compose.runtime.Composable
import com.lanvivan.core.ui.dialogs.feature.FeatureInfoColors
import player.ChildAccountDialogProvider
private object ChildAccountDialogFactory {
    @Composable
    fun create(): FeatureInfoColors {
        // Composable because the provider reads colors from the current composition.
        return ChildAccountDialogProvider.colors()
    }
}
