/*
 * Builds the ordered list of shortcut actions from a light shortcut and an optional dark one,
 * pairing each light action with the dark action at the same index. Both colors of each action
 * come from that pair through ThemedColorMapper, and the GraphQL action type is mapped to the
 * panel ActionType.
 */
package webview.mapper

import com.yandex.plus.home.repository.api.model.panel.ActionType
import com.yandex.plus.home.repository.api.model.panel.ShortcutAction

internal class ShortcutMapper constructor(
    private val colorCompatMapper: ThemedColorMapper
) {
    /**
     * Any GraphQL type other than the three listed, including none, maps to UNKNOWN.
     */
    private fun toActionType(type: com.yandex.plus.core.graphql.type.ActionType): ActionType =
        when (type) {
            com.yandex.plus.core.graphql.type.ActionType.currentWindow -> ActionType.CURRENT_WINDOW
            com.yandex.plus.core.graphql.type.ActionType.popup -> ActionType.POPUP
            com.yandex.plus.core.graphql.type.ActionType.newWindow -> ActionType.NEW_WINDOW
            else -> ActionType.UNKNOWN
        }

    fun buildShortcutActions(
        lightShortcutFragment: app.graphql.adapters2.ShortcutFragment,
        darkShortcut: app.graphql.adapters2.DarkShortcutFragment?,
        hasShortcutAction: Boolean
    ): List<ShortcutAction> = ArrayList<ShortcutAction>().apply {
        // With hasShortcutAction false, every light action is kept in light-list order, so a none
        // action appears with type UNKNOWN.
        lightShortcutFragment.actions.forEachIndexed { index, data ->
            val action = data.actionFragment
            // A missing or shorter dark list leaves darkAction null, so the color mapper gets only
            // the light action for that index.
            val darkAction = darkShortcut?.actions?.getOrNull(index)?.actionFragment

            // When the flag is set, actions of type "none" are skipped
            if (!hasShortcutAction ||
                action.actionType != com.yandex.plus.core.graphql.type.ActionType.none
            ) {
                // A missing text, url or deeplink becomes an empty string.
                add(
                    ShortcutAction(
                        title = action.text ?: "",
                        textColor = colorCompatMapper.colorFromActionGraphPair(
                            action,
                            darkAction
                        ),
                        url = action.url ?: "",
                        deeplink = action.deeplink ?: "",
                        actionType = toActionType(action.actionType),
                        backgroundColor = colorCompatMapper.colorFromActionPair(
                            action,
                            darkAction
                        )
                    )
                )
            }
        }
    }
}
