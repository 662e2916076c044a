/*
 * Suspending callback that sends the default incoming challenge event into the screen's event
 * channel when invoked.
 */
package com.yandex.payment.evsanix.select

import coroutines.LaunchScope

internal class ChallengeObjectSendLambda(
    private val screen: ChatSyncIfAllowedAction,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        screen.eventChannel.send(IncomingChallengeEvent.Default)
    }
}
