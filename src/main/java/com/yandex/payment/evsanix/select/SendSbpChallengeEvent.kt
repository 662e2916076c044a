package com.yandex.payment.evsanix.select

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.SbpChallengeInfo

/** Sends an SBP challenge for the given token to the owner's event channel. */
private class SendSbpChallengeEvent(
    private val owner: ChatSyncIfAllowedAction,
    private val info: SbpChallengeInfo,
    private val token: PaymentMethod.SbpToken
) {
    /**
     * Suspends until the owner's event channel accepts the event.
     */
    suspend fun invoke() {
        owner.eventChannel.send(IncomingChallengeEvent.SbpChallenge(info, token))
    }
}
