/*
 * Turns every Unit that a flow emits into an IncomingChallengeEvent.Start sent on
 * book.eventChannel; send can suspend the collector.
 */
package com.yandex.payment.evsanix.select

import kotlinx.coroutines.flow.FlowCollector

internal class ChallengeEventCollector(private val book: Book) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        book.eventChannel.send(IncomingChallengeEvent.Start)
    }
}
