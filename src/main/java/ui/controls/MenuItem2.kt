/*
 * Draws one full-width menu row with an optional icon (swapped for a loader while loading), a
 * title, an optional subtitle, and a trailing switch or check icon chosen by MenuItemState. The
 * same state sets the row's accessibility role and flags. Colors come from a SwitchItemColors
 * value built by defaultMenuItemColors or playerMenuItemColors. The private helpers resolve icon
 * and label colors: Default colors ignore state, while Player colors go through pickColor.
 */
package ui.controls

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Switch
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import app.theme.ColorPalettes
import app.theme.Theme
import app.ui.loader.LoaderContent
import com.lanvivan.core.icons.R
import com.lanvivan.core.ui.compose.utils.rippleClickable

@Composable
fun MenuItem(
    title: String,
    icon: Int? = null,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    colors: SwitchItemColors = defaultMenuItemColors(),
    enabled: Boolean = true,
    loading: Boolean = false,
    state: MenuItemState = MenuItemState.None,
    onClick: () -> Unit = {},
) {
    // Clicks are blocked while loading as well as when disabled. The background is applied before
    // the clickable so the ripple draws over it. Padding comes last, so the padding area is part
    // of the touch target.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .background(color = colors.background)
            .rippleClickable(
                enabled = enabled && !loading,
                onClick = onClick
            )
            .semantics(mergeDescendants = false) {
                // Each state maps to its own role: a plain button, a tab carrying the selected
                // flag, or a switch carrying its on or off state.
                when (state) {
                    is MenuItemState.None -> {
                        role = Role.Button
                    }
                    is MenuItemState.Selected -> {
                        selected = state.isSelected
                        role = Role.Tab
                    }
                    is MenuItemState.Toggle -> {
                        toggleableState = if (state.isChecked) ToggleableState.On else ToggleableState.Off
                        role = Role.Switch
                    }
                }
                // Only enabled feeds the disabled flag, so a loading row is not reported as
                // disabled even though it ignores clicks.
                if (!enabled) {
                    disabled()
                }
            }
            .padding(all = 16.dp)
    ) {
        if (icon != null) {
            // The icon color reacts only to the Selected flag; a Toggle row's isChecked never
            // changes it.
            val isSelected = (state as? MenuItemState.Selected)?.isSelected ?: false
            val iconColor = contentColor(colors = colors, checked = isSelected, enabled = enabled)
            // Loader and icon share a fixed 24dp slot, so switching between them does not shift
            // the text. The 21dp loader sits centred inside that slot.
            AnimatedContent(
                targetState = loading,
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(24.dp),
            ) { isLoading ->
                if (isLoading) {
                    LoaderContent(
                        strokeWidth = 1.8f.dp,
                        color = iconColor,
                        modifier = Modifier.size(21.dp)
                    )
                } else {
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        tint = iconColor
                    )
                }
            }
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(weight = 1f)
        ) {
            // The label reacts only to Toggle's isChecked. For example, with Player colors an
            // enabled Toggle(true) row gets an actionsPrimary title but a textColor icon.
            val isChecked = (state as? MenuItemState.Toggle)?.isChecked ?: false
            val textColor = labelColor(colors = colors, checked = isChecked, enabled = enabled)
            Text(
                text = title,
                style = Theme.typography.body,
                color = textColor,
            )

            if (subtitle != null) {
                // Padding of 2dp on an empty Spacer gives it 4dp of height between title and
                // subtitle.
                Spacer(modifier = Modifier.padding(2.dp))
                Text(
                    text = subtitle,
                    style = Theme.typography.caption,
                    color = textColor,
                )
            }
        }

        if (state is MenuItemState.Toggle) {
            // With a null onCheckedChange the Switch only displays state. Toggling happens through
            // the row's onClick, and the caller must flip isChecked itself.
            Switch(
                checked = state.isChecked,
                onCheckedChange = null,
                colors = colors.switchColors,
                modifier = Modifier
                    .testTag("SubscriptionBottomSheet_Switcher")
                    .padding(start = 12.dp)
            )
        }

        // The check icon appears only for a Selected state whose flag is true; Selected(false)
        // shows nothing.
        if (state is MenuItemState.Selected && state.isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check_circle_24),
                contentDescription = null,
                tint = colors.actionsPrimary,
                modifier = Modifier.padding(start = 12.dp)
            )
        }
    }

}

@Composable
fun defaultMenuItemColors(): SwitchItemColors {
    return SwitchItemColors.Default(
        background = Theme.colors.background,
        iconsDisabled = Theme.colors.textDisabled,
        actionsPrimary = Theme.colors.iconPrimary,
        textColor = Theme.colors.textPrimary,
        switchColors = Theme.switchColors
    )
}

@Composable
fun playerMenuItemColors(
    thumbColor: Color,
): SwitchItemColors {
    // Text and icon colors always come from the light palette whatever the active theme, and the
    // background is the caller's thumbColor. Switch colors still follow the theme.
    return SwitchItemColors.Player(
        background = thumbColor,
        iconsDisabled = ColorPalettes.getLightPalette().textDisabled,
        actionsPrimary = ColorPalettes.getLightPalette().iconPrimary,
        textColor = ColorPalettes.getLightPalette().textPrimary,
        switchColors = Theme.switchColors
    )
}

/**
 * Default colors give the icon actionsPrimary whatever the enabled or checked state.
 */
private fun contentColor(colors: SwitchItemColors, checked: Boolean, enabled: Boolean): Color = when (colors) {
    is SwitchItemColors.Default -> colors.actionsPrimary
    is SwitchItemColors.Player -> pickColor(colors, enabled, checked)
}

// Player colors depend on both the enabled and the checked state.
private fun pickColor(
    colors: SwitchItemColors.Player,
    enabled: Boolean,
    checked: Boolean
) = when {
    // The disabled check runs first, so enabled=false with checked=true still yields
    // iconsDisabled.
    !enabled -> colors.iconsDisabled
    checked -> colors.actionsPrimary
    else -> colors.textColor
}

/**
 * This matches contentColor except that Default colors give the label textColor instead of
 * actionsPrimary.
 */
private fun labelColor(colors: SwitchItemColors, checked: Boolean, enabled: Boolean): Color {
    return when (colors) {
        is SwitchItemColors.Default -> colors.textColor
        is SwitchItemColors.Player -> pickColor(colors, enabled, checked)
    }
}
