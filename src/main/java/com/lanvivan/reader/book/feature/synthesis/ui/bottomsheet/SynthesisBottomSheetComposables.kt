/*
 * Holds composable lambdas for the synthesis bottom sheet: a title cell that shows a formatted
 * speed for a list index and an empty content slot.
 */
package com.lanvivan.reader.book.feature.synthesis.ui.bottomsheet

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.Theme
import reader.theme.ReaderTheme

internal object SynthesisBottomSheetComposables {

    /**
     * The index is turned into a speed by speedFromIndex and formatted into text; only the style
     * reacts to selection, with emphasized type for the selected cell and regular type otherwise.
     */
    val titleLambda: @Composable (Modifier, Int, Boolean) -> Unit = { modifier, index, isSelected ->

        Text(
            text = index.speedFromIndex.formatSpeed(),
            color = ReaderTheme.colors.elements,
            textAlign = TextAlign.Center,
            style = if (isSelected) {
                Theme.typography.emphasized
            } else {
                Theme.typography.regular
            },
            modifier = modifier,
        )
    }

    val contentLambda: @Composable () -> Unit = {
    }
}
