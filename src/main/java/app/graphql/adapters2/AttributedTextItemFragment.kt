/*
 * Pairs a __typename with optional onTextProperties holding name and text.
 */
package app.graphql.adapters2

data class AttributedTextItemFragment(
    val __typename: String,
    val onTextProperties: OnTextProperties?
) {
    data class OnTextProperties(
        val name: String,
        val text: String
    )
}
