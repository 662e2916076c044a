package com.yandex.payment.evsanix.select

/**
 * Sends the Dismiss challenge event on the view model's eventChannel; it carries no data.
 */
internal suspend fun PaymentSelectViewModel.sendChallengeDismiss() {
    eventChannel.send(
        IncomingChallengeEvent.Dismiss
    )
}
