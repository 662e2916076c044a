/*
 * Wrapper that sends a list of DwhEventRequest entries under the JSON key events.
 */
package com.yandex.plus.pay.internal.network.dto

import com.google.gson.annotations.SerializedName

internal data class DwhEventsRequest(
    @SerializedName("events")
    val events: List<DwhEventRequest>
)
