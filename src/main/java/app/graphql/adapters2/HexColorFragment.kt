package app.graphql.adapters2

/**
 * The object that HexValueAdapter reads and writes.
 */
data class HexColorFragment(
    val a: Double,
    val hex: String,
)
