package com.yandex.payment.evsanix.select

/**
 * Wraps the code in a SendCode event and sends it on the view model's eventChannel.
 */
internal suspend fun PaymentSelectViewModel.sendChallengeCode(code: String) {
    eventChannel.send(
        IncomingChallengeEvent.SendCode(code)
    )
}
