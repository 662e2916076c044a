/*
 * Holds one widgets level of a plaque: an id, a list of elements, display rules, and an optional
 * content description and strict action. Each nested class pairs a __typename with one fragment
 * value, the same pairing the adapters in this package read and write.
 */
package app.graphql.adapters2

data class PlaqueWidgetsLevel(
    val widgetsLevelId: String,
    val contentDescription: ContentDescription?,
    val elements: List<Element>,
    val displayRules: DisplayRules,
    val strictAction: StrictAction?,
) {
    data class StrictAction(
        val __typename: String,
        val strictPlaqueAction: StrictPlaqueAction,
    )

    data class Element(
        val __typename: String,
        val plaqueLevelElement: Widget,
    )

    data class DisplayRules(
        val __typename: String,
        val plaqueDisplayRules: PlaqueDisplayRules,
    )

    data class ContentDescription(
        val __typename: String,
        val plaqueContentDescription: PlaqueContentDescription,
    )
}
