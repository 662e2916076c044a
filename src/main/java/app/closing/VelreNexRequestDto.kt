/*
 * Serializable request payload holding a list of offers plus target, event session id and language
 * strings.
 */
package app.closing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.pay.data.mb.dto.VelreNexRequestDto")
internal data class VelreNexRequestDto(
    val offers: List<String>,
    val target: String,
    val eventSessionId: String,
    val language: String,
)
