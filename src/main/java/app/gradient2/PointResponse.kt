/*
 * Serializable x/y pair of doubles, used by radial gradients for both their center and radius.
 */
package app.gradient2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.core.graphql.gradient.PointResponse")
data class PointResponse(
    @SerialName("x")
    val x: Double,
    @SerialName("y")
    val y: Double
)
