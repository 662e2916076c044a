/*
 * Draws the icon floating action button. The variant chooses a neon style and the container and
 * content colours from DsTheme2. One interaction source drives both the press scaling and the
 * pressed overlay. Only the Neutral variant gets a circular border. The modifier chain puts scale
 * first, so the border, neon glow and button are all drawn scaled while pressed.
 */
package com.yx360.design.compose.atoms.fab

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import com.yx360.design.compose.atoms.DsOverlay
import interaction.ButtonPressStateHolder
import interaction.buttonState
import app.colors.DsTheme2
import app.colors.fab
import app.colors.fabIcon
import app.colors.pressed
import theme.NeonLevel
import theme.NeonStyle
import theme.neon

@Composable
fun DsButtonFabIcon(
    icon: Painter,
    variant: DsButtonFab.Type.Icon.Variant,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    label: String? = null,
    contentDescription: String? = null,
) {
    // This one source is handed to the button and read by both press observers below, so the scale
    // and the overlay react to the same presses. remember keeps it across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Read through delegation; its scale is applied by Modifier.scale on the button.
    val pressState by ButtonPressStateHolder(interactionSource)
    val isPressed by interactionSource.collectIsPressedAsState()
    // Written on every placement, never read here
    var neonWidth by remember { mutableStateOf(0) }

    // These are declared without initialisers because the exhaustive when below assigns each of
    // them exactly once in every branch.
    val neonStyle: NeonStyle
    val containerColor: Color
    val contentColor: Color
    when (variant) {
        DsButtonFab.Type.Icon.Variant.Brand -> {
            neonStyle = DsTheme2.neon.brand(NeonLevel.Default)
            containerColor = DsTheme2.brandColors.brand
            contentColor = DsTheme2.brandColors.onBrand
        }
        DsButtonFab.Type.Icon.Variant.Neutral -> {
            neonStyle = DsTheme2.neon.neutral(NeonLevel.Default)
            containerColor = DsTheme2.colors.surface
            contentColor = DsTheme2.colors.textPrimary
        }
    }

    // Modifier order matters here: scale comes before size, border and neon, so they are all drawn
    // inside the scaled layer.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier
            .scale(pressState.scale)
            .size(DsTheme2.sizes.fab)
            .then(
                if (variant == DsButtonFab.Type.Icon.Variant.Neutral) {
                    // Neutral gets a circular border with the theme stroke width and border
                    // colour. Brand passes a bare Modifier, so then() adds nothing.
                    Modifier.border(DsTheme2.stroke.default, DsTheme2.colors.border, CircleShape)
                } else {
                    Modifier
                }
            )
            .neon(neonStyle, CircleShape)
            .onGloballyPositioned { neonWidth = it.size.width }
            .buttonState(enabled, label),
        shape = CircleShape,
        containerColor = containerColor,
        contentColor = contentColor,
        interactionSource = interactionSource
    ) {
        // The Box centres the icon and stacks the overlay on top of it, filling the button.
        Box {
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(DsTheme2.sizes.fabIcon),
                tint = contentColor
            )
            // The pressed overlay is drawn only while pressed and enabled is true, which is not the default.
            if (enabled && isPressed) {
                // The overlay uses the theme overlay colour with its alpha replaced by the pressed
                // opacity.
                DsOverlay(
                    DsTheme2.colors.overlay.copy(alpha = DsTheme2.opacity.pressed),
                    Modifier.fillMaxSize()
                )
            }
        }
    }
}
