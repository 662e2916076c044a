/*
 * Closed set of UI actions, each carrying an action context string; variants add a deeplink, a
 * service-specific type with string items, or a widget id to toggle.
 */
package ui.action

sealed interface UiAction {
    val actionContext: String

    data class JustInteract(
        override val actionContext: String,
    ) : UiAction

    data class Deeplink(
        override val actionContext: String,
        val deeplink: String,
    ) : UiAction

    data class ServiceSpecific(
        override val actionContext: String,
        val type: String,
        val items: Map<String, String>,
    ) : UiAction

    data class ToggleSwitch(
        override val actionContext: String,
        val widgetId: String,
    ) : UiAction
}
