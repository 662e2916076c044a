/*
 * Filters and sorts an in-memory list of mixed books off the caller's thread. search runs four
 * private list filters in a fixed order (book type, card subset, title or narrator query, download
 * status) and then sorts the survivors with compareForSorting. All of this happens inside one
 * Single that subscribes on the subscription scheduler and observes on the observing scheduler.
 * Any exception is logged and replaced by the untouched source list, so callers receive a list
 * instead of an error. Download status comes from DownloadStatusNotifier's current progress, not
 * from storage.
 */
package com.lanvivan.core.domain.usecase.mixedbooks

import app.book.model.Audiobook
import app.book.model.Author
import com.lanvivan.core.model.Book
import model.TextBook
import com.lanvivan.core.model.Comicbook
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.BooksType
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.DownloadStatus
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.Sorting
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.Subset
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import com.lanvivan.core.model.ICard
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import rx.Scheduler
import rx.Single

class FilterBooksUsecase @Inject constructor(
        @Named("observe") observeScheduler: Scheduler,
        @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Returns result of search.
     * The error causes to return to the original list.
     */
    fun search(
        sourceList: List<Book>,
        query: String,
        subset: Subset,
        booksType: BooksType,
        sorting: Sorting,
        downloadStatus: DownloadStatus,
    ): Single<List<Book>> = Single.fromCallable {
        // Each filter builds a new list, so sourceList itself is never modified and stays valid as
        // the fallback in onErrorReturn.
        sourceList
            .filterByBookType(booksType)
            .filterBySubset(subset)
            .filterByQuery(query)
            .filterByDownloadStatus(downloadStatus)
            .sortedWith(Comparator { first, second -> compareForSorting(first, second, sorting) })
    }
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler)
        .doOnError { throwable ->
            Logger.e(
                tag = TAG,
                message = "execute(): query = $query, subset = $subset, booksType = $booksType, " +
                    "sorting = $sorting, downloadStatus = $downloadStatus",
                throwable = throwable
            )
        }
        .onErrorReturn { sourceList }

    //region Utils

    private fun compareForSorting(
        first: Book,
        second: Book,
        sorting: Sorting,
    ): Int {
        return when (sorting) {
            // Comparison ignores case because both titles are lowercased with Locale.ROOT, so the
            // order does not depend on the device locale. Equal titles keep their input order
            // because sortedWith is stable.
            Sorting.ALPHABET -> first.title.lowercase(Locale.ROOT)
                .compareTo(second.title.lowercase(Locale.ROOT))
            Sorting.LAST_OPENED -> {
                // A missing card makes the pair compare as equal instead of throwing, and the
                // early return leaves compareForSorting directly. Otherwise the newer createdAt
                // sorts first, for example 9 before 5.
                if (first.card == null || second.card == null) {
                    Logger.w(tag = TAG, message = "compareBooksForSorting(): book without card! \n$first \n$second")
                    return 0
                }
                second.card!!.createdAt.compareTo(first.card!!.createdAt)
            }
        }
    }

    private fun List<Book>.filterByBookType(booksType: BooksType): List<Book> {
        fun isSuitable(book: Book): Boolean = when (booksType) {
            BooksType.ALL -> true
            BooksType.BOOKS -> book is TextBook
            BooksType.AUDIOBOOKS -> book is Audiobook
            BooksType.COMICBOOKS -> book is Comicbook
        }
        return filter(::isSuitable)
    }

    private fun List<Book>.filterBySubset(subset: Subset): List<Book> {
        fun isSuitable(book: Book): Boolean {
            // Books without a card are dropped for every subset, ALL included. ADDED accepts both
            // in-progress and pending cards.
            return book.card?.let {
                when (subset) {
                    Subset.IN_PROGRESS -> it.state == ICard.State.IN_PROGRESS
                    Subset.PENDING -> it.state == ICard.State.PENDING
                    Subset.ADDED -> it.state == ICard.State.IN_PROGRESS || it.state == ICard.State.PENDING
                    Subset.FINISHED -> it.state == ICard.State.FINISHED
                    Subset.ALL -> true
                }
            } ?: false
        }
        return filter(::isSuitable)
    }

    private fun List<Book>.filterByQuery(query: String): List<Book> {
        fun containsQuery(list: List<Author>, q: String): Boolean {
            return list.any { normalizeQuery(it.name).contains(normalizeQuery(q)) }
        }
        // An empty query keeps every book. Otherwise the normalized query must be a substring of
        // the normalized title or, for audiobooks only, of any narrator's name.
        fun isSuitable(book: Book): Boolean = query.isEmpty() ||
            normalizeQuery(book.title).contains(normalizeQuery(query)) ||
            containsQuery((book as? Audiobook)?.narrators.orEmpty(), query)
        return filter(::isSuitable)
    }

    private fun normalizeQuery(s: String): String {
        // Lowercasing runs before the replacement, so characters whose lowercase form is U+0451
        // are also folded to U+0435, letting both spellings match each other.
        return s.lowercase(Locale.ROOT).replace('\u0451', '\u0435')
    }

    private fun List<Book>.filterByDownloadStatus(downloadStatus: DownloadStatus): List<Book> {
        fun isSuitable(book: Book): Boolean = when (downloadStatus) {
            DownloadStatus.ALL -> true
            // Only a progress of exactly 100 counts as downloaded. Every other value, partial
            // progress included, falls under NOT_DOWNLOADED.
            DownloadStatus.DOWNLOADED -> DownloadStatusNotifier.currentProgress(book) == 100
            DownloadStatus.NOT_DOWNLOADED -> DownloadStatusNotifier.currentProgress(book) != 100
        }
        return filter(::isSuitable)
    }

    //endregion

    companion object {
        private const val TAG = "FilterBooksUsecase"
    }
}
