/*
 * Adds the book being read to the user's library once reading has clearly started, judged from
 * confirmed progress changes. The first confirmed change records a baseline of start progress and
 * time. A later change triggers the add when progress has moved at least jumpThreshold past that
 * baseline, or when jumpIntervalMillis has passed since it. Serial episodes go through the serial
 * add usecase; on success, the matching episode's progress is saved and the serial and episode are
 * reported to the listener. A purchased book, or a single triggered add, latches the handler so
 * later calls do nothing.
 */
package app.caltelin

import app.book.model.Book2
import app.bookprogress.BookProgressChanges
import app.bookprogress.ProgressTracker.ProgressHandler
import app.sync5.ProgressJumpMetrics
import app.time.TimeUtils
import app.usecase2.AddBookUsecase
import app.usecase2.SaveBookProgressUsecase
import app.util6.ignoreError
import app.util6.subscriptionDelegate
import com.lanvivan.core.domain.usecase.serial.AddSerialUsecase
import com.lanvivan.core.domain.usecase.serial.SaveEpisodeProgressUsecase
import com.lanvivan.core.model.ICard
import java.util.concurrent.TimeUnit
import rx.Subscription

/**
 * Adds current book to user personal library if book progress has been changed.
 *
 * @param getBook - delegates requesting current book from the caller
 * @param onBookAddedListener - will be called when book has been added to personal library
 * @param addBookToLibraryUsecase - book adding to the library usecase
 * @param getCurrentTimeMillis - provides current time in milliseconds
 */
class AddToLibraryProgressHandler(
    private val getBook: () -> Book2,
    private val getSerial: () -> Book2,
    private val getEpisodes: () -> List<Book2>,
    private val addBookToLibraryUsecase: AddBookUsecase,
    private val addSerialToLibraryUsecase: AddSerialUsecase,
    private val onBookAddedListener: (Book2) -> Unit,
    private val getCurrentTimeMillis: () -> Long = { TimeUtils.nowMillis() },
    private val saveEpisodeProgressUsecase: SaveEpisodeProgressUsecase,
    private val saveBookProgressUsecase: SaveBookProgressUsecase,
    private val progressJumpsCollector: ProgressJumpMetrics,
    private val jumpThreshold: Double = 0.02,
    private val jumpIntervalMillis: Long = TimeUnit.MINUTES.toMillis(2),
) : ProgressHandler {

    // Holds the pending add request so that release can drop it by assigning null.
    private var addToLibrarySubscription: Subscription? by subscriptionDelegate()

    // One-way latch: once true, every later call returns without work, so at most one add is
    // started per handler.
    private var completed = false
    // The baseline is written only by the first confirmed change and never moved afterward, so
    // later jumps are always measured from that first position.
    private var lastProgress: Double? = null
    private var lastTimestamp: Long? = null

    override fun onProgressChanged(progressFragment: BookProgressChanges.ProgressFragment, info: ProgressHandler.ProgressInfo) {
        if (!completed && info.isConfirmed) {
            val book = getBook()
            val serial = getSerial()
            val episodes = getEpisodes()
            // A purchased book needs no adding, so the handler latches here and stops.
            if (book.isPurchased) {
                completed = true
                return
            }
            val lastProgress = this.lastProgress
            val lastTimestamp = this.lastTimestamp
            if (lastProgress != null && lastTimestamp != null) {
                // Worked example: baseline 0.10 and a new start of 0.13 give a jump of 0.03, which
                // meets the 0.02 default; a start of 0.11 after 30 s meets neither the jump nor
                // the 120000 ms interval, so nothing happens. A backward move gives a negative
                // jump, so only the time check can fire.
                val jumpSize = progressFragment.startGlobalProgress - lastProgress
                val timeSinceLastProgressSubmission = getCurrentTimeMillis() - lastTimestamp
                if (jumpSize >= jumpThreshold || timeSinceLastProgressSubmission >= jumpIntervalMillis) {
                    // The latch is set before the request runs, so a failed add, whose error is
                    // ignored, is not tried again.
                    completed = true
                    if (book.sourceType == "serial_episode") {
                        addToLibrarySubscription = addSerialToLibraryUsecase.execute(
                            book = book,
                            serial = serial,
                            state = ICard.State.IN_PROGRESS,
                            fromReader = true,
                            episodes = episodes,
                        ).subscribe(
                            { onSerialEpisodesLoaded(book, progressFragment, info, it) },
                            { ignoreError() },
                        )
                    } else {
                        addToLibrarySubscription = addBookToLibraryUsecase.execute(
                            book = book,
                            state = ICard.State.IN_PROGRESS,
                            fromReader = true,
                        ).subscribe(
                            { onBookAddedListener(it) },
                            { ignoreError() }
                        )
                    }
                }
            } else {
                // The time comes from getCurrentTimeMillis, so a test can supply its own clock.
                this.lastProgress = progressFragment.startGlobalProgress
                this.lastTimestamp = getCurrentTimeMillis()
            }
        }
    }

    // Handles the episode list returned by the serial add. The episode matching the current book
    // gets its progress saved by a new SaveProgressHandler, using the same fragment and info. It
    // is then reported to onBookAddedListener, and any entry of type serial is reported as well.
    private fun onSerialEpisodesLoaded(book: Book2, progressFragment: BookProgressChanges.ProgressFragment, info: ProgressHandler.ProgressInfo, episodes: List<Book2>) {
        episodes.forEach {
            if (it.sourceType == "serial_episode" && it.uuid == book.uuid) {
                SaveProgressHandler(
                    getBook = { it },
                    saveBookProgressUsecase = saveBookProgressUsecase,
                    onBookSavedListener = { },
                    { },
                    saveEpisodeProgressUsecase = saveEpisodeProgressUsecase,
                    progressJumpsCollector = progressJumpsCollector
                ).onProgressChanged(progressFragment, info)
                onBookAddedListener(it)
            }
            if (it.sourceType == "serial") {
                onBookAddedListener(it)
            }
        }
    }

    override fun release() {
        addToLibrarySubscription = null
    }
}
