/*
 * Extension functions store and read custom entries on MediaMetadataCompat and its Builder under
 * private string keys, so code that writes metadata and code that reads it share the same keys.
 * The track checks treat track numbers as zero-based, and metadata with no media ID counts as both
 * first and last track.
 */
package app.audiobook.metadata

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_NUM_TRACKS
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER

private const val METADATA_KEY_AGE_RESTRICTION = "yandex.auto.uma.METADATA_AGE_RESTRICTION"
private const val AUDIOBOOK_CHAPTER_OFFSET = "com.lanvivan.metadata.AUDIOBOOK_CHAPTER_OFFSET"
private const val AUDIOBOOK_FULL_DURATION = "com.lanvivan.metadata.AUDIOBOOK_FULL_DURATION"
private const val AUDIOBOOK_ID = "com.lanvivan.metadata.AUDIOBOOK_ID"

fun MediaMetadataCompat.hasNoMediaId(): Boolean = getString(METADATA_KEY_MEDIA_ID) == null

/**
 * Because getLong yields 0 for a missing key, metadata that has a media ID but no track number
 * also counts as the first track.
 */
fun MediaMetadataCompat.isFirstTrack(): Boolean = hasNoMediaId() || getLong(METADATA_KEY_TRACK_NUMBER) == 0L

/**
 * For example, with five tracks the last index is 4, so only track number 4 matches.
 */
fun MediaMetadataCompat.isLastTrack(): Boolean = hasNoMediaId() || getLong(METADATA_KEY_TRACK_NUMBER) == getLong(METADATA_KEY_NUM_TRACKS) - 1L

fun MediaMetadataCompat.Builder.setAgeRestriction(ageRestriction: String?) {
    putString(METADATA_KEY_AGE_RESTRICTION, ageRestriction)
}

fun MediaMetadataCompat.Builder.setChapterOffset(chapterOffset: Long) {
    putLong(AUDIOBOOK_CHAPTER_OFFSET, chapterOffset)
}

/**
 * Returns 0 when no offset was stored, because getLong falls back to 0 for a missing key.
 */
fun MediaMetadataCompat.getChapterOffset(): Long = getLong(AUDIOBOOK_CHAPTER_OFFSET)

fun MediaMetadataCompat.Builder.setFullDuration(fullDuration: Long) {
    putLong(AUDIOBOOK_FULL_DURATION, fullDuration)
}

fun MediaMetadataCompat.getFullDuration(): Long = getLong(AUDIOBOOK_FULL_DURATION)

fun MediaMetadataCompat.Builder.setAudiobookId(value: String) {
    putString(AUDIOBOOK_ID, value)
}

/**
 * Null when the builder never called setAudiobookId.
 */
fun MediaMetadataCompat.getAudiobookId(): String? = getString(AUDIOBOOK_ID)
