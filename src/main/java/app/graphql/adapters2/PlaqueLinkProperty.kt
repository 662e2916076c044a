/*
 * Holds a link string and its description, which wraps a PlaqueTextProperty with its __typename.
 */
package app.graphql.adapters2

data class PlaqueLinkProperty(
    val description: Description,
    val link: String,
) {
    data class Description(
        val __typename: String,
        val plaqueTextProperty: PlaqueTextProperty,
    )
}
