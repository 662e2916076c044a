package app.graphql.adapters2

/**
 * A dark overlay fragment (what TextStyleAdapter reads): every field is nullable; the text colors,
 * background and attributed text are read by TypedContentAdapter, ColorAdapter7 and
 * TypenameRichTextAdapter2.
 */
data class ColorContainer(
    val text: String?,
    val textColor: String?,
    val textColors: TypedTextColor?,
    val shape: String?,
    val imageUrl: String?,
    val background: TextBackground?,
    val attributedText: AttributedText?,
) {
    data class TypedTextColor(
        val __typename: String,
        val colorFragment: ColorFragment,
    )

    data class TextBackground(
        val color: String?,
    )

    data class AttributedText(
        val __typename: String,
        val attributedTextFragment: AttributedTextFragment,
    )
}
