/*
 * Holds the parsed plaque configuration: required lists of widgets, widget levels and plaques,
 * optional widget groups, an optional prefetch plaque and fallback plaque, and a required default
 * plaque. Each nested class pairs a GraphQL __typename with one fragment value.
 */
package app.graphql.adapters2

data class PlaqueDefinitions(
  val widgets: List<Widget>,
  val widgetGroups: List<WidgetGroup>?,
  val widgetsLevels: List<WidgetsLevel>,
  val elnetra: List<Plaque>,
  val prefetchPlaque: PrefetchPlaque?,
  val defaultPlaque: DefaultPlaque,
  val fallbackPlaque: FallbackPlaque?,
) {
  data class Widget(
    val __typename: String,
    val plaqueWidget: PlaqueWidget,
  )

  data class WidgetGroup(
    val __typename: String,
    val plaqueWidgetGroup: PlaqueWidgetGroup,
  )

  data class WidgetsLevel(
    val __typename: String,
    val plaqueWidgetsLevel: PlaqueWidgetsLevel,
  )

  /**
   * This nested Plaque shadows the top-level Plaque type. That is why the field names it with its
   * full package path.
   */
  data class Plaque(
    val __typename: String,
    val plaque: app.graphql.adapters2.Plaque,
  )

  data class PrefetchPlaque(
    val __typename: String,
    val plaque: app.graphql.adapters2.Plaque,
  )

  data class DefaultPlaque(
    val __typename: String,
    val plaque: app.graphql.adapters2.Plaque,
  )

  data class FallbackPlaque(
    val __typename: String,
    val plaque: app.graphql.adapters2.Plaque,
  )
}
