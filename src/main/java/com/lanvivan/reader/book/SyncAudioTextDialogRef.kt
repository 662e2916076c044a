/*
 * Callable that reports the shown word to the activity's sync-audio-text dialog tracking.
 */
package com.lanvivan.reader.book

internal class SyncAudioTextDialogRef(
	private val activity: BookReaderActivity
) : (String) -> Unit {
	override fun invoke(word: String) {
		activity.trackSyncAudioTextDialogShown(word)
	}
}
