/*
 * Maps bank outcomes to UI reactions: a cancelled outcome emits a ShowError with the generic error
 * and top-up strings, and a failed one calls book.onBankFailed().
 */
package com.yandex.payment.evsanix.select

import bank.BankOutcome
import com.yandex.payment.sdk.ui.R
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorEventCollector(private val book: Book) : FlowCollector<BankOutcome> {

    override suspend fun emit(value: BankOutcome) {
        if (value is BankOutcome.Finished.Cancelled) {
            book.events.emit(AvailabilityFragmentAdapter.ShowError(R.string.paymentsdk_error, R.string.paymentsdk_error_top_up))
            // Returning here keeps a cancelled outcome away from the failure check; any other
            // outcome passes both checks and does nothing.
            return
        }
        if (value is BankOutcome.Finished.Failed) {
            book.onBankFailed()
        }
    }
}
