/*
 * Immutable data holders for a TV background: an optional color string and an optional list of
 * gradients, each with an angle, color stops, an optional relative center and radius, and a
 * gradient type.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.BackgroundGradientTvTypeView

data class BackgroundTv(
    val backgroundColor: String?,
    val backgroundGradientsTv: List<BackgroundGradientsTv>?,
) {
    data class BackgroundGradientsTv(
        val angle: Double,
        val colors: List<Color>,
        val relativeCenter: RelativeCenter?,
        val relativeRadius: RelativeRadius?,
        val type: BackgroundGradientTvTypeView,
    )

    data class Color(
        val a: Double,
        val hex: String,
        val location: Double,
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
