/*
 * Holds shared state for one download session: an error, the audiobooks whose downloads finished,
 * and two counters that DownloadStatusCache feeds with downloads entering and leaving the removing
 * state, from which a percentage is derived. Every method is synchronized on the instance.
 */
package com.lanvivan.app.audio2.download.tracker

import javax.inject.Inject

class DownloadSession @Inject constructor() {
    private var error: Throwable? = null
    private val audiobookIds = mutableSetOf<String>()
    private var completedCount: Int = 0
    private var inProgressCount: Int = 0

    @Synchronized
    fun getError(): Throwable? = error

    @Synchronized
    fun getPercentDownloaded(): Int? {
        // Despite its name this is the total of in-progress and finished; e.g. 3 finished and 1 in
        // progress gives 3*100/4 = 75, rounded down, and null when both are zero.
        val completed = inProgressCount + completedCount
        return if (completed > 0) {
            completedCount * 100 / completed
        } else {
            null
        }
    }

    @Synchronized
    fun hasAudiobooks() = audiobookIds.isNotEmpty()

    @Synchronized
    fun containsAudiobook(audiobookId: String) = audiobookIds.contains(audiobookId)

    @Synchronized
    fun addAudiobook(audiobookId: String) {
        audiobookIds.add(audiobookId)
    }

    @Synchronized
    fun removeAudiobook(audiobookId: String) {
        audiobookIds.remove(audiobookId)
    }

    @Synchronized
    fun setError(error: Throwable) {
        this.error = error
    }

    @Synchronized
    fun reset() {
        error = null
        audiobookIds.clear()
        inProgressCount = 0
        completedCount = 0
    }

    @Synchronized
    fun updateCounts(wasInProgress: Boolean, isInProgress: Boolean, isCompleted: Boolean) {
        if (wasInProgress) inProgressCount -= 1
        if (isInProgress) inProgressCount += 1
        if (isCompleted) completedCount += 1
        // Once nothing is in progress the finished tally resets, so the next batch's percentage
        // starts from zero.
        if (inProgressCount == 0) completedCount = 0
    }
}
