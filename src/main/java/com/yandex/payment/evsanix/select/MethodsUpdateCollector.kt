/*
 * Applies each methods update to the book, then reports a SELECT div-card analytics event.
 */
package com.yandex.payment.evsanix.select

import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import kotlinx.coroutines.flow.FlowCollector

internal class MethodsUpdateCollector(private val book: Book) : FlowCollector<Book.MethodsUpdate> {

    override suspend fun emit(value: Book.MethodsUpdate) {
        // The update's two parts are its methods list and its settings; false fills the slot where
        // SettingsUpdateCollector passes value.isChallenge.
        book.applyMethods(value.component1(), value.component2(), false)
        book.reporter.report(AnalyticsEvents.instance().divCardEvent(DivCardForAnalytics.SELECT).build())
    }
}
