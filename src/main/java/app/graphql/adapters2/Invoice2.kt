/*
 * Holds an invoice as an immutable value: its status, ids and error code, paid and total amounts,
 * payment details, polling timing and optional QR widget parameters. The amount and payment
 * wrappers keep the GraphQL __typename next to the nested value.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.INVOICE_STATUS

data class Invoice2(
    val id: String,
    val duplicateInvoice: DuplicateInvoice?,
    val invoiceStatus: INVOICE_STATUS?,
    val form: String?,
    val errorCode: String?,
    val paymentMethodId: String?,
    val paidAmount: PaidAmount,
    val payment: Payment?,
    val totalAmount: TotalAmount,
    val invoicePollingParams: InvoicePollingParams,
    val widgetQrCodeParams: WidgetQrCodeParams?,
) {
    /**
     * TotalAmount and PaidAmount have the same shape but are distinct types, so one cannot be
     * passed where the other is expected.
     */
    data class TotalAmount(
        val __typename: String,
        val invoicePrice: InvoicePrice,
    )

    data class DuplicateInvoice(
        val id: String,
    )

    data class WidgetQrCodeParams(
        val widgetUrl: String,
        val underlineText: String,
    )

    /**
     * Both times are Int milliseconds, so each can hold at most Int.MAX_VALUE = 2147483647 ms,
     * about 24.8 days.
     */
    data class InvoicePollingParams(
        val retryDelayMillis: Int,
        val timeoutMillis: Int,
    )

    data class PaidAmount(
        val __typename: String,
        val invoicePrice: InvoicePrice,
    )

    data class Payment(
        val __typename: String,
        val invoicePayment: MessageStore,
    )

    // Printed under the GraphQL type name.
    override fun toString(): String =
        "Invoice(id=$id, duplicateInvoice=$duplicateInvoice, invoiceStatus=$invoiceStatus, form=$form, " +
            "errorCode=$errorCode, paymentMethodId=$paymentMethodId, paidAmount=$paidAmount, payment=$payment, " +
            "totalAmount=$totalAmount, invoicePollingParams=$invoicePollingParams, " +
            "widgetQrCodeParams=$widgetQrCodeParams)"
}
