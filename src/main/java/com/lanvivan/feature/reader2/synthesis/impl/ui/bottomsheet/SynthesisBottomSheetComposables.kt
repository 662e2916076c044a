/*
 * Holds composable lambdas for the synthesis bottom sheet: an empty placeholder and a centred
 * speed title drawn in the reader's primary content colour.
 */
package com.lanvivan.feature.reader2.synthesis.impl.ui.bottomsheet

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.Theme
import reader.theme.ReaderTheme

object SynthesisBottomSheetComposables {
    val emptyContentLambda = @Composable {}
    /**
     * The index goes through speedFromIndex and then formatSpeed, so callers pass a list position,
     * not a speed; largerText picks the large or regular text style.
     */
    val titleTextLambda = @Composable { modifier: Modifier, index: Int, largerText: Boolean ->
        Text(
            modifier = modifier,
            text = formatSpeed(index.speedFromIndex()),
            color = ReaderTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = if (largerText) Theme.typography.textLarge else Theme.typography.textRegular,
        )
    }
}
