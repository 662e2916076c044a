/*
 * Closed set of panel error cases, each a data class holding the identifiers needed to report it.
 * Because the interface is sealed, a when over these cases can be exhaustive.
 */
package panel

internal sealed interface PanelError {
    data class DarkShortcutNotFound(
        val widgetType: String,
        val shortcutId: String
    ) : PanelError

    data class OverlayNotFound(
        val widgetType: String?,
        val shortcutId: String,
        val shape: String,
        val shortcutTypeName: String,
        val isLight: Boolean
    ) : PanelError

    data class DarkSectionNotFound(
        val sectionType: String
    ) : PanelError

    /**
     * Most fields default to null so callers pass only what applies; name, parentTypeName and
     * isLight must always be given.
     */
    data class InvalidProperty(
        val widgetType: String? = null,
        val shortcutId: String? = null,
        val overlayShape: String? = null,
        val name: String,
        val value: String? = null,
        val itemsCount: Int? = null,
        val parentTypeName: String,
        val isLight: Boolean
    ) : PanelError
}
