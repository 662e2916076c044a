/*
 * Serializable payload for one analytics event: its name plus a parameter map whose values of any
 * type are encoded through JsonAnySerializer.
 */
package analytics.dwh.dto

import app.serialization2.JsonAnySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.analytics.dwh.internal.network.dto.DwhEventRequest")
internal data class DwhEventRequest(
    val event: String,
    val parameters: Map<String, @Serializable(with = JsonAnySerializer::class) Any>
)
