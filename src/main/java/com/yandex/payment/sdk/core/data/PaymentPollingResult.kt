package com.yandex.payment.sdk.core.data

/**
 * How a payment's status polling ended: paid, or still waiting for the processing to finish.
 */
enum class PaymentPollingResult {
    SUCCESS,
    WAIT_FOR_PROCESSING,
}
