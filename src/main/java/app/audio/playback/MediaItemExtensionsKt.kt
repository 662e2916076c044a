/*
 * Stores an ExoplayerCustomTag on media items when they are built and reads it back later, with
 * small Player helpers for listing, clearing and overall progress.
 */
package app.audio.playback

import android.support.v4.media.MediaMetadataCompat
import app.book.model.AudioPlaylist
import app.audiobook.metadata.getChapterOffset
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

fun MediaItem.getMediaMetadata() = getCustomTag().androidMetadata
fun MediaItem.getPlaylistOf() = getCustomTag().playlist
fun MediaItem.getTrackOf() = getCustomTag().track

fun Player.getTotalProgressSeconds(): Int? {
    val currentMediaItem = this.currentMediaItem ?: return null
    val currentMediaMetadata = currentMediaItem.getMediaMetadata() ?: return null
    // Milliseconds are floored to seconds separately; e.g. a 65,400 ms position and 120,000 ms
    // offset give 65 + 120 = 185.
    return (currentPosition / 1000).toInt() + (currentMediaMetadata.getChapterOffset() / 1000).toInt()
}

/**
 * Throws IllegalStateException when the item has no playback properties or a foreign tag, so the
 * getters above never return null.
 */
fun MediaItem.getCustomTag() =
  playbackProperties?.tag as? ExoplayerCustomTag
      ?: error("Exoplayer mediaItem with id $mediaId doesn't have custom tag.")

fun Player.getMediaItems(): List<MediaItem> = List(mediaItemCount) { getMediaItemAt(it) }

fun MediaItem.Builder.setCustomTag(
  androidMetadata: MediaMetadataCompat,
  playlist: AudioPlaylist,
  track: AudioPlaylist.OnlineTrack,
  trackIndex: Int,
): MediaItem.Builder = setTag(ExoplayerCustomTag(androidMetadata, playlist, track, trackIndex))

fun Player.stopAndClear() {
    stop()
    clearMediaItems()
}
