/*
 * Supplies the reader's Plus-required dialog with the library's default feature-info colors, read
 * during composition.
 */
package com.lanvivan.reader.book

import androidx.compose.runtime.Composable
import com.lanvivan.core.ui.dialogs.feature.FeatureInfoColors
import com.lanvivan.core.ui.dialogs.feature.defaultFeatureInfoColors

object ChildPlusDialogContent {

    @Composable
    fun createPlusRequiredDialog(): FeatureInfoColors = defaultFeatureInfoColors()
}
