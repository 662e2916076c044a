/*
 * Reduces a selection state and a rejection into a ReducedSelection. It finds the first method for
 * which Yandex Bank is available and reports an analytics event that matches the rejection. From
 * these it decides whether Yandex Bank counts as selected and which method list is returned. Local
 * results are kept in Ref boxes, and the boxes themselves are handed to ReducedSelection.
 */
package com.yandex.payment.evsanix.select

import bank.BankMoney
import bank.Rejection
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.PaymentMethodUtils
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import coroutines.LaunchScope
import kotlin.jvm.internal.Ref

internal class SelectionReducerLambda(
    private val screen: ChatSyncIfAllowedAction,
    private val scope: LaunchScope,
) : suspend (ChatSyncIfAllowedAction.SelectionState2, Rejection) -> ReducedSelection {

    override suspend fun invoke(
        state: ChatSyncIfAllowedAction.SelectionState2,
        rejection: Rejection,
    ): ReducedSelection {
        val methods = state.methods.toMutableList()
        val yandexBankSelected = Ref.BooleanRef()
        val enabled = Ref.BooleanRef()
        val selected = Ref.ObjectRef<BankMoney?>()
        val yandexBankMethod = Ref.ObjectRef<PaymentMethod?>()
        yandexBankMethod.element = methods.firstOrNull { PaymentMethodUtils.isYandexBankAvailable(it) }
        val result = Ref.ObjectRef<List<PaymentMethod>>()
        result.element = emptyList()
        // With no available Yandex Bank method, Absent reports an unspecified event and marks
        // Yandex Bank selected, while Empty reports a decline with its reason and marks it not
        // selected; the method list is returned unchanged.
        if (yandexBankMethod.element == null) {
            yandexBankSelected.element = when (rejection) {
                Rejection.Absent -> {
                    screen.eventReporter.report(AnalyticsEvents.tracker.unspecified())
                    true
                }
                is Rejection.Empty -> {
                    screen.eventReporter.report(AnalyticsEvents.tracker.declined(rejection.reason))
                    false
                }
            }
            result.element = methods
        } else {
            // With such a method, Absent removes every Yandex Bank method from the list, while
            // Empty leaves the list as it is; both clear the found method, so nothing is put in
            // front. For example, [card, bank] gives [card] for Absent and [card, bank] for Empty.
            if (rejection == Rejection.Absent) {
                methods.removeAll { PaymentMethodUtils.isYandexBankAvailable(it) }
                screen.eventReporter.report(AnalyticsEvents.tracker.unspecified())
                yandexBankMethod.element = null
                yandexBankSelected.element = true
            } else if (rejection is Rejection.Empty) {
                screen.eventReporter.report(AnalyticsEvents.tracker.declinedSelected(rejection.reason))
                yandexBankMethod.element = null
                yandexBankSelected.element = false
            }
            // A remaining Yandex Bank method is moved to the front of the list
            val method = yandexBankMethod.element
            result.element = if (method != null) mutableListOf(method) + methods else methods
        }
        return ReducedSelection(result, yandexBankSelected, selected, state, enabled)
    }
}
