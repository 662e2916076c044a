/*
 * Carries condition flags, templates, per-switch states and a fallback switch state.
 */
package app.plaque7

data class PlaqueExternalContext(
    val conditionValues: Map<String, Boolean>,
    val templates: Map<String, String>,
    val switchesStates: Map<String, Boolean>,
    val defaultSwitchState: Boolean
)
