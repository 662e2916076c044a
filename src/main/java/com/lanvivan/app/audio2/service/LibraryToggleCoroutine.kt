/*
 * Handles a media session rating by adding the current audiobook to the library when the rating
 * has a heart, and removing it otherwise. The audiobook returned by the use case replaces the
 * value in currentMetadataFlow. An IllegalStateException is logged as a warning instead of
 * propagating. Session metadata is then invalidated so controllers see the change.
 */
package com.lanvivan.app.audio2.service

import android.support.v4.media.RatingCompat
import playback.getTotalProgressSeconds
import com.lanvivan.common.logger.Logger
import com.google.android.exoplayer2.Player

private const val TAG = "Audio2Service"

internal suspend fun Audio2Service.toggleLibrary(action: RatingCompat, player: Player) {
    val audiobook = currentMetadataFlow.value
    if (audiobook == null) return
    
    val isInLibrary = action.hasHeart()
    try {
        val newAudiobook = when {
            isInLibrary -> {
                // Without a known playback position nothing is added, and the function returns
                // before metadata is invalidated, as it also does when no audiobook is current.
                val progressSeconds = player.getTotalProgressSeconds() ?: return
                val playbackSpeed = player.playbackParameters.speed
                addAudiobookUsecase.execute(
                    audiobook = audiobook,
                    isContentKeepInDevice = false,
                    progress = progressSeconds,
                    pace = playbackSpeed
                )
            }
            else -> {
                removeAudiobookUsecase.execute(audiobook)
            }
        }
        currentMetadataFlow.value = newAudiobook
    } catch (e: IllegalStateException) {
        val message = when {
            isInLibrary -> "Failed to add book to library"
            else -> "Failed to remove book from library"
        }
        if (Logger.Priority.WARNING >= Logger.minPriority) {
            Logger.log(Logger.Priority.WARNING, TAG, message, null)
        }
    }
    
    mediaSessionConnector.invalidateMediaSessionMetadata()
}
