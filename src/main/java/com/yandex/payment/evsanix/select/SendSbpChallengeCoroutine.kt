/*
 * Wraps an SBP challenge and its token into one SendSbpChallenge event, which is sent on the view
 * model's eventChannel.
 */
package com.yandex.payment.evsanix.select

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.SbpChallengeInfo

internal suspend fun PaymentSelectViewModel.sendSbpChallenge(
    challenge: SbpChallengeInfo,
    token: PaymentMethod.SbpToken
) {
    eventChannel.send(
        IncomingChallengeEvent.SendSbpChallenge(challenge, token)
    )
}
