package com.yx360.design.compose.atoms

import app.colors.DsTheme2 as DsTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * CompositionLocal for the vertical padding around the action bar's buttons.
 * Defaults to the theme's gap spacing.
 */
val LocalDensity = compositionLocalOf { DsTheme.spacing.s }

/**
 * Multi-purpose Design System Action Bar component.
 *
 * @param variant Whether the buttons are laid out side by side or stacked.
 * @param firstButton Configuration of the main button.
 * @param modifier Modifier
 * @param secondButton Optional configuration of an additional button.
 * @param withDivider Whether a divider is drawn above the buttons.
 */
@Composable
fun DsActionBar(
    variant: DsActionBar.Variant,
    firstButton: DsButtonConfig,
    modifier: Modifier = Modifier,
    secondButton: DsButtonConfig? = null,
    withDivider: Boolean = false,
) {
    // The outer Column adds no padding of its own, so the divider spans the full width while the
    // buttons below are inset.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- 1. Optional Divider Section ---
        if (withDivider) {
            DsDivider(false, DsDivider.VerticalPadding.NONE)
        }

        // --- 2. Layout Variant Selection ---
        when (variant) {
            // In the horizontal layout the second button goes on the left and the first on the
            // right, the reverse of the vertical order.
            DsActionBar.Variant.Horizontal -> {
                // Buttons share the width equally; the second button is placed first.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = DsTheme.spacing.l,
                            vertical = LocalDensity.current
                        ),
                    horizontalArrangement = Arrangement.spacedBy(DsTheme.spacing.s),
                    verticalAlignment = Alignment.Top
                ) {
                    // Without a second button the first one takes the whole row, since weight is
                    // shared only among the children present.
                    if (secondButton != null) {
                        // Equal weights split the width left after the gap evenly, whatever the
                        // title lengths.
                        Button(secondButton, Modifier.weight(1f))
                    }
                    Button(firstButton, Modifier.weight(1f))
                }
            }
            // In the vertical layout each button fills the width, so the first stays on top and
            // the second sits below it.
            DsActionBar.Variant.Vertical -> {
                // Buttons are stacked; the first button is placed on top.
                Column(
                    modifier = Modifier.padding(
                        horizontal = DsTheme.spacing.l,
                        vertical = LocalDensity.current
                    ),
                    verticalArrangement = Arrangement.spacedBy(DsTheme.spacing.s),
                    horizontalAlignment = Alignment.Start
                ) {
                    Button(firstButton, Modifier.fillMaxWidth())
                    if (secondButton != null) {
                        Button(secondButton, Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}

/**
 * Helper composable to render the buttons for the Action Bar.
 */
@Composable
private fun Button(
    config: DsButtonConfig,
    modifier: Modifier
) {
    // Every field of the config is passed through; only the modifier comes from the caller, so the
    // layout decides width and weight.
    DsButton(
        text = config.title.text,
        style = config.variant,
        onClick = config.onClick,
        modifier = modifier,
        size = config.size,
        leadingIcon = config.leftIcon,
        trailingIcon = config.rightIcon,
        contentDescription = if (config.loadingIndicator) config.loadingContentDescription ?: config.description else config.description,
        loading = config.loadingIndicator,
        enabled = config.enabled
    )
}
