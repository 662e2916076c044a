package app.graphql.adapters2

/**
 * The object that MetricsAdapter reads and writes.
 */
internal data class PlaqueMetric(
    val metrics: List<NameValuePairFragment>?,
)
