/*
 * Pairs a billing result code with its debug message. ResponseCode maps each numeric code to a
 * lowercase meaning string.
 */
package com.yandex.plus.pay.api.google.model

public data class BillingResponse(
    val responseCode: ResponseCode,
    val debugMessage: String
) {
    /**
     * The codes run from -2 to 8 and then jump to 12, so no entry has 9, 10 or 11.
     */
    public enum class ResponseCode(val code: Int, val meaning: String) {
        FEATURE_NOT_SUPPORTED(-2, "feature_not_supported"),
        SERVICE_DISCONNECTED(-1, "service_disconnected"),
        OK(0, "ok"),
        USER_CANCELED(1, "user_canceled"),
        SERVICE_UNAVAILABLE(2, "service_unavailable"),
        BILLING_UNAVAILABLE(3, "billing_unavailable"),
        ITEM_UNAVAILABLE(4, "item_unavailable"),
        DEVELOPER_ERROR(5, "developer_error"),
        ERROR(6, "error"),
        ITEM_ALREADY_OWNED(7, "item_already_owned"),
        ITEM_NOT_OWNED(8, "item_not_owned"),
        NETWORK_ERROR(12, "network_error")
    }
}
