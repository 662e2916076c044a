package com.yandex.plus.core.data.invoice

import com.yandex.plus.pay.repository.api.model.offers.Price

/**
 * Invoice status, including information about the payment
 *
 * @param id Order id
 * @param duplicateId Double order id, may be omitted
 * @param invoiceStatus Invoice status
 * @param errorCode The status code, if the purchase has failed
 * @param paymentMethodId Id of selected payment method
 * @param paidAmount Paid amount
 * @param payment Part of Trust response with information about payment
 * @param totalAmount Overall amount of payment
 * @param trustFormUrl Trust form URL, may be omitted
 */
data class Invoice(
    val id: String,
    val duplicateId: String?,
    val invoiceStatus: Status,
    val errorCode: String?,
    val paymentMethodId: String?,
    val paidAmount: Price,
    val payment: Payment?,
    val totalAmount: Price,
    val trustFormUrl: String?,
) {

    /**
     * Invoice status
     */
    enum class Status {
        /**
         * Status names include UNKNOWN, so a status without its own constant still has a value
         * here.
         */
        CANCELLED,
        CREATED,
        CREATED_LEGACY,
        FAILED,
        PROVISION_SCHEDULED,
        SCHEDULED,
        STARTED,
        SUCCESS,
        /**
         * WAIT_FOR_3DS and WAIT_FOR_NOTIFICATION are still pending; only SUCCESS, FAILED and
         * CANCELLED read as final.
         */
        WAIT_FOR_3DS,
        WAIT_FOR_NOTIFICATION,
        UNKNOWN,
    }

    /**
     * Response from Trust, with information about payment
     *
     * @property id Trust payment id
     * @property errorStatusCode Error status code of payment
     * @property status Payment status
     * @property description Payment status description
     */
    data class Payment(
        val id: String,
        val errorStatusCode: ErrorStatusCode?,
        val status: String,
        val description: String,
    ) {

        /**
         * Possible error status codes
         */
        enum class ErrorStatusCode {
            /**
             * errorStatusCode is nullable on Payment, so a payment without an error carries null
             * rather than one of these.
             */
            PAYMENT_TIMEOUT,
            BLACKLISTED,
            EXPIRED_CARD,
            USER_CANCELLED,
            RESTRICTED_CARD,
            FAIL_3DS,
            NOT_ENOUGH_FUNDS,
            INVALID_XRF_TOKEN,
            OPERATION_CANCELLED,
            AUTH_REJECT,
            TIMEOUT_NO_SUCCESS,
            TRANSACTION_NOT_PERMITTED,
            LIMIT_EXCEEDED,
            /**
             * UNEXPECTED covers error codes without a constant of their own here.
             */
            UNEXPECTED
        }
    }
}
