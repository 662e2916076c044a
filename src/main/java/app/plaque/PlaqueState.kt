/*
 * Pairs a plaque id with an untyped, nullable payload as one value.
 */
package app.plaque

internal data class PlaqueState(
    val plaqueId: String,
    val payload: Any?,
)
