package ui.controls

/**
 * What a MenuItem row shows at its end and reports to accessibility: a plain button, a selectable
 * row (check mark when selected) or an on/off switch.
 */
sealed class MenuItemState {
    data object None : MenuItemState()

    data class Selected(val isSelected: Boolean) : MenuItemState()

    data class Toggle(val isChecked: Boolean) : MenuItemState()
}
