/*
 * Holds one plaque property as a __typename plus three nullable branches for a text, link or image
 * property. Each branch pairs its own __typename with the fragment data for that kind.
 */
package app.graphql.adapters2

data class PlaqueProperty(
    val __typename: String,
    val onTaxiATTextProperty: OnTaxiATTextProperty?,
    val onTaxiATLinkProperty: OnTaxiATLinkProperty?,
    val onTaxiATImageProperty: OnTaxiATImageProperty?,
) {
    data class OnTaxiATTextProperty(
        val __typename: String,
        val plaqueTextProperty: PlaqueTextProperty,
    )

    data class OnTaxiATLinkProperty(
        val __typename: String,
        val plaqueLinkProperty: PlaqueLinkProperty,
    )

    data class OnTaxiATImageProperty(
        val __typename: String,
        val plaqueImageProperty: ImageStyle,
    )
}
