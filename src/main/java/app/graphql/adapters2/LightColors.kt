package app.graphql.adapters2

/**
 * The object that NodeAdapter reads and writes.
 */
internal data class LightColors(
    val typename: String,
    val colorFields: AvailabilityFragment.State2,
)
