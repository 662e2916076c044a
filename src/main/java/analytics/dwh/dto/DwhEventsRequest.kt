/*
 * Serializable batch wrapper that sends several single-event requests together as one events list.
 */
package analytics.dwh.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.analytics.dwh.internal.network.dto.DwhEventsRequest")
internal data class DwhEventsRequest(
    val events: List<DwhEventRequest>
)
