/*
 * Immutable GraphQL fragment data for a shortcut. The id, name and list of actions are always
 * present, while the icon, texts, text style, background, overlays and additionalData are
 * nullable.
 */
package app.graphql.adapters2

data class ShortcutFragment(
    val __typename: String,
    val id: String,
    val name: String,
    val actions: List<Action>,
    val iconUrl: String?,
    val title: String?,
    val subtitle: String?,
    val textStyle: TextStyle?,
    val background: Background?,
    val commonOverlays: List<CommonOverlay>?,
    val additionalData: String?,
) {
    data class Action(
        val __typename: String,
        val actionFragment: ActionFragment,
    )

    /**
     * Inside a background, color and colors are required and only imageUrl may be null.
     */
    data class Background(
        val color: String,
        val colors: Colors,
        val imageUrl: String?,
    )

    data class Colors(
        val __typename: String,
        val colorFragment: ColorFragment,
    )

    data class CommonOverlay(
        val __typename: String,
        val overlayFragment: OverlayFragment,
    )

    data class TextStyle(
        val color: String,
    )
}
