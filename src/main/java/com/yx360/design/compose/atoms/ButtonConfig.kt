package com.yx360.design.compose.atoms

/**
 * Represents the configuration for a button component in the design system.
 *
 * @property title The text content of the button.
 * @property style Defines the visual styling (e.g., Primary, Secondary) using [DsButton.Style].
 * @property onClick The lambda to be executed when the button is clicked.
 */
data class ButtonConfig(
    val title: String,
    val style: DsButton.Style,
    val onClick: () -> Unit
)
