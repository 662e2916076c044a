/*
 * Builds a domain audio playlist from the remote playlist model. The preview flag and lengths come
 * from the book, and each remote track becomes one of three track kinds depending on which sources
 * it carries.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.Audio2PlaylistModel
import app.book.model.AudioPlaylist

fun Audio2PlaylistModel.toPlaylist(): AudioPlaylist {
  return AudioPlaylist(
    isPreview = book.preview.enabled,
    previewDurationSec = book.preview.duration,
    bookDurationSec = book.duration.seconds,
    tracks = tracks.map { track ->
      val url = track.url
      val offline = track.offline
      // A track with both an online url and offline sources becomes an offline track, and one with
      // only a url becomes an online track. A track without a url is plain, even if offline
      // sources exist.
      if (url != null && offline != null) {
        AudioPlaylist.OfflineTrack(
          startPosition = track.duration.seconds,
          endPosition = track.duration.offset,
          duration = track.duration.preview,
          onlineUrl = url.m3u8,
          offlineMinBitrate = AudioPlaylist.OfflineSource(
            url = offline.minBitRate.url,
            size = offline.minBitRate.bytesSize,
          ),
          offlineMaxBitrate = AudioPlaylist.OfflineSource(
            url = offline.maxBitRate.url,
            size = offline.maxBitRate.bytesSize,
          ),
        )
      } else if (url != null) {
        AudioPlaylist.OnlineTrack(
          startPosition = track.duration.seconds,
          endPosition = track.duration.offset,
          duration = track.duration.preview,
          onlineUrl = url.m3u8,
        )
      } else {
        AudioPlaylist.Track(
          startPosition = track.duration.seconds,
          endPosition = track.duration.offset,
          duration = track.duration.preview,
        )
      }
    },
    bookUrn = book.sourceFileUuid,
  )
}
