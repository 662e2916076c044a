/*
 * Decides whether a book can be read offline by dispatching on its concrete type. Audiobooks ask
 * the download tracker, comic books ask the comic file usecase, and Book2 items check their own
 * files or, for serials, their episodes' files. Every check runs synchronously on the calling
 * thread.
 */
package app.download

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.subscription.access.SubscriptionManager
import app.usecase2.BookFilesUsecase
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksFilter
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import serial.SerialRepository

class OfflineAvailabilityUsecaseImpl @Inject constructor(
    private val serialRepository: SerialRepository,
    private val subscriptionManager: SubscriptionManager,
    private val bookFilesUsecase: BookFilesUsecase,
    private val comicbookFilesUsecase: ComicbookFilesUsecase,
    private val audio2DownloadTracker: Lazy<DownloadTracker>,
) : MixedBooksFilter {

    // A serial counts as available when at least one episode is accessible
    // and every visible, accessible episode has its files downloaded.
    private fun isSerialAvailable(book: Book2): Boolean {
        // blockingGet holds this thread until the episode query answers, and a null result fails
        // the !!. With no episodes, any() is false. Example: one visible, accessible, downloaded
        // episode plus one hidden episode gives true.
        val episodes = serialRepository.getEpisodesByParentUuid(book.uuid).blockingGet()!!
        return episodes.any { subscriptionManager.hasAccessTo(it) } &&
            episodes.all { !it.isVisible || !subscriptionManager.hasAccessTo(it) || bookFilesUsecase.isDownloaded(it) }
    }

    private fun isAudioBookAvailable(audiobook: Audiobook): Boolean {
        // runBlocking holds the caller until the suspend check returns. The tracker is only
        // created the first time this path runs.
        return runBlocking { audio2DownloadTracker.get().isDownloaded(audiobook.uuid) }
    }

    private fun isBookFileAvailable(book: Book2): Boolean {
        return if (book.isSerial) isSerialAvailable(book) else bookFilesUsecase.isDownloaded(book)
    }

    /**
     * Types outside the three branches throw IllegalStateException through error().
     */
    override fun isEligible(book: Book): Boolean {
        return when (book) {
            is Audiobook -> isAudioBookAvailable(book)
            is Book2 -> isBookFileAvailable(book)
            is Comicbook -> comicbookFilesUsecase.isDownloaded(book)
            else -> error("Unknown book type: ${book::class.simpleName}")
        }
    }
}
