/*
 * Maps a playback position and the track metadata to the progress numbers the player shows.
 * Track-relative values use the track duration, while global values add the metadata start offset
 * and use the loaded duration.
 */
package com.lanvivan.app.audio2.ui

import android.support.v4.media.MediaMetadataCompat
import media.duration
import media.startOffset

private fun toProgressInfo(
    position: Long,
    metadata: MediaMetadataCompat,
    showDurationOnly: Boolean,
    speed: Long,
): Player2ViewModel.ProgressInfo {
    val trackDuration = metadata.getLong("android.media.metadata.DURATION")
    val loadedDuration = metadata.duration
    val offset = metadata.startOffset
    val currentPosition = position
    val currentGlobalTime = position + offset
    val remainingGlobalTime = loadedDuration - currentGlobalTime
    // remaining time in whole minutes, counting the current one
    val timeLeftMinutes = remainingGlobalTime / 60000 + 1

    // Either duration being zero makes the progress unknown, which also keeps the divisions below
    // from dividing by zero.
    return if (trackDuration == 0L || loadedDuration == 0L) {
        Player2ViewModel.ProgressInfo.unknown()
    } else if (showDurationOnly) {
        Player2ViewModel.ProgressInfo.fromDuration(trackDuration)
    } else {
        // Example: position 30000, offset 60000 and loaded duration 600000 give global time 90000,
        // percent 15 and 9 minutes left.
        Player2ViewModel.ProgressInfo(
            currentTime = currentPosition,
            reverseCurrentTime = currentPosition - trackDuration,
            reverseCurrentGlobalTime = currentGlobalTime - loadedDuration,
            progress = currentPosition.toDouble() / trackDuration,
            percent = (currentGlobalTime * 100 / loadedDuration).toInt(),
            hoursLeft = (timeLeftMinutes / 60).toInt(),
            minutesLeft = (timeLeftMinutes % 60).toInt(),
            speedProgress = speed.toDouble() / trackDuration,
        )
    }
}
