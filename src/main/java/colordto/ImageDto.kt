/*
 * Serializable pair of light-theme and dark-theme image strings, either possibly null.
 */
package colordto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.dto.ImageDto")
data class ImageDto(
    val light: String?,
    val dark: String?,
)
