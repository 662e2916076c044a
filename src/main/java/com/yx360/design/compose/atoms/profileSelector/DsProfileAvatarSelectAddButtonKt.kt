/*
 * Draws a circular, clickable icon button whose fill switches to the theme's pressed background
 * while it is held. One remembered interaction source is shared by the press-state read and the
 * clickable modifier, so the color swap and the ripple follow the same touches. The icon's
 * accessibility label comes from a localized add-account string.
 */
package com.yx360.design.compose.atoms.profileSelector

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import com.yx360.design.compose.atoms.DsAvatar
import app.colors.DsString
import app.colors.DsTheme2 as DsTheme

@Composable
fun DsProfileAvatarSelectAddButton(
    imageVector: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = DsAvatar.Size.M28.value,
) {
    // remember keeps one source across recompositions; a fresh source each time would lose the
    // pressed state that clickable reports to it.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val surfaceColor = if (isPressed) {
        DsTheme.colors.backgroundPressed
    } else {
        DsTheme.colors.background
    }

    // Clip comes first, so both the background fill and the ripple stay inside the circle; size
    // follows the caller's modifier and defaults to the M28 avatar size.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clip(CircleShape)
            .background(color = surfaceColor)
            .size(size)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
    ) {
        // No description in inspection mode (previews); otherwise a localized label.
        val contentDescription = if (LocalInspectionMode.current) {
            null
        } else {
            DsString.addAccountDescription()
        }
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
        )
    }
}
