/*
 * Carries a track's metadata, playlist, track and index as one ExoPlayer media item tag.
 */
package app.audio.playback

import android.support.v4.media.MediaMetadataCompat
import app.book.model.AudioPlaylist

data class ExoplayerCustomTag(
  val androidMetadata: MediaMetadataCompat,
  val playlist: AudioPlaylist,
  val track: AudioPlaylist.OnlineTrack,
  val trackIndex: Int,
)
