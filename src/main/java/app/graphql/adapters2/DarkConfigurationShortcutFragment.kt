/*
 * Holds a parsed shortcut fragment as nested immutable data classes. textStyle, background and
 * commonOverlays may be null, but actions is always a non-null list. Nested types that carry
 * __typename pair it with an embedded fragment value such as ColorFragment or
 * DarkConfigurationOverlay.
 */
package app.graphql.adapters2

data class DarkConfigurationShortcutFragment(
    val textStyle: TextStyle?,
    val background: Background?,
    val commonOverlays: List<CommonOverlay>?,
    val actions: List<Action>,
) {

    data class TextStyle(
        val color: String,
    )

    data class Background(
        val color: String,
        val colors: Colors
    )

    data class Colors(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    data class CommonOverlay(
        val __typename: String,
        val darkConfigurationOverlayFragment: DarkConfigurationOverlay
    )

    data class Action(
        val __typename: String,
        val onAction: OnAction
    )

    /**
     * Only this field is kept for an action, and it may be null.
     */
    data class OnAction(
        val backgroundColors: BackgroundColors?
    )

    data class BackgroundColors(
        val __typename: String,
        val colorFragment: ColorFragment
    )

}
