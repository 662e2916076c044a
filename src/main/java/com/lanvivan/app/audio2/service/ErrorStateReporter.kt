/*
 * Sends one analytics event for a playback error on an audiobook. The event combines the throwable
 * text with network, download, availability and library state, all read when report is called.
 */
package com.lanvivan.app.audio2.service

import com.lanvivan.analytics.evgen.EvgenAnalytics
import app.book.model.Audiobook
import network.NetworkUtils

private class ErrorStateReporter(private val throwable: Throwable, private val audiobook: Audiobook, private val service: Audio2Service) {

    suspend fun report() {
        val eventParams = mapOf(
            "throwable" to "$throwable",
            "audiobookUuid" to audiobook.uuid,
            "isNetworkAvailable" to NetworkUtils.isNetworkAvailable(service.context),
            "isAudiobookDownloaded" to service.downloadTracker.isDownloaded(audiobook.uuid),
            "availability" to audiobook.availability,
            "isInLibrary" to audiobook.isPurchased
        )
        // The event name is the player screen page id value followed by ".state.error".
        val eventName = EvgenAnalytics.PageId.PlayerScreen.eventValue + ".state.error"

        service.analyticsTracker.reportEvent(eventName, eventParams)
    }
}
