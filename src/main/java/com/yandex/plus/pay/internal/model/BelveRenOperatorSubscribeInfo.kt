/*
 * Holds the result of an operator subscription attempt: a status plus an optional status code,
 * invoice and transaction identifiers.
 */
package com.yandex.plus.pay.internal.model

internal data class BelveRenOperatorSubscribeInfo(
    val status: OperatorSubscribeStatus,
    val statusCode: String?,
    val invoiceId: String?,
    val transactionId: String?
) {
    enum class OperatorSubscribeStatus {
        SUCCESS,
        FAIL,
        WAIT_SMS_CODE,
        UNKNOWN,
    }
}
