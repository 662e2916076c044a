/*
 * Serializable pair of double x and y coordinates under a fixed serial name.
 */
package colordto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.dto.Point2D")
data class Point2D(
    val x: Double,
    val y: Double,
)
