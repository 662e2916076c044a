package com.yandex.payment.sdk.core.data

import java.math.BigDecimal

// Written from its callers (the Google Pay launcher): what a Google Pay request charges, either a
// ready request in JSON or the parts the launcher builds one from. A null amount or status lets
// the launcher pick NOT_CURRENTLY_KNOWN or FINAL.
sealed class OrderDetails {

    data class Json(val data: String) : OrderDetails()

    data class Strict(
        val currency: String,
        val amount: BigDecimal?,
        val label: String?,
        val status: String?,
    ) : OrderDetails()
}
