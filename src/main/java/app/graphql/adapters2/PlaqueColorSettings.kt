/*
 * Holds a gradient setting: its GRADIENT_TYPE plus optional linear and radial parts, each pairing
 * a __typename with its gradient data.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.GRADIENT_TYPE

data class PlaqueColorSettings(
    val type: GRADIENT_TYPE,
    val linear: Linear?,
    val radial: Radial?,
) {
    data class Linear(
        val __typename: String,
        val plaqueLinearGradient: PlaqueLinearGradient,
    )

    data class Radial(
        val __typename: String,
        val plaqueRadialGradient: PlaqueRadialGradient,
    )
}
