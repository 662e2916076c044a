/*
 * Reports a player error to analytics: invoke reads the audiobook uuid, network and download
 * status, playing state and the current audiobook item from the view model, then packs them with
 * the throwable into a string-keyed map and logs it as one event.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.CoroutineScope
import com.lanvivan.analytics.evgen.EvgenAnalytics

/**
 * Represents analytics event for player error handling.
 */
class ErrorAnalyticsAction(private val throwable: Throwable, private val viewModel: PlayerViewModel) {

    /**
     * Execute analytics action.
     * Builds the error payload and tracks the event.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val audiobookUuidPlayer = viewModel.audiobookUuid
        val isNetworkAvailable = viewModel.isNetworkAvailable()
        // Download status is looked up for the same uuid that goes into the payload.
        val isAudiobookDownloaded = viewModel.downloadTracker.isAudiobookDownloaded(audiobookUuidPlayer)
        val isPlayingFlow = viewModel.playingState()
        val audiobookListItem = viewModel.audiobookStateFlow.value  // state flow .value, not flow
        val availability = audiobookListItem.getAvailability()
        val isInLibrary = audiobookListItem.isPurchased()

        // The throwable goes in as its toString text, which carries the class name and message.
        val payload =
            mapOf(
                Pair("throwable", throwable.toString()),
                Pair("audiobookUuid", audiobookUuidPlayer),
                Pair("isNetworkAvailable", isNetworkAvailable),
                Pair("isAudiobookDownloaded", isAudiobookDownloaded),
                Pair("isPlaying", isPlayingFlow),
                Pair("availability", availability),
                Pair("isInLibrary", isInLibrary)
            )

        // The event name is the player screen page id with ".state.error" appended.
        viewModel.analytics.logEvent(
            EvgenAnalytics.PageId.PlayerScreen.eventValue + ".state.error",
            payload
        )

    }
}
