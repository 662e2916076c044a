package com.yandex.plus.pay.internal.network.dto

import jsonenum.DefaultEnumValue
import json.JsonKey

/**
 * The three string fields are nullable, so callers must handle absent values.
 */
internal data class BelveRenOperatorSubscribeInfoDto(
    @JsonKey("status")
    val status: OperatorSubscribeStatusDto,
    @JsonKey("statusCode")
    val statusCode: String?,
    @JsonKey("invoiceId")
    val invoiceId: String?,
    @JsonKey("transactionId")
    val transactionId: String?
) {

    /**
     * Unlisted status strings map to UNKNOWN rather than failing the parse.
     */
    internal enum class OperatorSubscribeStatusDto {
        @JsonKey("SUCCESS")
        SUCCESS,

        @JsonKey("FAIL")
        FAIL,

        /**
         * The wire value WAIT_SMSCODE has no underscore before CODE, so the key must stay as
         * written.
         */
        @JsonKey("WAIT_SMSCODE")
        WAIT_SMS_CODE,

        // Fallback for status values not listed above
        @DefaultEnumValue
        UNKNOWN,
    }
}
