/*
 * Converts the app's metadata and playback state into the support-library MediaMetadataCompat and
 * PlaybackStateCompat. Title fills both the title and display-title keys, and subtitle fills both
 * the artist and display-subtitle keys.
 */
package media.playback

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.lanvivan.core.model.player.MeldedorPlaybackState
import meldedor.MeldedorMediaMetadata

fun MeldedorMediaMetadata.toMediaMetadata(): MediaMetadataCompat {
	return MediaMetadataCompat.Builder().apply {
		putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
		putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
		putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subtitle)
		putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
		putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle)
		putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMs)
		putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, coverUri)
		putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, coverBitmap)
	}.build()
}

fun MeldedorPlaybackState.toPlaybackState(position: Long): PlaybackStateCompat {
	return PlaybackStateCompat.Builder().apply {
		// The same seven actions are advertised in every state, including paused and none.
		setActions(
			PlaybackStateCompat.ACTION_PLAY_PAUSE or
					PlaybackStateCompat.ACTION_PLAY or
					PlaybackStateCompat.ACTION_PAUSE or
					PlaybackStateCompat.ACTION_STOP or
					PlaybackStateCompat.ACTION_SEEK_TO or
					PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
					PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
		)
		// Only PLAYING and PAUSED have direct counterparts. Every other value, stopped or
		// buffering included, is reported as STATE_NONE.
		val state = when (this@toPlaybackState) {
			MeldedorPlaybackState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
			MeldedorPlaybackState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
			else -> PlaybackStateCompat.STATE_NONE
		}
		// The position is taken from the caller as given, and speed is fixed at 1f even while
		// paused.
		setState(state, position, 1f)
	}.build()
}
