package com.yandex.plus.pay.internal.network.dto

import json.JsonKey

/**
 * Both fields are non-null, so the request always carries code and transactionId.
 */
internal data class BelveRenOperatorSubscribeCommitRequest(
    @JsonKey("code")
    val code: Int,
    @JsonKey("transactionId")
    val transactionId: String
)
