/*
 * Serializable model of one gradient color stop, holding a hex color string, an alpha value read
 * from key "a", and a location.
 */
package app.gradient2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.core.graphql.gradient.GradientColorResponse")
data class GradientColorResponse(
    @SerialName("hex")
    val hex: String,
    @SerialName("a")
    val alpha: Double,
    @SerialName("location")
    val location: Double
)
