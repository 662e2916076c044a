/*
 * Classifies each PaymentStatus as terminal or not; the when covers every case, so any new status
 * must be added to it.
 */
package app.payment.flow3

val PaymentStatus.isTerminal
    get() = when (this) {
        is PaymentStatus.Waiting, is PaymentStatus.SyncWaiting, is PaymentStatus.CompleteWaiting,
        is PaymentStatus.WebAction -> false

        is PaymentStatus.Success, is PaymentStatus.Error, is PaymentStatus.Cancel -> true
    }
