/*
 * Holds a widget group: its id, widgets, display rules and typed properties, plus an optional
 * strict action and content description. Each nested class pairs a __typename with one fragment
 * value.
 */
package app.graphql.adapters2

/**
 * Only strictAction and contentDescription may be null. The other four properties are required.
 */
data class PlaqueWidgetGroup(
    val widgetGroupId: String,
    val widgets: List<PlaqueWidget>,
    val groupDisplayRules: GroupDisplayRules,
    val typedProperties: TypedProperties,
    val strictAction: StrictAction?,
    val contentDescription: ContentDescription?,
) {
    data class GroupDisplayRules(
        val __typename: String,
        val groupDisplayRules: app.graphql.adapters2.GroupDisplayRules,
    )
    data class TypedProperties(
        val __typename: String,
        val typedWidgetGroupProperties: ContentAlignmentData,
    )
    data class StrictAction(
        val __typename: String,
        val strictPlaqueAction: StrictPlaqueAction,
    )
    data class ContentDescription(
        val __typename: String,
        val plaqueContentDescription: PlaqueContentDescription
    )
}
