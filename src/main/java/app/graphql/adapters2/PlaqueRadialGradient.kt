/*
 * Describes a plaque's radial gradient as a list of colours and one central point.
 */
package app.graphql.adapters2

data class PlaqueRadialGradient(
    val colors: List<Color>,
    val centralPoint: CentralPoint
 )  {
    data class Color(
        val __typename: String,
        val plaqueColor: PlaqueColor,
    )

    data class CentralPoint(
       val __typename: String,
       val plaquePoint: ShapeFragment,
    )

 }
