/*
 * States of a merge flow: no input, a sealed group of errors, a selected ButtonAnswer, and a
 * sealed Step2 group for email, phone and merge info input and for request success.
 */
package chat.reply

sealed class MergeState2 {

    data object NoInput: MergeState2()

    sealed class ErrorState: MergeState2()

    data object CodeError: ErrorState()

    data object RequestFailed: ErrorState()

    data object CodeIsExpired: ErrorState()

    data object AlreadyMergedError: ErrorState()

    data object RequestUnexpectedFailed: ErrorState()

    /**
     * A plain class rather than a data class, so two selections compare by identity rather than by
     * button.
     */
    class ButtonSelected(val button: Answer.ButtonAnswer): MergeState2()

    sealed class Step2: MergeState2()

    data object EmailInput : Step2()

    data object PhoneInput : Step2()

    data object MergeInfoInput : Step2()

    data object RequestSuccess : Step2()
}
