/*
 * Collects PendingIntent values from a flow and sets each emitted one as the media session's
 * session activity.
 */
package com.lanvivan.app.audio2.service

import android.app.PendingIntent
import kotlinx.coroutines.flow.FlowCollector

internal class PendingIntentCollector(
    private val service: Audio2Service,
) : FlowCollector<PendingIntent> {
    override suspend fun emit(value: PendingIntent) {
        service.mediaSession.setSessionActivity(value)
    }
}
