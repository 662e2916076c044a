/*
 * Draws small circular status badges in four sizes. PresetStatus and OnlineStatus map their enum
 * value to a theme color and pass it to StatusBadge; PresetStatus also picks an icon sized to the
 * badge. StatusBadge draws an outer circle in the container color, a centered inner dot in the
 * status color, and an optional tinted icon inside the dot. StatusIndicator picks one of these
 * paths from the runtime type of its argument.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.icons.MinusOutlineSm
import app.icons.MinusOutlineXs
import app.icons.MinusOutlineXxs
import app.icons.QuestionOutlineSm
import app.icons.QuestionOutlineXs
import app.icons.QuestionOutlineXxs
import app.icons.TickOutlineSmIcon
import app.icons.TickOutlineXsIcon
import app.icons.TickOutlineXxs
import app.colors.DsTheme2 as DsTheme

@Composable
public fun OnlineStatus(
    preset: DsStatus.OnlineStatus,
    size: DsStatus.Size,
    modifier: Modifier,
) {
    // Colors are read from DsTheme during composition, so the badge follows whichever theme is
    // current.
    val statusColor = when (preset) {
        DsStatus.OnlineStatus.Online -> DsTheme.colors.statusOnline
        DsStatus.OnlineStatus.Away -> DsTheme.colors.statusAway
        DsStatus.OnlineStatus.Busy -> DsTheme.colors.statusBusy
    }
    // No icon is passed, so the inner dot is a plain filled circle, and the icon and container
    // colors come from the StatusBadge defaults.
    StatusBadge(
        size = size,
        modifier = modifier,
        statusColor = statusColor,
    )
}

@Composable
public fun PresetStatus(
    preset: DsStatus.Preset,
    size: DsStatus.Size,
    modifier: Modifier = Modifier,
) {
    val statusColor = when (preset) {
        DsStatus.Preset.Success -> DsTheme.colors.statusSuccess
        DsStatus.Preset.Danger -> DsTheme.colors.statusDanger
        DsStatus.Preset.Unknown -> DsTheme.colors.statusUnknown
    }
    // Xs and Sm share the smallest icon, and Md and Lg each get a larger one. For example, Danger
    // at Sm resolves to MinusOutlineXxs.
    val icon = when (preset) {
        DsStatus.Preset.Success -> when (size) {
            DsStatus.Size.Xs, DsStatus.Size.Sm -> DsTheme.elevations.TickOutlineXxs
            DsStatus.Size.Md -> DsTheme.elevations.TickOutlineXsIcon
            DsStatus.Size.Lg -> DsTheme.elevations.TickOutlineSmIcon
        }
        DsStatus.Preset.Danger -> when (size) {
            DsStatus.Size.Xs, DsStatus.Size.Sm -> DsTheme.elevations.MinusOutlineXxs
            DsStatus.Size.Md -> DsTheme.elevations.MinusOutlineXs
            DsStatus.Size.Lg -> DsTheme.elevations.MinusOutlineSm
        }
        DsStatus.Preset.Unknown -> when (size) {
            DsStatus.Size.Xs, DsStatus.Size.Sm -> DsTheme.elevations.QuestionOutlineXxs
            DsStatus.Size.Md -> DsTheme.elevations.QuestionOutlineXs
            DsStatus.Size.Lg -> DsTheme.elevations.QuestionOutlineSm
        }
    }
    // rememberVectorPainter turns the vector into a Painter that is kept across recompositions.
    StatusBadge(
        size = size,
        icon = rememberVectorPainter(icon),
        modifier = modifier,
        statusColor = statusColor,
    )
}

@Composable
public fun StatusIndicator(
    status: ThemeColors,
    size: DsStatus.Size,
    modifier: Modifier = Modifier,
) {
    // The first matching branch wins, so Preset and OnlineStatus values go to their own
    // composables, and only a ThemeColorSet is styled from its own fields.
    when (status) {
        is DsStatus.Preset -> PresetStatus(status, size, modifier)
        is DsStatus.OnlineStatus -> OnlineStatus(status, size, modifier)
        is ThemeColors.ThemeColorSet -> {
            // The shape is used directly as the painter and may be null. Accent tints the icon,
            // text fills the dot and background fills the outer circle. Each null color falls back
            // to its DsStatusDefaults value.
            val icon = status.shape
            val iconColor = status.accent ?: DsStatusDefaults.iconColor
            val statusColor = status.text ?: DsStatusDefaults.statusColor
            val containerColor = status.background ?: DsStatusDefaults.containerColor
            StatusBadge(
                size = size,
                icon = icon,
                modifier = modifier,
                iconColor = iconColor,
                statusColor = statusColor,
                containerColor = containerColor,
            )
        }
    }
}

@Composable
public fun StatusBadge(
    size: DsStatus.Size,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    iconColor: Color = DsStatusDefaults.iconColor,
    statusColor: Color = DsStatusDefaults.statusColor,
    containerColor: Color = DsStatusDefaults.containerColor,
) {
    // The outer diameter is fixed in dp for each size. For example, Md gives a 20.dp container
    // circle.
    val outerSize = when (size) {
        DsStatus.Size.Xs -> 10.dp
        DsStatus.Size.Sm -> 14.dp
        DsStatus.Size.Md -> 20.dp
        DsStatus.Size.Lg -> 28.dp
    }
    // The inner dot diameter comes from the theme's sizes, and contentAlignment centers the dot
    // inside the outer circle.
    val innerSize = when (size) {
        DsStatus.Size.Xs -> DsTheme.sizes.statusDotXs
        DsStatus.Size.Sm -> DsTheme.sizes.statusDotSm
        DsStatus.Size.Md -> DsTheme.sizes.statusDotMd
        DsStatus.Size.Lg -> DsTheme.sizes.statusDotLg
    }
    // Outer circle in the container color with a centered inner dot in the status color.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(outerSize)
            .background(containerColor),
        contentAlignment = Alignment.Center,
    ) {
        // The clip comes before the background, so the status color is drawn as a circle rather
        // than a square.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(innerSize)
                .background(statusColor),
            contentAlignment = Alignment.Center,
        ) {
            // Without an icon only the colored dot shows. With an icon, the null
            // contentDescription marks it as decorative for accessibility services.
            if (icon != null) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    tint = iconColor,
                )
            }
        }
    }
}
