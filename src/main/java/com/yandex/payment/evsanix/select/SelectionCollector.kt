/*
 * Final collector that renders each selection result on the screen. It builds div JSON from the
 * model, themed from the session settings, then stores and renders that JSON. It next renders the
 * method selection and reports a div-card select analytics event.
 */
package com.yandex.payment.evsanix.select

import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import bridarel.toReportable
import kotlinx.coroutines.flow.FlowCollector

internal class SelectionCollector(
    private val screen: ChatSyncIfAllowedAction,
) : FlowCollector<SelectionResult2> {

    override suspend fun emit(value: SelectionResult2) {
        val settings = value.settings
        val json = screen.divJsonUseCase.buildDivJson(value.model.copy(theme = settings?.theme))
        screen.setDivJson(json)
        screen.renderDiv(json, value.model)
        screen.renderSelection(value.methods, value.settings, value.isEnabled)
        screen.eventReporter.report(AnalyticsEvents.tracker.divCardEvent(DivCardForAnalytics.SELECT).toReportable())
    }
}
