/*
 * A closed set of button behaviours, so a when over ButtonType needs no else branch.
 */
package accounts

import com.yx360.design.compose.atoms.DsBadge.Variant

sealed class ButtonType {
    data object Default : ButtonType()

    data class SelectedText(val text: String) : ButtonType()

    data class Toggle(val isSelected: Boolean, val isEnabled: Boolean) : ButtonType()

    /**
     * Only this case carries a counter, which may be null, plus a DsBadge Variant.
     */
    data class RadioWithBadge(
        val isSelected: Boolean,
        val isEnabled: Boolean,
        val counter: Int?,
        val variant: Variant,
    ) : ButtonType()
}
