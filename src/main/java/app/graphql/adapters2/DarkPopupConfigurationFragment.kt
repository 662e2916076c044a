/*
 * Plain data classes for a dark popup configuration: a list of popups, each holding an optional
 * text color, background and overlay list plus a required button list. Button2, Action2 and
 * Background2 override toString, so their printed names drop the trailing 2 that the data class
 * default would show.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.ActionType

data class DarkPopupConfigurationFragment(
        val popups: List<Popup>
) {
    data class Popup(
            val textColor: String?,
            val background: Background2?,
            val commonOverlays: List<CommonOverlay>?,
            val buttons: List<Button2>
    )

    data class CommonOverlay(
            val __typename: String,
            val darkConfigurationOverlayFragment: DarkConfigurationOverlay
    )

    data class Button2(
            val textColor: String?,
            val backgroundColor: String?,
            val action: Action2?
    ) {
        override fun toString(): String =
                "Button(textColor=$textColor, backgroundColor=$backgroundColor, action=$action)"
    }

    data class Action2(
            val actionType: ActionType
    ) {
        override fun toString(): String = "Action(actionType=$actionType)"
    }

    data class Background2(
            val color: String?
    ) {
        override fun toString(): String = "Background(color=$color)"
    }
}
