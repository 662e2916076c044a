package com.yandex.plus.pay.internal.network.dto

import json.JsonKey

internal data class BelveRenOperatorSubscribeStartRequest(
    @JsonKey("target")
    val target: String,
    @JsonKey("phoneNumber")
    val phoneNumber: String,
    @JsonKey("offerId")
    val offerId: String,
    @JsonKey("origin")
    val origin: String,
    @JsonKey("language")
    val language: String?,
)
