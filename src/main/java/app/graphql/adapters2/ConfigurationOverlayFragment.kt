/*
 * Immutable holder for an overlay's text, shape and colour settings, with nested types for a
 * text-colour fragment, a background colour and attributed text.
 */
package app.graphql.adapters2

data class ConfigurationOverlayFragment(
    val text: String?,
    val shape: String?,
    val textColor: String?,
    val textColors: TextColors?,
    val background: Background?,
    val attributedText: AttributedText?,
) {
    data class TextColors(
        val __typename: String,
        val colorFragment: ColorFragment
    )
    data class Background(
        val color: String?
    )

    /**
     * The list may contain null entries, so code reading items has to handle a null element.
     */
    data class AttributedText(
        val items: List<Item?>
    )

    data class Item(
        val __typename: String,
        val onTextProperties: OnTextProperties?
    )

    data class OnTextProperties(
        val name: String,
        val text: String
    )

}
