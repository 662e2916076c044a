/*
 * Draws a small back or close icon button that shrinks while pressed and changes its fill instead
 * of showing a ripple. One remembered interaction source feeds both the press-state holder and the
 * IconButton, so the press look and the click come from the same touches. The icon and its
 * localized description both follow the chosen type.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import app.icons.ChevronLeftOutlineSm
import app.icons.CloseOutlineSm
import interaction.ButtonPressStateHolder
import app.colors.DsString
import app.colors.DsTheme2 as DsTheme

object DsButtonClose {
    enum class Type {
        Back,
        Close
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DsButtonClose(
    onClick: () -> Unit,
    action: DsButtonClose.Type,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Supplies isPressed for the colors and scale for the shrink effect; it works only because the
    // same interaction source is passed to IconButton below.
    val pressState by ButtonPressStateHolder(interactionSource)
    // A faint neutral fill (the theme's neutral background), the pressed fill while held.
    val containerColor = DsTheme.colors.neutralBackground
    val pressedColor = DsTheme.colors.backgroundPressed
    val contentColor = DsTheme.colors.iconPrimary

    // Turns the ripple off for this subtree, so only the color change and the scale mark a press.
    CompositionLocalProvider(LocalRippleConfiguration provides noRippleConfiguration()) {
        val colors = IconButtonDefaults.iconButtonColors(
            containerColor = if (pressState.isPressed) pressedColor else containerColor,
            contentColor = if (pressState.isPressed) pressedColor else contentColor,
        )
        // Scale comes first, so the shrink covers the whole button; wrapContentSize after size
        // lets the inner button measure below the fixed size and centers it.
        IconButton(
            onClick = onClick,
            modifier = modifier
                .scale(pressState.scale)
                .size(DsTheme.sizes.small)
                .wrapContentSize(),
            colors = colors,
            interactionSource = interactionSource,
        ) {
            // Each type maps to a matching icon here and to a matching localized description
            // below.
            val icon = when (action) {
                DsButtonClose.Type.Back -> DsTheme.icons.ChevronLeftOutlineSm
                DsButtonClose.Type.Close -> DsTheme.icons.CloseOutlineSm
            }
            val description = when (action) {
                DsButtonClose.Type.Back -> DsString.atomsBackButton()
                DsButtonClose.Type.Close -> DsString.atomsCloseButton()
            }

            Icon(
                icon,
                contentDescription = description,
                tint = contentColor,
            )
        }
    }
}

// Ripple with every alpha set to zero, so pressing shows no ripple
@OptIn(ExperimentalMaterial3Api::class)
private fun noRippleConfiguration() = RippleConfiguration(
    rippleAlpha = RippleAlpha(0f, 0f, 0f, 0f),
)
