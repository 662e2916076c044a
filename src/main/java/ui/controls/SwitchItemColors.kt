/*
 * Defines the color set a switch row uses: background, disabled icon, primary action and text
 * colors, plus the switch's own colors. The two data variants, Default and Player, carry the same
 * fields. Callers can branch on the variant and still read every color through the shared base
 * properties.
 */
package ui.controls

import androidx.compose.material.SwitchColors
import androidx.compose.ui.graphics.Color

sealed class SwitchItemColors(
    open val background: Color,
    open val iconsDisabled: Color,
    open val actionsPrimary: Color,
    open val textColor: Color,
    open val switchColors: SwitchColors
) {
    data class Default(
        override val background: Color,
        override val iconsDisabled: Color,
        override val actionsPrimary: Color,
        override val textColor: Color,
        override val switchColors: SwitchColors
    ) : SwitchItemColors(
        background,
        iconsDisabled,
        actionsPrimary,
        textColor,
        switchColors
    )

    data class Player(
        override val background: Color,
        override val iconsDisabled: Color,
        override val actionsPrimary: Color,
        override val textColor: Color,
        override val switchColors: SwitchColors
    ) : SwitchItemColors(
        background,
        iconsDisabled,
        actionsPrimary,
        textColor,
        switchColors
    )
}
