package app.graphql.adapters2

/**
 * The object that MetricsAdapter reads and writes.
 */
data class PlaqueMetric(
    val metrics: List<NameValuePair>?,
) {

    data class NameValuePair(
        val name: String,
        val value: String,
    )
}
