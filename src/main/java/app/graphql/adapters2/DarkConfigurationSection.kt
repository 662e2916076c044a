/*
 * Models a dark section configuration: a view type plus an optional list of possibly null typed
 * shortcut wrappers.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.SECTION_VIEW_TYPE

data class DarkConfigurationSectionFragment(
    val metaShortcuts: List<MetaShortcut?>?,
    val viewType: SECTION_VIEW_TYPE
) {

    data class MetaShortcut(
        val __typename: String,
        val darkConfigurationShortcutFragment: DarkConfigurationShortcutFragment
    )
}
