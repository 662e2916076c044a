package app.graphql.adapters2

/**
 * The object that TypenameNestedAdapter reads and writes.
 */
data class Period(
    val __typename: String,
    val period: PeriodData,
)
