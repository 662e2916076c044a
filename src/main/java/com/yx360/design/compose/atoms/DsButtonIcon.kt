package com.yx360.design.compose.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import interaction.collectPressState
import interaction.disabledSemantics
import com.yx360.design.compose.atoms.DsThemeValues

/**
 * Shared body for icon buttons: picks background and tint from enabled and press state and
 * overlays stripes while loading.
 */
@Composable
fun DsButtonContent(
    icon: Painter,
    contentDescription: String?,
    disabledBackground: Color,
    background: Color,
    pressedBackground: Color,
    disabledContent: Color,
    content: Color,
    stripeColor: Color,
    onClick: () -> Unit,
    modifier: Modifier,
    loading: Boolean,
    loadingDescription: String? = null,
    enabled: Boolean,
    size: DsButton.Size,
) {
    val source = remember { MutableInteractionSource() }
    val pressState by source.collectPressState()

    // Disabled outranks pressed, so a press on a disabled button never shows the pressed
    // background or tint.
    val state = remember(pressState.isPressed, enabled) {
        when {
            !enabled -> DsButton.State.Disabled
            pressState.isPressed -> DsButton.State.Pressed
            else -> DsButton.State.Default
        }
    }

    // Sm and Md share the medium icon size; only the outer height differs between them.
    val iconSize = remember(size) {
        when (size) {
            DsButton.Size.Lg -> DsThemeValues.sizes.large
            DsButton.Size.Md -> DsThemeValues.sizes.medium
            DsButton.Size.Sm -> DsThemeValues.sizes.medium
        }
    }

    val height = when (size) {
        DsButton.Size.Lg -> DsThemeValues.buttonSizes.large
        DsButton.Size.Md -> DsThemeValues.buttonSizes.medium
        DsButton.Size.Sm -> DsThemeValues.buttonSizes.small
    }


    // Scale is applied before size and clip, so the press animation shrinks the whole clipped
    // background together with the icon.
    val stateModifier = modifier
        .scale(pressState.scale)
        .size(height)
        .clip(RoundedCornerShape(DsThemeValues.borders.radius))
        .background(
            when (state) {
                DsButton.State.Disabled -> disabledBackground
                DsButton.State.Default -> background
                DsButton.State.Pressed -> pressedBackground
            }
        )
        .clickable(
            interactionSource = source,
            indication = null,
            enabled = enabled && !loading,
            role = Role.Button,
            onClick = onClick
        )
        .disabledSemantics(loading, loadingDescription)

    Box(modifier = stateModifier, contentAlignment = Alignment.Center) {
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = if (state == DsButton.State.Disabled) disabledContent else content,
        )
        // Stripes are drawn after the icon, so they sit on top of it and cover the whole clipped
        // button area.
        if (loading) {
            ButtonLoadingStripes(
                color = stripeColor.copy(alpha = 0.12f),
                modifier = Modifier.matchParentSize()
            )
        }
    }
}


/**
 * Square icon button whose colours come from the theme per variant; disabled colours are the same
 * for every variant.
 */
@Composable
fun DsButtonIcon(
    icon: Painter,
    onClick: () -> Unit,
    variant: DsButton.Style,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentDescription: String? = null,
    loadingDescription: String? = null,
    size: DsButton.Size = DsButton.Size.Md
) {
    val values = DsThemeValues

    val disabledBg = values.colors.backgroundDisabled
    val disabledContent = values.colors.contentDisabled

    // Per variant: background, pressed background, loading stripe color, content color
    val colors = when (variant) {
        DsButton.Style.Brand -> listOf(
            values.brandColors.background,
            values.brandColors.backgroundPressed,
            values.colors.staticDark,
            values.brandColors.content
        )
        DsButton.Style.Neutral -> listOf(
            values.colors.neutral,
            values.colors.neutralPressed,
            values.colors.staticDark,
            values.colors.contentNeutral
        )
        DsButton.Style.Contrast -> listOf(
            values.colors.contrast,
            values.colors.contrastPressed,
            values.colors.contentContrast,
            values.colors.contentContrast
        )
        // StaticLight has no separate pressed colour, so pressing changes only the scale.
        DsButton.Style.StaticLight -> listOf(
            values.colors.staticLight,
            values.colors.staticLight,
            values.colors.staticDark,
            values.colors.staticDark
        )
        DsButton.Style.Danger -> listOf(
            values.colors.danger,
            values.colors.dangerPressed,
            values.colors.staticDark,
            values.colors.contentOnStatus
        )
        DsButton.Style.Success -> listOf(
            values.colors.success,
            values.colors.successPressed,
            values.colors.staticDark,
            values.colors.contentOnStatus
        )
        DsButton.Style.Warning -> listOf(
            values.colors.warning,
            values.colors.warningPressed,
            values.colors.staticDark,
            values.colors.contentOnStatus
        )
        DsButton.Style.Info -> listOf(
            values.colors.info,
            values.colors.infoPressed,
            values.colors.staticDark,
            values.brandColors.content
        )
    }

    // Stripe colour is index 2 and content is index 3, not the order they are passed in.
    DsButtonContent(
        icon = icon,
        contentDescription = contentDescription,
        disabledBackground = disabledBg,
        background = colors[0],
        pressedBackground = colors[1],
        disabledContent = disabledContent,
        content = colors[3],
        stripeColor = colors[2],
        onClick = onClick,
        modifier = modifier,
        loading = loading,
        loadingDescription = loadingDescription,
        enabled = enabled,
        size = size
    )
}
