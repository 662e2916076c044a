package app.graphql.adapters2

/**
 * The plaque color stop fragment that ColorStopAdapter reads and writes.
 */
data class PlaqueColor(
    val color: String,
    val opacity: Int?,
    val position: Double,
)
