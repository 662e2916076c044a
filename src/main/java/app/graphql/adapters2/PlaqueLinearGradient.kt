/*
 * Describes a gradient as a list of color entries plus start and end points, each keeping the
 * object's __typename next to its parsed fragment.
 */
package app.graphql.adapters2

data class PlaqueLinearGradient(
    val colors: List<Color>,
    val startPoint: StartPoint,
    val endPoint: EndPoint,
) {
    data class Color(
        val __typename: String,
        val plaqueColor: PlaqueColor,
    )

    data class EndPoint(
        val __typename: String,
        val plaquePoint: ShapeFragment,
    )

    data class StartPoint(
        val __typename: String,
        val plaquePoint: ShapeFragment,
    )
}
