package app.graphql.adapters2

/**
 * The plaque indent fragment (one inset per side) that AudioBookAdapter reads and writes.
 */
data class PlaqueIndent(
    val left: Int,
    val right: Int,
    val top: Int,
    val bottom: Int,
)
