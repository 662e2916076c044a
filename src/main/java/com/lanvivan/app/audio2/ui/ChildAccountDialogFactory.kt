/*
 * Supplies the child-account dialog colors from ChildAccountDialogProvider, and because create is
 * composable it can only be called during composition.
 */
package com.lanvivan.app.audio2.ui

import androidx.compose.runtime.Composable
import com.lanvivan.core.ui.dialogs.feature.FeatureInfoColors
import app.restriction2.ChildAccountDialogProvider
private object ChildAccountDialogFactory {
    @Composable
    fun create(): FeatureInfoColors {
        return ChildAccountDialogProvider.colors()
    }
}
