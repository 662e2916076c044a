/*
 * Draws a card asking the user to update the app. The card is a rounded box filled with a
 * two-color gradient that depends on whether the theme is dark, and it holds a centered title
 * above a full-width button. The caller supplies the click action and may pass a modifier, which
 * is where the card gets its size, since the box itself sets no width.
 */
package com.lanvivan.app.book2.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.primaryButtonColors
import com.lanvivan.R
import app.theme.Theme

// Gradient colors for the light theme
private val lightGradientStart = Color(0xFFFFE2D0)
private val lightGradientEnd = Color(0xFFFFE4E2)

// Gradient colors for the dark theme
private val darkGradientStart = Color(0xFF322C41)
private val darkGradientEnd = Color(0xFF3B2D3C)

@Composable
fun UpdateAppCard(
    onUpdateClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no start or end given, linearGradient runs from the top-left to the bottom-right
    // corner, so the gradient stretches with the card's size.
    val backgroundBrush = if (Theme.isDark()) {
        // Dark theme gradient
        Brush.linearGradient(
            colors = listOf(
                darkGradientStart,
                darkGradientEnd,
            ),
        )
    } else {
        // Light theme gradient
        Brush.linearGradient(
            colors = listOf(
                lightGradientStart,
                lightGradientEnd,
            ),
        )
    }

    // Clip comes before background so the gradient is cut to the 16dp corners. Padding comes last,
    // so it insets the content without shrinking the painted area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundBrush)
            .padding(16.dp),
    ) {
        // The children sit 12dp apart and are centered. The button's fillMaxWidth spans the width
        // left inside the box's 16dp padding.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.update_the_app),
                style = Theme.typography.title,
                color = Theme.colors.textPrimary,
                textAlign = TextAlign.Center,
            )

            RoundedButton(
                text = stringResource(R.string.update),
                onClick = onUpdateClick,
                modifier = Modifier.fillMaxWidth(),
                colors = primaryButtonColors(),
            )
        }
    }
}
