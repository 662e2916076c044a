/*
 * Maps a repository Invoice into BelveRenInvoice field by field, with a private helper for each
 * nested type. toBelveRenInvoice is the only entry point. It converts the status enum, both money
 * values, and the optional payment, polling configuration and QR-code parameters, each of which
 * stays null when the source is null. The mapper keeps no state besides the injected PriceMapper.
 */
package pay.mapping

import com.yandex.plus.pay.internal.model.BelveRenInvoice
import com.yandex.plus.pay.repository.api.model.invoice.Invoice

/**
 * Converts repository-layer invoices into the internal BelveRen model. Price and fee both go
 * through the shared PriceMapper so their amounts and currency stay identical to the source.
 */
internal class InvoiceMapper(private val priceMapper: PriceMapper) {

    /**
     * Status and method are passed through as they are. Only the optional error code is
     * translated, and a null code stays null.
     */
    private fun mapPayment(payment: Invoice.Payment): BelveRenInvoice.Payment = BelveRenInvoice.Payment(
        id = payment.id,
        errorStatusCode = payment.errorStatusCode?.let { mapErrorStatusCode(it) },
        status = payment.status,
        method = payment.method
    )

    /**
     * Copies every status one to one, including UNKNOWN. The when has no else branch, so adding a
     * constant to Invoice.Status breaks compilation here until it is mapped.
     */
    private fun mapStatus(status: Invoice.Status): BelveRenInvoice.Status = when (status) {
        Invoice.Status.CANCELLED -> BelveRenInvoice.Status.CANCELLED
        Invoice.Status.CREATED -> BelveRenInvoice.Status.CREATED
        Invoice.Status.CREATED_LEGACY -> BelveRenInvoice.Status.CREATED_LEGACY
        Invoice.Status.FAILED -> BelveRenInvoice.Status.FAILED
        Invoice.Status.PROVISION_SCHEDULED -> BelveRenInvoice.Status.PROVISION_SCHEDULED
        Invoice.Status.SCHEDULED -> BelveRenInvoice.Status.SCHEDULED
        Invoice.Status.STARTED -> BelveRenInvoice.Status.STARTED
        Invoice.Status.SUCCESS -> BelveRenInvoice.Status.SUCCESS
        Invoice.Status.WAIT_FOR_3DS -> BelveRenInvoice.Status.WAIT_FOR_3DS
        Invoice.Status.WAIT_FOR_NOTIFICATION -> BelveRenInvoice.Status.WAIT_FOR_NOTIFICATION
        Invoice.Status.UNKNOWN -> BelveRenInvoice.Status.UNKNOWN
    }

    /**
     * Payment error codes follow the same one-to-one rule with no fallback for unlisted values.
     * UNEXPECTED maps to UNEXPECTED and does not serve as a default.
     */
    private fun mapErrorStatusCode(code: Invoice.Payment.ErrorStatusCode): BelveRenInvoice.Payment.ErrorStatusCode =
        when (code) {
            Invoice.Payment.ErrorStatusCode.PAYMENT_TIMEOUT -> BelveRenInvoice.Payment.ErrorStatusCode.PAYMENT_TIMEOUT
            Invoice.Payment.ErrorStatusCode.BLACKLISTED -> BelveRenInvoice.Payment.ErrorStatusCode.BLACKLISTED
            Invoice.Payment.ErrorStatusCode.EXPIRED_CARD -> BelveRenInvoice.Payment.ErrorStatusCode.EXPIRED_CARD
            Invoice.Payment.ErrorStatusCode.USER_CANCELLED -> BelveRenInvoice.Payment.ErrorStatusCode.USER_CANCELLED
            Invoice.Payment.ErrorStatusCode.RESTRICTED_CARD -> BelveRenInvoice.Payment.ErrorStatusCode.RESTRICTED_CARD
            Invoice.Payment.ErrorStatusCode.FAIL_3DS -> BelveRenInvoice.Payment.ErrorStatusCode.FAIL_3DS
            Invoice.Payment.ErrorStatusCode.NOT_ENOUGH_FUNDS -> BelveRenInvoice.Payment.ErrorStatusCode.NOT_ENOUGH_FUNDS
            Invoice.Payment.ErrorStatusCode.INVALID_XRF_TOKEN -> BelveRenInvoice.Payment.ErrorStatusCode.INVALID_XRF_TOKEN
            Invoice.Payment.ErrorStatusCode.OPERATION_CANCELLED -> BelveRenInvoice.Payment.ErrorStatusCode.OPERATION_CANCELLED
            Invoice.Payment.ErrorStatusCode.AUTH_REJECT -> BelveRenInvoice.Payment.ErrorStatusCode.AUTH_REJECT
            Invoice.Payment.ErrorStatusCode.TIMEOUT_NO_SUCCESS -> BelveRenInvoice.Payment.ErrorStatusCode.TIMEOUT_NO_SUCCESS
            Invoice.Payment.ErrorStatusCode.TRANSACTION_NOT_PERMITTED -> BelveRenInvoice.Payment.ErrorStatusCode.TRANSACTION_NOT_PERMITTED
            Invoice.Payment.ErrorStatusCode.LIMIT_EXCEEDED -> BelveRenInvoice.Payment.ErrorStatusCode.LIMIT_EXCEEDED
            Invoice.Payment.ErrorStatusCode.UNEXPECTED -> BelveRenInvoice.Payment.ErrorStatusCode.UNEXPECTED
        }

    /**
     * Copies interval and timeout unchanged, with no unit conversion.
     */
    private fun mapPollingConfiguration(config: Invoice.PollingConfiguration): BelveRenInvoice.PollingConfiguration =
        BelveRenInvoice.PollingConfiguration(
            interval = config.interval,
            timeout = config.timeout
        )

    /**
     * Copies url and token without changes; the token is neither checked nor transformed here.
     */
    private fun mapWebWidgetQrCodeParams(params: Invoice.WebWidgetQrCodeParams): BelveRenInvoice.WebWidgetQrCodeParams =
        BelveRenInvoice.WebWidgetQrCodeParams(
            url = params.url,
            token = params.token
        )

    /**
     * price and fee are required and always mapped, while payment, polling and qrCodeParams are
     * built only when present. A non-null duplicationId is wrapped in DuplicationInfo, so
     * duplicationInfo is null exactly when the source has no duplication id. The id, order id,
     * description and sourceId are copied as they are.
     */
    fun toBelveRenInvoice(invoice: Invoice): BelveRenInvoice = BelveRenInvoice(
        id = invoice.id,
        status = mapStatus(invoice.status),
        orderId = invoice.orderId,
        description = invoice.description,
        price = priceMapper.toBelveRenPrice(invoice.price),
        payment = invoice.payment?.let { mapPayment(it) },
        fee = priceMapper.toBelveRenPrice(invoice.fee),
        sourceId = invoice.sourceId,
        duplicationInfo = invoice.duplicationId?.let { BelveRenInvoice.DuplicationInfo(it) },
        pollingConfiguration = invoice.polling?.let { mapPollingConfiguration(it) },
        qrCodeParams = invoice.qrCodeParams?.let { mapWebWidgetQrCodeParams(it) },
    )
}
