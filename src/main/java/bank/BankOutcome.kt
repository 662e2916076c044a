/*
 * Lists the states a bank operation can report as singleton objects.
 */
package bank

internal sealed class BankOutcome {
    object Idle : BankOutcome()
    object Pending : BankOutcome()

    /**
     * Cancelled and Failed share this parent so a single branch can match either ending.
     */
    sealed class Finished : BankOutcome() {
        object Cancelled : Finished()
        object Failed : Finished()
    }

    object Unavailable : BankOutcome()
    object Timeout : BankOutcome()

    object Unknown : BankOutcome()
}
