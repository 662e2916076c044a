package com.yandex.plus.pay.internal.network.dto

import json.JsonKey

/**
 * The Kotlin field params goes on the wire under the key "parameters".
 */
internal data class DwhEventRequest(
    @JsonKey("event")
    val event: String,
    @JsonKey("parameters")
    val params: Map<String, Any>
)
