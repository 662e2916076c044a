/*
 * Models styled text whose properties block is optional. When present, textColor stays nullable
 * while id, text and both style flags are required.
 */
package app.graphql.adapters2

data class StyledTextFragment(
    val __typename: String,
    val onStyledTextProperties: OnStyledTextProperties?,
) {
    data class OnStyledTextProperties(
        val id: String,
        val text: String,
        val textColor: TextColor?,
        val isBold: Boolean,
        val isItalic: Boolean,
    )

    data class TextColor(
        val __typename: String,
        val colorFragment: ColorFragment,
    )
}
