package colordto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Components may be null; toBelveRenRichText turns that into an empty item list.
 */
@Serializable
@SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.dto.TextDto")
data class TextDto(
    val text: String,
    val components: List<TextComponentDto>?,
)
