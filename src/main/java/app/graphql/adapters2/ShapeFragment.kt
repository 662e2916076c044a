package app.graphql.adapters2

/**
 * The plaque gradient point fragment that ShapeFragmentAdapter reads and writes.
 */
data class ShapeFragment(
    val x: Double,
    val y: Double,
)
