/*
 * Gson request body that pairs an integer code with a transactionId, under JSON keys of the same
 * names.
 */
package com.yandex.plus.pay.internal.network.dto

import com.google.gson.annotations.SerializedName

internal data class BelveRenOperatorSubscribeCommitRequest(
    @SerializedName("code")
    val code: Int,
    @SerializedName("transactionId")
    val transactionId: String
)
