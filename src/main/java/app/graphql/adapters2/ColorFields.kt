/*
 * Immutable holders for a color from a GraphQL response: ColorFields keeps the __typename string
 * and four nullable slots, for an RGBA color, a named design color with an RGBA fallback, a linear
 * gradient and a radial gradient. The nested classes hold each shape's fields, with angles, stop
 * locations and relative center and radius as doubles.
 */
package app.graphql.adapters2

data class ColorFields(
    val __typename: String,
    val onCheckoutRgbaColor: OnCheckoutRgbaColor?,
    val onCheckoutDesignColor: OnCheckoutDesignColor?,
    val onCheckoutLinearGradientColor: OnCheckoutLinearGradientColor?,
    val onCheckoutRadialGradientColor: OnCheckoutRadialGradientColor?,
) {
    data class Color(
        val color: Color1,
        val location: Double,
    )

    data class Color1(
        val rgba: String,
    )

    data class Color2(
        val color: Color3,
        val location: Double,
    )

    data class Color3(
        val rgba: String,
    )

    data class Fallback(
        val rgba: String,
    )

    data class OnCheckoutDesignColor(
        val name: String,
        val fallback: Fallback,
    )

    /**
     * colors is a List<Any>, so the compiler does not check its elements against Color or Color2.
     */
    data class OnCheckoutLinearGradientColor(
        val angle: Double,
        val colors: List<Any>,
    )

    data class OnCheckoutRadialGradientColor(
        val angle: Double,
        val relativeCenter: RelativeCenter,
        val relativeRadius: RelativeRadius,
        val colors: List<Any>,
    )

    data class OnCheckoutRgbaColor(
        val rgba: String,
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
