/*
 * Logs, at info level, the audiobook handed to it, including null, under the
 * AudiobookRepositoryImpl tag; the message is skipped when INFO ranks below Logger.minPriority.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Audiobook

object LocalAudiobookLogger : (Audiobook?) -> Unit {
    override fun invoke(audiobook: Audiobook?) {
        val priority = Logger.Priority.INFO
        if (priority.compareTo(Logger.minPriority) >= 0) {
            Logger.log(priority, "AudiobookRepositoryImpl", "getAudiobook(): return from local: " + audiobook, null)
        }
    }
}
