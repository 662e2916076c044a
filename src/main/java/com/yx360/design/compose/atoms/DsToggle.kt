/*
 * Wraps the Material 3 Switch with theme colors, a pressed-state track tint, an empty thumb
 * content and accessibility semantics. A remembered interaction source is handed to the Switch, so
 * collectIsPressedAsState observes its presses and the color set is rebuilt whenever the pressed
 * state flips. Disabled colors copy the enabled, unpressed ones, and a disabled toggle is dimmed
 * only by the alpha modifier. Toggling is reported through onSelectedChange; the visual state
 * follows only the selected value the caller passes back.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.colors.DISABLED
import app.colors.DsTheme2 as DsTheme

@Composable
fun DsToggle(
    selected: Boolean,
    onSelectedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null
) {
    // Remembered so the same source survives recomposition; the Switch emits presses into it and
    // pressed reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()

    // Held in a local because the enabled-unpressed unchecked track and the disabled unchecked
    // track both use it.
    val uncheckedTrack = DsTheme.colors.toggleTrack
    val colors = SwitchDefaults.colors(
        checkedThumbColor = DsTheme.colors.toggleThumb,
        checkedTrackColor = if (pressed) DsTheme.brandColors.pressed else DsTheme.brandColors.main,
        checkedBorderColor = DsTheme.fixedColors.toggleDecoration,
        checkedIconColor = DsTheme.fixedColors.toggleDecoration,
        uncheckedThumbColor = DsTheme.colors.toggleThumb,
        uncheckedTrackColor = if (pressed) DsTheme.colors.toggleTrackPressed else uncheckedTrack,
        uncheckedBorderColor = DsTheme.fixedColors.toggleDecoration,
        uncheckedIconColor = DsTheme.fixedColors.toggleDecoration,
        disabledCheckedThumbColor = DsTheme.colors.toggleThumb,
        disabledCheckedTrackColor = DsTheme.brandColors.main,
        disabledCheckedBorderColor = DsTheme.fixedColors.toggleDecoration,
        disabledCheckedIconColor = DsTheme.fixedColors.toggleDecoration,
        disabledUncheckedThumbColor = DsTheme.colors.toggleThumb,
        disabledUncheckedTrackColor = uncheckedTrack,
        disabledUncheckedBorderColor = DsTheme.fixedColors.toggleDecoration,
        disabledUncheckedIconColor = DsTheme.fixedColors.toggleDecoration
    )

    // A non-null thumbContent makes Material 3 draw the thumb at its full size in both states; the
    // Spacer itself shows nothing.
    Switch(
        checked = selected,
        onCheckedChange = onSelectedChange,
        modifier = (if (enabled) modifier else modifier.alpha(DsTheme.opacity.DISABLED)).semantics {
            // The description is set only when one is given; otherwise nothing is added here.
            if (contentDescription != null) this.contentDescription = contentDescription
            role = Role.Switch
            // Marks the node disabled in semantics in addition to the enabled flag passed to
            // Switch.
            if (!enabled) disabled()
        },
        thumbContent = { Spacer(Modifier.size(DsTheme.sizes.toggleThumbSize)) },
        enabled = enabled,
        colors = colors,
        interactionSource = interactionSource
    )
}
