/*
 * Immutable GraphQL fragment data for a gradient: a list of colour stops, each pairing a hex
 * colour fragment with a location, plus optional linear or radial details.
 */
package app.graphql.adapters2

/**
 * onLinearGradient and onRadialGradient are both nullable, so neither shape is guaranteed.
 */
data class GradientFragment(
    val __typename: String,
    val colors: List<Color>,
    val onLinearGradient: OnLinearGradient?,
    val onRadialGradient: OnRadialGradient?,
) {
    data class Color(
        val hexColor: HexColor,
        val location: Double,
    )

    data class HexColor(
        val __typename: String,
        val hexColorFragment: HexColorFragment,
    )

    data class OnLinearGradient(
        val angle: Double,
    )

    data class OnRadialGradient(
        val relativeCenter: RelativeCenter,
        val relativeRadius: RelativeRadius,
    )

    data class RelativeCenter(
        val x: Double,
        val y: Double,
    )

    data class RelativeRadius(
        val x: Double,
        val y: Double,
    )
}
