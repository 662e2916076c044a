package webview.mapper

internal class ActionGroupMapper {

    /**
     * Dark overlays are grouped by shape like the light ones, the keys callers look both up by; an
     * overlay without a shape goes under the empty key.
     */
    fun groupOverlayByType(
        shortcutAction: app.graphql.adapters2.DarkShortcutFragment?
    ): Map<String, List<app.graphql.adapters2.ColorContainer>> =
        shortcutAction?.commonOverlays?.groupBy(
            keySelector = { it.darkOverlayFragment.shape.orEmpty() },
            valueTransform = { it.darkOverlayFragment }
        ) ?: emptyMap()

    /**
     * A null overlay list gives an empty map; order within each group follows the source list.
     */
    fun groupShortcutsByType(
        shortcutFragment: app.graphql.adapters2.ShortcutFragment
    ): Map<String, List<app.graphql.adapters2.OverlayFragment>> =
        shortcutFragment.commonOverlays?.groupBy(
            keySelector = { it.overlayFragment.shape.orEmpty() },
            valueTransform = { it.overlayFragment }
        ) ?: emptyMap()

}
