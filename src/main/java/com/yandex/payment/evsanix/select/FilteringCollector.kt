/*
 * Turns each reduced selection into a prepared list model for a downstream collector. It refreshes
 * the screen's list adapter with the saved methods and works out which money selection to show. It
 * then builds the list model, lets the screen prepare it, and emits it wrapped together with the
 * source selection. Every step reads or changes state held on the screen (adapter, session
 * settings, flags), so what is emitted depends on that state at the moment of each emission.
 */
package com.yandex.payment.evsanix.select

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.NumberUtils
import com.yandex.payment.sdk.core.utils.PaymentAdapterLoader
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.PaymentOptionNameForAnalytics
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val downstream: FlowCollector<SelectionResult2>,
    private val screen: ChatSyncIfAllowedAction,
) : FlowCollector<ReducedSelection> {

    override suspend fun emit(value: ReducedSelection) {
        // New-card entries are left out, so the adapter is updated, and the Yandex Bank analytics
        // and scroll happen, only when at least one saved method remains.
        val savedMethods = value.methods.filter { it !is PaymentMethod.NewCard }
        if (savedMethods.isNotEmpty()) {
            screen.listAdapter?.updateMethods(savedMethods)
            if (value.isYandexBankSelected) {
                screen.eventReporter.report(
                    AnalyticsEvents.tracker.selectedOption(PaymentOptionNameForAnalytics.YANDEX_BANK, false)
                )
                // After Yandex Bank is reported as selected, the list is scrolled back to its
                // first item.
                screen.listAdapter?.scrollTo(0)
            }
        }
        var selected = value.selected
        // Nothing selected yet: wait for the adapter and take its value on success
        if (screen.isYandexBankEnabled && value.selected == null) {
            PaymentAdapterLoader.awaitAdapter()?.onSuccess { selected = it }
        }
        val position = NumberUtils.orZero(screen.listAdapter?.selectedPosition)
        val displayName = screen.paymentSession?.settings?.displayName
        val description = screen.paymentSession?.settings?.description
        // The model is built from the full method list, including any new-card entry, not from the
        // filtered saved methods.
        val model = value.methods.toListModel(
            screen.methodsConfig,
            position,
            value.isEnabled,
            displayName,
            description,
            if (screen.isYandexBankEnabled) selected else null,
            screen.isExpanded,
            screen.features,
            screen.eventReporter,
        )
        val prepared = screen.prepareModel(model)
        downstream.emit(SelectionResult2(prepared, value))
    }
}
