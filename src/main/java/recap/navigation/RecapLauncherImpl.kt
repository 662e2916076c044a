/*
 * Starts RecapActivity either for a text book at a CFI position or for an audiobook at its
 * track-based listening position, passing the book and position as intent extras. Both entry
 * points use the same launch flags. When a book is given, they log a navigation event to the recap
 * screen once the intent is built, before the activity starts.
 */
package recap.navigation

import android.content.Context
import android.content.Intent
import app.book.model.Audiobook
import app.book.model.Book
import model.TextBook
import app.listening.AudioListeningProgress
import launcher.RecapLauncher
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.recap.impl.presentation.RecapActivity
import javax.inject.Inject

class RecapLauncherImpl @Inject constructor(
    private val analytics: EvgenAnalytics
) : RecapLauncher {

    /**
     * A getter, so the combined value is rebuilt on each read; NEW_TASK allows launching from a
     * non-Activity context and SINGLE_TOP reuses a RecapActivity already on top.
     */
    private val flags: Int
        get() = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION

    override fun openRecap(context: Context, book: TextBook?, cfi: Cfi) {
        context.startActivity(
            Intent(context, RecapActivity::class.java).apply {
                putExtra("RECAP_BOOK_KEY", book)
                putExtra("RECAP_CFI_KEY", cfi)
                // Qualified because inside apply a bare flags would refer to the Intent's own
                // property, not this launcher's.
                flags = this@RecapLauncherImpl.flags
            }.also {
                book?.apply(::trackRecapOpened)
            }
        )
    }

    override fun openRecapFromProgress(context: Context, book: Audiobook?) {
        // Only track-based progress yields a position; a null book or any other progress kind
        // leaves both position extras null.
        val trackBased = book?.resolveProgress() as? AudioListeningProgress.TrackBased

        context.startActivity(
            Intent(context, RecapActivity::class.java).apply {
                flags = this@RecapLauncherImpl.flags

                putExtra("RECAP_BOOK_KEY", book)
                putExtra("RECAP_PROGRESS_SECONDS_KEY", trackBased?.trackSeconds)
                putExtra("RECAP_TRACK_NUMBER_KEY", trackBased?.trackNumber)
            }.also {
                book?.apply(::trackRecapOpened)
            }
        )
    }

    private fun trackRecapOpened(book: Book) {
        val isAudiobook = book is Audiobook
        // Audiobooks are reported as leaving the player screen, other books the reader screen, and
        // the same page serves as both the impressed and the origin page.
        val pageId = if (isAudiobook) EvgenAnalytics.PageId.PlayerScreen else EvgenAnalytics.PageId.ReaderScreen

        analytics.trackPageNavigated(
            impressedPageId = pageId,
            objectType = if (isAudiobook) EvgenAnalytics.ObjectType.Audiobook else EvgenAnalytics.ObjectType.Book,
            objectId = book.uuid,
            fromPageId = pageId,
            toPageId = EvgenAnalytics.PageId.RecapScreen,
        )
    }

    companion object
}
