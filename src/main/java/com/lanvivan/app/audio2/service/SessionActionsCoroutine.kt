/*
 * Chooses which playback actions the media session connector enables. NO_PLAY_ACTIONS is used when
 * no audiobook is given and ACTIONS otherwise, and the choice is logged at debug level.
 */
package com.lanvivan.app.audio2.service

import app.book.model.Audiobook
import com.lanvivan.common.logger.Logger

private const val TAG = "Audio2Service"

/**
 * Enabled-action mask used when there is no audiobook.
 */
private const val NO_PLAY_ACTIONS = 4194635L

/**
 * Enabled-action mask used once an audiobook is present.
 */
private const val ACTIONS = 4195151L

internal fun Audio2Service.sessionActions(audiobook: Audiobook?) {
    if (audiobook == null) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                TAG,
                "mediaSessionConnector.setEnabledPlaybackActions() without play actions",
                null
            )
        }
        mediaSessionConnector.setEnabledPlaybackActions(NO_PLAY_ACTIONS)
    } else {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                TAG,
                "mediaSessionConnector.setEnabledPlaybackActions() with play actions",
                null
            )
        }
        mediaSessionConnector.setEnabledPlaybackActions(ACTIONS)
    }
}
