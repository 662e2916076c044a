package com.yandex.plus.pay.internal.network.dto

import json.JsonKey

/**
 * The whole list goes out in a single POST body under "events".
 */
internal data class DwhEventsRequest(
    @JsonKey("events")
    val events: List<DwhEventRequest>
)
