/*
 * Gson model of an operator subscription reply, with a required status enum and nullable
 * statusCode, invoiceId and transactionId strings.
 */
package com.yandex.plus.pay.internal.network.dto

import annotations.DefaultEnumValue
import com.google.gson.annotations.SerializedName

internal data class BelveRenOperatorSubscribeInfoDto(
    @SerializedName("status")
    val status: OperatorSubscribeStatusDto,
    @SerializedName("statusCode")
    val statusCode: String?,
    @SerializedName("invoiceId")
    val invoiceId: String?,
    @SerializedName("transactionId")
    val transactionId: String?
) {

    /**
     * Each SerializedName sets the exact string Gson matches when it reads or writes status.
     */
    internal enum class OperatorSubscribeStatusDto {
        @SerializedName("SUCCESS")
        SUCCESS,

        @SerializedName("FAIL")
        FAIL,

        /**
         * The wire value WAIT_SMSCODE maps to the constant WAIT_SMS_CODE, so the JSON text and the
         * Kotlin name differ.
         */
        @SerializedName("WAIT_SMSCODE")
        WAIT_SMS_CODE,

        // Fallback for status values not listed above
        @DefaultEnumValue
        UNKNOWN,
    }
}
