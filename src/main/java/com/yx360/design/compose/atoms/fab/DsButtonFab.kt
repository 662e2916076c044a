/*
 * Entry point for the floating action button. It wraps its content in a ripple configuration whose
 * alphas are all zero, then dispatches on the sealed button type to the composable that draws it.
 * Icon is the only case, and it forwards its painter, variant and content description along with
 * the shared click, modifier, enabled and label arguments.
 */
package com.yx360.design.compose.atoms.fab

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DsButtonFab(
    type: DsButtonFab.Type,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    label: String? = null,
) {
    // The ripple configuration is provided around the whole content, so the inner
    // FloatingActionButton uses it instead of the theme default.
    CompositionLocalProvider(
        LocalRippleConfiguration provides defaultColors()
    ) {
        // A new Type implementation needs a branch here, because Kotlin requires a when over a
        // sealed type to be exhaustive.
        when (type) {
            is DsButtonFab.Type.Icon -> DsButtonFabIcon(
                icon = type.painter,
                variant = type.variant,
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                label = label,
                contentDescription = type.contentDescription
            )
        }
    }
}


/**
 * Every state alpha is 0, so pressing, focusing, dragging or hovering draws no visible ripple.
 * Press feedback comes from the scale and overlay in DsButtonFabIcon.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun defaultColors(): RippleConfiguration = RippleConfiguration(
    rippleAlpha = RippleAlpha(
        pressedAlpha = 0.0f,
        focusedAlpha = 0.0f,
        draggedAlpha = 0.0f,
        hoveredAlpha = 0.0f
    )
)
