/*
 * Collects method lists with their settings. Each one updates the owner's selection with the
 * challenge dialog off. Only after that does it report a successful div card SELECT event.
 */
package com.yandex.payment.evsanix.select

import bridarel.BridarelEvent
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import kotlinx.coroutines.flow.FlowCollector

private class SettingsCollector(
    private val owner: ChatSyncIfAllowedAction
) : FlowCollector<ChatSyncIfAllowedAction.MethodsWithSettings> {

    override suspend fun emit(value: ChatSyncIfAllowedAction.MethodsWithSettings) {
        owner.updateSelection(value.methods, value.settings, needShowChallengeDialog = false)

        owner.reporter.report(BridarelEvent.success(AnalyticsEvents.events().divCardEvent(DivCardForAnalytics.SELECT)))
    }
}
