/*
 * Plaque holds the data for one plaque. Five of its nested classes pair a __typename with a single
 * nested value, which is the shape ConditionAdapter reads from one object.
 */
package app.graphql.adapters2

/**
 * widgetsLevelIds may contain null entries. serviceMeta is never null, although several sibling
 * fields are nullable.
 */
data class Plaque(
    val plaqueId: String,
    val priority: Int,
    val widgetsLevelIds: List<String?>,
    val contentDescription: ContentDescription?,
    val condition: Condition,
    val displayRules: DisplayRules,
    val strictAction: StrictAction?,
    val metricContext: MetricContext?,
    val params: Params?,
    val seenContext: String?,
    val notification: Notification?,
    val serviceMeta: Map<String, String>
) {
    data class ContentDescription(
        val __typename: String,
        val plaqueContentDescription: PlaqueContentDescription
    )

    data class DisplayRules(
        val __typename: String,
        val plaqueDisplayRules: PlaqueDisplayRules
    )

    data class Condition(
        val __typename: String,
        val plaquePredicateTree: PlaquePredicateTree
    )

    data class StrictAction(
        val __typename: String,
        val strictPlaqueAction: StrictPlaqueAction
    )

    data class MetricContext(
        val __typename: String,
        val plaqueMetric: PlaqueMetric
    )

    /**
     * Unlike the other nested classes, Params has no __typename, and both of its Int fields may be
     * null.
     */
    data class Params(
        val showAfter: Int?,
        val closeAfter: Int?
    )

    /**
     * Both notification kinds are nullable, so either, both or neither may be present.
     */
    data class Notification(
        val __typename: String,
        val plaqueIconNotification: PlaqueIconNotification?,
        val plaqueCounterNotification: PlaqueCounterNotification?
    )
}
