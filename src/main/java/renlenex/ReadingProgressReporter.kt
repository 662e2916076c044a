/*
 * Pushes confirmed reading progress into the reader UI controller as global progress, cfi and a
 * bookmark, while a shared atomic flag lets exactly one confirmed update be skipped.
 */
package renlenex

import app.bookprogress.BookProgressChanges.ProgressFragment
import app.bookprogress.ProgressTracker
import app.layout.model.Bookmark
import com.lanvivan.reader.book.ui.ReaderUiController
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class ReadingProgressReporter @Inject constructor(private val readingState: ReaderUiController) : ProgressTracker.ProgressHandler {

    // When true, the next confirmed update is skipped and the flag is reset.
    val sentOnce = AtomicBoolean(false)

    /**
     * Only a ProgressSpan yields a bookmark, built from the document uuid and the span's start
     * item and offset; any other fragment gives null, which is still passed to setBookmark.
     */
    private fun ProgressFragment.toBookmark(info: ProgressTracker.ProgressHandler.ProgressInfo): Bookmark? {
        return when (this) {
            is ProgressFragment.ProgressSpan -> {
                Bookmark(Bookmark.format(info.documentUuid, startItemId, startItemProgress))
            }
            else -> null
        }
    }

    override fun onProgressChanged(progressFragment: ProgressFragment, info: ProgressTracker.ProgressHandler.ProgressInfo) {
        // getAndSet(false) reads and clears the flag in one atomic step, so only one caller
        // consumes a set flag; unconfirmed updates short-circuit and leave the flag untouched.
        if (info.isConfirmed && !sentOnce.getAndSet(false)) {
            val bookmark = progressFragment.toBookmark(info)
            readingState.setGlobalProgress(progressFragment.startGlobalProgress)
            readingState.setCfi(info.cfi)
            readingState.setBookmark(bookmark)
        }
    }
}
