/*
 * Pairs a __typename with optional onTextIconProperties carrying id, url and fallbackText.
 */
package app.graphql.adapters2

data class TextIconFragment(
    val __typename: String,
    val onTextIconProperties: OnTextIconProperties?
) {
    data class OnTextIconProperties(
        val id: String,
        val url: String,
        val fallbackText: String
    )
}
