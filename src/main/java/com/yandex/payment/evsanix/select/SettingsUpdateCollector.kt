/*
 * Applies each icon-tab update: it notifies the book when the selection changed, updates the
 * summary, applies the methods with the challenge flag, then reports a SELECT analytics event.
 */
package com.yandex.payment.evsanix.select

import com.yandex.payment.evsanix.usecases.ObservePaymentMethodsUseCase
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsUpdateCollector(private val book: Book) : FlowCollector<ObservePaymentMethodsUseCase.IconTab> {

    override suspend fun emit(value: ObservePaymentMethodsUseCase.IconTab) {
        if (value.isSelectionChanged) {
            book.onSettingsChanged(value.selectionChange)
        }
        // The summary copy carries the settings details, or null when settings is null, and is
        // deselected before being passed alongside the original summary.
        book.updateSummary(book.selectionUseCase.deselectItem(value.summary.copy(settingsDetails = value.settings?.details)), value.summary)
        book.applyMethods(value.methods, value.settings, value.isChallenge)
        book.reporter.report(AnalyticsEvents.instance().divCardEvent(DivCardForAnalytics.SELECT).build())
    }
}
