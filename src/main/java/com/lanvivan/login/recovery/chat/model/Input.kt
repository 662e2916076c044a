/*
 * Sealed set of states the recovery chat input can take: none, a pressed button, one of four
 * backend results or one of five errors. Grouping under BackendResultInput and ErrorInput lets a
 * when match a whole group at once.
 */
package com.lanvivan.login.recovery.chat.model

sealed class Input {
    data object NoInput : Input()

    sealed class BackendResultInput : Input()

    data object MergeInfoInput : BackendResultInput()

    data object PhoneInput : BackendResultInput()

    data object EmailInput : BackendResultInput()

    data object RequestSuccess : BackendResultInput()

    class ButtonInput(val button: ChatMessage.ButtonModel) : Input()

    sealed class ErrorInput : Input()

    data object CodeError : ErrorInput()

    data object CodeIsExpired : ErrorInput()

    data object AlreadyMergedError : ErrorInput()

    data object RequestFailed : ErrorInput()

    data object RequestUnexpectedFailed : ErrorInput()
}
