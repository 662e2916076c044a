package com.yandex.plus.pay.internal.model

import kotlinx.serialization.Serializable

// Written from its callers (the submit-result mapper, the Google Play payment operation): what the
// billing back-end answers when a purchase is submitted.
data class BelveRenSubmitResult(
    val invoiceId: String,
    val status: Status,
    val statusCode: String?,
) {
    @Serializable
    enum class Status { SUCCESS, FAIL, UNKNOWN }
}
