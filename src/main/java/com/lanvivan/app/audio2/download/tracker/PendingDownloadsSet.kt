/*
 * Tracks, per audiobook, chapter indices whose downloads were requested but not yet seen, with the
 * time of the last addition. All of an audiobook's indices expire together: more than 5 seconds
 * after its last add, the next addIndex, hasPending or hasPendingDownloads clears them and logs a
 * warning.
 */
package com.lanvivan.app.audio2.download.tracker

import android.os.SystemClock
import com.lanvivan.common.logger.Logger

class PendingDownloadsSet {
    private val pendingByAudiobook = mutableMapOf<String, IndicesWithTime>()
    
    @Synchronized
    fun addIndex(audiobookId: String, index: Int) {
        // Expiry is checked before stamping the new time, so stale indices are dropped rather than
        // revived by this add.
        val audiobookPendingIndices = pendingByAudiobook.getOrPut(audiobookId) { IndicesWithTime() }
        removeExpired(audiobookPendingIndices, audiobookId)

        audiobookPendingIndices.run {
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the timeout.
            lastAddTime = SystemClock.elapsedRealtime()
            chapterIndices.add(index)
        }
    }

    private fun removeExpired(indices: IndicesWithTime, audiobookId: String) {
        // E.g. last add at 10_000 ms: checked at 15_001 the gap is 5_001 and the set clears; at
        // exactly 15_000 it stays.
        if (SystemClock.elapsedRealtime() - indices.lastAddTime > 5_000 && indices.chapterIndices.isNotEmpty()) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    "PendingDownloadsSet",
                    "Remove pending downloads for audiobook $audiobookId after timeout: ${indices.chapterIndices}",
                    null
                )
            }
            indices.chapterIndices.clear()
        }
    }

    @Synchronized
    fun clear() {
        pendingByAudiobook.clear()
    }


    @Synchronized
    fun hasPendingDownloads(): Boolean =
        pendingByAudiobook.entries.any { (audiobookId, chapters) ->
            removeExpired(chapters, audiobookId)
            // any stops at the first non-empty entry, so later entries are not pruned on this
            // call.
            chapters.chapterIndices.isNotEmpty()
        }

    @Synchronized
    fun hasPending(audiobookId: String): Boolean {
        val chapters = pendingByAudiobook[audiobookId]
        return if (chapters != null) {
            removeExpired(chapters, audiobookId)
            chapters.chapterIndices.isNotEmpty()
        } else {
            false
        }
    }

    @Synchronized
    fun removeIndex(audiobookId: String, index: Int) {
        // Entries are never removed from the map, only emptied; an unknown audiobook is ignored.
        pendingByAudiobook[audiobookId]?.chapterIndices?.remove(index)
    }

    private data class IndicesWithTime(
        val chapterIndices: MutableSet<Int> = mutableSetOf(),
        var lastAddTime: Long = 0L
    )
}
