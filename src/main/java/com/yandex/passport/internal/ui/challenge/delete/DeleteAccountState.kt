/*
 * Outcome reported by the delete flow: idle, loading, deleted, or failed with the throwable that
 * caused it.
 */
package com.yandex.passport.internal.ui.challenge.delete

internal sealed interface DeleteAccountState {
    object Idle : DeleteAccountState
    object Loading : DeleteAccountState
    object Deleted : DeleteAccountState
    data class FailedWithException(val throwable: Throwable) : DeleteAccountState
}
