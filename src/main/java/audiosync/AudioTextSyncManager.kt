package audiosync

import app.book.model.Audiobook
import app.book.model.Publication

/** Moves between an audiobook and its synced text book: the player opens the reader through it. */
interface AudioTextSyncManager {

    /** Opens the synced counterpart of [publication]: the reader at [cfi], or the player at [audioProgressSec]. */
    suspend fun startSync(
        publication: Publication,
        audioProgressSec: Int?,
        cfi: String?,
        animated: Boolean,
        passLocal: Boolean,
        replaceStack: Boolean,
    )

    /** Opens the reader of the text book synced with [audiobook], at the place that matches [audioProgressSec]. */
    suspend fun openReader(audiobook: Audiobook, audioProgressSec: Int) =
        startSync(audiobook, audioProgressSec, null, animated = true, passLocal = true, replaceStack = true)
}
