/*
 * Snapshot of selection data. From the given MethodsWithSettings only the settings are stored, and
 * its methods list is dropped.
 */
package com.yandex.payment.evsanix.select

import bank.BankMoney
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentSettings

class ReducedSelection(
    val methods: List<PaymentMethod>,
    val enabled: Boolean,
    val selected: BankMoney,
    selectionState: ChatSyncIfAllowedAction.MethodsWithSettings,
    val allowed: Boolean
) {

    val settings: PaymentSettings = selectionState.settings
}
