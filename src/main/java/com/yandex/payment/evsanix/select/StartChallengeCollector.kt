/*
 * Turns each Unit emission into a Start event on the owner's event channel. send may suspend until
 * the channel accepts it.
 */
package com.yandex.payment.evsanix.select

import kotlinx.coroutines.flow.FlowCollector

private class StartChallengeCollector(private val owner: ChatSyncIfAllowedAction) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        owner.eventChannel.send(IncomingChallengeEvent.Start)
    }
}
