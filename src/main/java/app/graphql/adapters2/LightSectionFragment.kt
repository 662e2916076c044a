package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.SECTION_VIEW_TYPE

/**
 * A light configuration section as SectionAdapter reads it: shortcuts and hasHeavyShortcuts may be
 * absent; each shortcut is read by RadialWrapperAdapter.
 */
data class LightSectionFragment(
    val id: String,
    val name: String,
    val viewType: SECTION_VIEW_TYPE,
    val shortcuts: List<LightSectionItem>?,
    val hasHeavyShortcuts: Boolean?,
) {
    data class LightSectionItem(
        val __typename: String,
        val shortcutFragment: ShortcutFragment,
    )
}
