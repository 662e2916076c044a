/*
 * Models a list of color values, each carrying its GraphQL __typename plus nullable gradient and
 * hex variants that wrap GradientFragment and HexColorFragment.
 */
package app.graphql.adapters2

data class ColorFragment(
    val value: List<Value>
) {
    data class Value(
        val __typename: String,
        val onGradientColor: OnGradientColor?,
        val onHexColor: OnHexColor?
    )

    data class OnGradientColor(
        val gradient: Gradient
    )

    data class Gradient(
        val __typename: String,
        val gradientFragment: GradientFragment
    )

    data class OnHexColor(
        val __typename: String,
        val hexColorFragment: HexColorFragment
    )
}
