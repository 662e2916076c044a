package app.graphql.adapters2

/**
 * The period fragment: one duration value, kept as the raw scalar.
 */
data class PeriodData(
    val period: Any,
)
