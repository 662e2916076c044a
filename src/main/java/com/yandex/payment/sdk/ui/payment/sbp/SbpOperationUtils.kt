/*
 * Turns an SbpOperation into two decisions: whether it binds a token, and whether the token should
 * be saved.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import com.yandex.payment.common.sbp.SbpOperation

internal fun isBindOperation(operation: SbpOperation): Boolean =
    isBindOperationInternal(operation)

internal fun shouldSaveToken(
    operation: SbpOperation,
    saveToken: Boolean
): Boolean = shouldSaveTokenInternal(operation, saveToken)

private fun isBindOperationInternal(operation: SbpOperation): Boolean = when (operation) {
    is SbpOperation.BindSbpToken -> true
    SbpOperation.NewTokenPay, SbpOperation.Pay -> false
}

private fun shouldSaveTokenInternal(
    operation: SbpOperation,
    saveToken: Boolean
): Boolean = when (operation) {
    // New-token payments and bindings always save, so Pay with saveToken=false is the only case
    // that gives false.
    SbpOperation.NewTokenPay, is SbpOperation.BindSbpToken -> true
    SbpOperation.Pay -> saveToken
}
