/*
 * Turns a style variant into a set of colours and draws a square, rounded icon button with them.
 * DsButtonIcon picks the background, pressed background, stripe and content colours for each
 * style. It passes them to DsButtonContent, which owns the interaction source and derives a
 * Disabled, Pressed or Default state from the press holder and the enabled flag. That state
 * chooses the fill and the icon tint. While loading, clicks are turned off and a translucent
 * stripe layer is drawn over the icon.
 */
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
import androidx.compose.ui.graphics.compositeOver
import app.colors.DsTheme2
import app.colors.pressed
import interaction.ButtonPressStateHolder
import interaction.disabledSemantics
import com.yx360.design.compose.atoms.DsThemeValues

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
    // The same source goes to the press-state holder and to clickable, so the presses that
    // clickable records are what drive pressState's isPressed and scale.
    val source = remember { MutableInteractionSource() }
    val pressState by ButtonPressStateHolder(source)

    // Disabled is checked first, so a press still held when enabled turns false yields Disabled.
    // Keyed on both inputs so it recomputes when either changes. Loading does not enter this
    // state, so a loading button keeps its Default fill.
    val state = remember(pressState.isPressed, enabled) {
        when {
            !enabled -> DsButton.State.Disabled
            pressState.isPressed -> DsButton.State.Pressed
            else -> DsButton.State.Default
        }
    }

    // Lg takes the theme's icon size while Md and Sm both use size20, so those two differ only in
    // the button height below.
    val iconSize = remember(size) {
        when (size) {
            DsButton.Size.Lg -> DsTheme2.sizes.icon
            DsButton.Size.Md -> DsTheme2.sizes.size20
            DsButton.Size.Sm -> DsTheme2.sizes.size20
        }
    }

    // This value goes into size(), which makes the button a square with this side, e.g. Sm gives a
    // small-by-small box.
    val height = when (size) {
        DsButton.Size.Lg -> DsTheme2.sizes.large
        DsButton.Size.Md -> DsTheme2.sizes.medium
        DsButton.Size.Sm -> DsTheme2.sizes.small
    }


    // scale comes first so the press shrink covers the whole drawn button, and clip precedes
    // background so the fill takes the rounded shape. indication is null, so the only press
    // feedback is the scale and the pressed fill, and clicks are refused while loading even when
    // enabled is true.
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
        // Only the Disabled state changes the tint, so a pressed button keeps its normal content
        // colour.
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = if (state == DsButton.State.Disabled) disabledContent else content,
        )
        // The stripes are drawn after the icon so they sit on top of it. matchParentSize fills the
        // box without changing its measured size, and the stripe colour is reduced to 12% alpha.
        if (loading) {
            ButtonLoadingStripes(
                color = stripeColor.copy(alpha = 0.12f),
                modifier = Modifier.matchParentSize()
            )
        }
    }
}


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
    val colors = DsTheme2.colors
    val brandColors = DsTheme2.brandColors
    // The stripes' dark colour is the same in both themes.
    val staticDark = Color.Black

    // These two colours are the same for every variant and do not come from the per-variant list.
    val disabledBg = colors.neutralBackground
    val disabledContent = colors.textSecondary

    // Per variant: background, pressed background, loading stripe color, content color
    val variantColors = when (variant) {
        DsButton.Style.Brand -> listOf(
            brandColors.brand,
            brandColors.pressed,
            staticDark,
            brandColors.onBrand
        )
        DsButton.Style.Neutral -> listOf(
            colors.neutral,
            colors.neutral.pressed(),
            staticDark,
            colors.textPrimary
        )
        // Contrast is the only variant whose stripe colour is not black; it uses onPrimary, the
        // same colour as its icon.
        DsButton.Style.Contrast -> listOf(
            colors.contrast,
            colors.contrast.pressed(),
            colors.onPrimary,
            colors.onPrimary
        )
        // The default and pressed fills are the same colour here, so a press shows only as the
        // scale change.
        DsButton.Style.StaticLight -> listOf(
            colors.staticLight,
            colors.staticLight,
            staticDark,
            staticDark
        )
        DsButton.Style.Danger -> listOf(
            colors.danger,
            colors.danger.pressed(),
            staticDark,
            colors.onDanger
        )
        DsButton.Style.Success -> listOf(
            colors.success,
            colors.success.pressed(),
            staticDark,
            colors.onDanger
        )
        DsButton.Style.Warning -> listOf(
            colors.warning,
            colors.warning.pressed(),
            staticDark,
            colors.onDanger
        )
        DsButton.Style.Info -> listOf(
            colors.info,
            colors.info.pressed(),
            staticDark,
            brandColors.onBrand
        )
    }

    // The indexes follow the list order background, pressed, stripe, content, so the stripe is
    // index 2 and the content is index 3. Reordering any list entry would silently swap colours.
    DsButtonContent(
        icon = icon,
        contentDescription = contentDescription,
        disabledBackground = disabledBg,
        background = variantColors[0],
        pressedBackground = variantColors[1],
        disabledContent = disabledContent,
        content = variantColors[3],
        stripeColor = variantColors[2],
        onClick = onClick,
        modifier = modifier,
        loading = loading,
        loadingDescription = loadingDescription,
        enabled = enabled,
        size = size
    )
}

/** A pressed fill: the colour under the theme's pressed overlay (12% black). */
private fun Color.pressed(): Color = Color.Black.copy(alpha = DsTheme2.opacity.pressed).compositeOver(this)
