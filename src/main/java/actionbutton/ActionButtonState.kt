package actionbutton

import app.book.model.Audiobook
import app.book.model.isInLibrary
import com.lanvivan.app.audio2.download.tracker.DownloadTracker

/**
 * The player's action button: add the book to the library, or follow its download.
 */
sealed class ActionButtonState {
    data object Idle : ActionButtonState()

    /** The book is not in the library yet: the button adds it. */
    data object NotAdded : ActionButtonState()

    /** The book may not be downloaded. */
    data object Restricted : ActionButtonState()

    data class InProgress(val downloaded: Long, val total: Long) : ActionButtonState()

    data class Completed(val size: Long) : ActionButtonState()

    data class Failed(val size: Long) : ActionButtonState()

    companion object {
        fun create(audiobook: Audiobook, state: DownloadTracker.Status, size: Long): ActionButtonState = when {
            !audiobook.isInLibrary -> NotAdded
            !audiobook.downloadable -> Restricted
            state is DownloadTracker.Status.Downloading -> InProgress(state.downloaded, state.total)
            state.isDownloaded() -> Completed(size)
            else -> Idle
        }
    }
}

/** The player's title: the book's title. */
fun mapToTitleState(audiobook: Audiobook): String = audiobook.title
