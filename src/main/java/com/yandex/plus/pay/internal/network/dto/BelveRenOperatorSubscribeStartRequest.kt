/*
 * Gson request body with four required strings (target, phoneNumber, offerId, origin) and an
 * optional language.
 */
package com.yandex.plus.pay.internal.network.dto

import com.google.gson.annotations.SerializedName

internal data class BelveRenOperatorSubscribeStartRequest(
    @SerializedName("target")
    val target: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("offerId")
    val offerId: String,
    @SerializedName("origin")
    val origin: String,
    @SerializedName("language")
    val language: String?,
)
