/*
 * Adds up the startPosition of each offline track's source and converts that byte total to
 * megabytes.
 */
package com.lanvivan.app.audio2.ui

import app.book.model.AudioPlaylist
import util.bytesToMegabytes

private fun AudiobookDurationCalculator(audiobookPlaylist: AudioPlaylist?, isCacheUsed: Boolean): Long {
    if (audiobookPlaylist == null) return 0L
    val offlineTracks = audiobookPlaylist.offlineTracks ?: return 0L
    // A null playlist, a null track list and an empty track list all give 0.
    if (offlineTracks.isEmpty()) return 0L
    // The floor of 1 keeps a non-empty list from reporting 0 when its total converts to less than
    // one megabyte.
    return offlineTracks.map { it.getOfflineSource(isCacheUsed).startPosition }.sum().bytesToMegabytes().coerceAtLeast(1L)
}
