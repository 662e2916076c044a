/*
 * A toolbar action shown as a labelled button with a style, an enabled flag and a click handler.
 */
package com.yx360.design.compose.atoms

data class ToolbarButtonAction(
    val label: String,
    val enabled: Boolean = true,
    val variant: DsButton.Style,
    val onClick: () -> Unit) : DsToolbar.Action {
    override fun toString(): String =
        "Button(label=$label, enabled=$enabled, variant=$variant, onClick=$onClick)"
}
