/*
 * Holds message tracks in two maps: pending tracks keyed by a string until moveToId re-keys them
 * under a numeric id. Lookup and removal act only on the numeric map. add replaces any pending
 * track under the same key, restarting its timing, and moveToId overwrites any track already under
 * that id.
 */
package com.yandex.messaging.analytics.msgsent

import app.common.TimeProvider

class TrackStore(private val clock: TimeProvider) {
    private val tempTracks = mutableMapOf<String, SendTimeProfiler.MessageTrack>()
    private val idTracks = mutableMapOf<Long, SendTimeProfiler.MessageTrack>()

    fun clear() {
        tempTracks.clear()
        idTracks.clear()
    }

    fun remove(id: Long) {
        idTracks.remove(id)
    }

    operator fun get(id: Long) = idTracks[id]

    fun add(tempKey: String, messageType: Int, connectionStatus: Int) {
        tempTracks[tempKey] = SendTimeProfiler.MessageTrack(clock, messageType, connectionStatus)
    }

    // Re-keys a pending track by its assigned id and stamps the insert time.
    fun moveToId(tempKey: String, id: Long): Boolean {
        tempTracks[tempKey]?.let { track ->
            tempTracks.remove(tempKey)
            idTracks[id] = track
            track.setSentTime(clock.wallTimeMillis())
            return true
        }
        return false
    }
}
