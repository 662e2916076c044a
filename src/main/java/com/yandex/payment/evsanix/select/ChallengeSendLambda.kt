/*
 * Suspending callback that sends a labelled incoming challenge event, carrying the label given at
 * construction, into the screen's event channel.
 */
package com.yandex.payment.evsanix.select

import coroutines.LaunchScope

internal class ChallengeSendLambda(
    private val screen: ChatSyncIfAllowedAction,
    private val label: String,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        screen.eventChannel.send(IncomingChallengeEvent.WithLabel(label))
    }
}
