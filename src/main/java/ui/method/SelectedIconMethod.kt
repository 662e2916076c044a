/*
 * Selected-icon item holding one URL; with no equals override, it compares by reference.
 */
package ui.method

class SelectedIconMethod(
    private val selectedIconUrl: String,
) : DivItemBase("select_method_icon_selected_view")
