/*
 * Lists the two outcomes of a payment poll: success, or still waiting for processing.
 */
package com.yandex.xplat.payment.sdk

enum class PaymentPollingResult {
    SUCCESS,
    WAIT_FOR_PROCESSING
}
