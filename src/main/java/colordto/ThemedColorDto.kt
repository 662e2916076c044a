/*
 * Serializable dark and light color pair; unlike ImageDto, neither theme value may be null.
 */
package colordto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.dto.ThemedColorDto")
data class ThemedColorDto(
    val dark: ColorDto,
    val light: ColorDto,
)
