/*
 * Holds a shortcut's display data as nested immutable values. The nullable properties may be
 * absent, while id, name, actions and each background's colors must be present.
 */
package app.graphql.adapters2

data class DarkShortcutFragment(
    val id: String,
    val name: String,
    val iconUrl: String?,
    val actions: List<Action>,
    val textStyle: TextStyle?,
    val background: Background?,
    val commonOverlays: List<CommonOverlay>?,
    val additionalData: String?
) {
    /**
     * Pairs a GraphQL __typename with the fragment data read for that object, as Colors and
     * CommonOverlay also do.
     */
    data class Action(
        val __typename: String,
        val actionFragment: ActionFragment
    )

    data class TextStyle(
        val color: String
    )

    data class Background(
        val color: String,
        val colors: Colors,
        val imageUrl: String?
    )

    data class Colors(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    data class CommonOverlay(
        val __typename: String,
        val darkOverlayFragment: ColorContainer
    )

}
