package app.payment5

import app.payment.flow3.PaymentStatus

/**
 * Formats a payment state for debug output.
 */
fun PaymentStatus.stateToString(): String =
    when (this) {
        is PaymentStatus.Waiting -> "Waiting"
        is PaymentStatus.SyncWaiting -> "SyncWaiting"
        is PaymentStatus.CompleteWaiting -> "CompleteWaiting"
        is PaymentStatus.WebAction ->
            "WebAction(url=$url, qrCodeParams=$qrCodeParams)"
        is PaymentStatus.Success -> "Success(invoiceId=$invoiceId)"
        is PaymentStatus.Error -> "Error(reason=$reason)"
        is PaymentStatus.Cancel -> "Cancel"
    }
