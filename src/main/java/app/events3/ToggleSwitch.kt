/*
 * Pairs a widget id with the on or off state requested for it.
 */
package app.events3

data class ToggleSwitch(
    val widgetId: String,
    val turnOn: Boolean,
)
