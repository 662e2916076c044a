/*
 * Carries string condition values, templates and named switch states, all empty by default, plus a
 * default switch state of false.
 */
package app.plaque4

data class PlusPlaqueExternalContext(
    val conditionValues: Map<String, String> = emptyMap(),
    val templates: Map<String, String> = emptyMap(),
    val switchesStates: Map<String, Boolean> = emptyMap(),
    val defaultSwitchState: Boolean = false,
)
