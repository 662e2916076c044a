/*
 * Holds a parsed overlay fragment as immutable data classes. Every top-level field may be null,
 * and the nested wrappers pair __typename with an embedded ColorFragment or
 * AttributedTextFragment.
 */
package app.graphql.adapters2

data class OverlayFragment(
    val text: String?,
    val textColor: String?,
    val textColors: TextColors?,
    val shape: String?,
    val imageUrl: String?,
    val background: Background?,
    val attributedText: AttributedText?,
) {

    data class TextColors(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    /**
     * Unlike the other nested types, this color may itself be null.
     */
    data class Background(
        val color: String?,
    )

    data class AttributedText(
        val __typename: String,
        val attributedTextFragment: AttributedTextFragment
    )
}
