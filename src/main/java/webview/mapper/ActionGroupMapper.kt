package webview.mapper

internal class ActionGroupMapper {

    /**
     * Dark overlays are grouped by typename and light overlays by shape, so the keys of the two
     * maps are not comparable.
     */
    fun groupOverlayByType(
        shortcutAction: app.graphql.adapters2.DarkShortcutFragment?
    ): Map<String, List<app.graphql.adapters2.DarkOverlayFragment>> =
        shortcutAction?.commonOverlays?.groupBy(
            keySelector = { it.darkOverlayFragment.typename },
            valueTransform = { it.darkOverlayFragment }
        ) ?: emptyMap()

    /**
     * A null overlay list gives an empty map; order within each group follows the source list.
     */
    fun groupShortcutsByType(
        shortcutFragment: app.graphql.adapters2.ShortcutFragment
    ): Map<String, List<app.graphql.adapters2.OverlayFragment>> =
        shortcutFragment.commonOverlays?.groupBy(
            keySelector = { it.overlayFragment.shape },
            valueTransform = { it.overlayFragment }
        ) ?: emptyMap()

}
