/*
 * Holds a configuration section: its view type and two nullable lists, metaShortcuts and
 * shortcuts, whose elements share one shape, a __typename plus a ConfigurationShortcutFragment.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.SECTION_VIEW_TYPE

data class ConfigurationSectionFragment(
    val metaShortcuts: List<MetaShortcut>?,
    val shortcuts: List<Shortcut>?,
    val viewType: SECTION_VIEW_TYPE,
) {
    data class MetaShortcut(
        val __typename: String,
        val configurationShortcutFragment: ConfigurationShortcutFragment
    )

    data class Shortcut(
        val __typename: String,
        val configurationShortcutFragment: ConfigurationShortcutFragment
    )
}
