package audiosync

import app.book.model.Audiobook

/** Moves between an audiobook and its synced text book: the player opens the reader through it. */
interface AudioTextSyncManager {

    /** Opens the reader of the text book synced with [audiobook], at the place that matches [audioProgressSec]. */
    suspend fun openReader(audiobook: Audiobook, audioProgressSec: Int)
}
