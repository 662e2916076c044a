/*
 * Maps each bank outcome to its own analytics event on the owner's reporter. Two cases also have a
 * side effect: Cancelled emits an error dialog message, and Failed reopens the SBP screen. Unknown
 * reports nothing.
 */
package com.yandex.payment.evsanix.select

import bank.BankOutcome
import com.yandex.payment.sdk.ui.R
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import kotlinx.coroutines.flow.FlowCollector

/** Reports each bank outcome and reacts to the finished ones. */
private class ScreenEventCollector(private val owner: ChatSyncIfAllowedAction) : FlowCollector<BankOutcome> {

    override suspend fun emit(value: BankOutcome) {
        when (value) {
            BankOutcome.Finished.Cancelled -> {
                owner.reporter.report(AnalyticsEvents.events().outcomeCancelled())
                // After reporting, a message built from the paymentsdk_error and
                // paymentsdk_error_top_up string resources goes to the dialog flow.
                owner.dialogFlow.emit(
                    AvailabilityFragmentAdapter.Message(
                        R.string.paymentsdk_error,
                        R.string.paymentsdk_error_top_up
                    )
                )
            }

            BankOutcome.Finished.Failed -> {
                owner.reporter.report(AnalyticsEvents.events().outcomeFailed())
                // The failure event is reported before showSbpScreen, so it is sent even if that
                // call suspends or throws.
                owner.showSbpScreen()
            }

            BankOutcome.Pending -> {
                owner.reporter.report(AnalyticsEvents.events().outcomePending())
            }

            BankOutcome.Timeout -> {
                owner.reporter.report(AnalyticsEvents.events().outcomeTimeout())
            }

            BankOutcome.Idle -> {
                owner.reporter.report(AnalyticsEvents.events().outcomeIdle())
            }

            BankOutcome.Unavailable -> {
                owner.reporter.report(AnalyticsEvents.events().outcomeUnavailable())
            }

            // Unknown produces no analytics event and no UI change.
            BankOutcome.Unknown -> {}
        }
    }
}
