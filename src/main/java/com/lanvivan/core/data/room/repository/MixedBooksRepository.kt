/*
 * Merges a user's audiobooks, books, serials and comicbooks from three local stores into one
 * running count or one combined list, and fetches the in-progress list from a remote store. One
 * shared Subset value is turned into each kind's own subset, whose states select the rows queried
 * from each store. Counts and lists are joined with combineLatest or combine, so nothing is
 * emitted until every source has emitted once; after that, any source change re-emits the whole
 * result. Each stored item is converted through mapNotNullSafely, so one bad entry is dropped
 * rather than failing the stream.
 */
package com.lanvivan.core.data.room.repository

import rxutils.RxSingleHelper
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.AudiobookStoreLocal
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.mapper.MixedBooksMapper
import com.lanvivan.core.data.mapper.audiobookToDomain
import com.lanvivan.core.data.mapper.bookToDomain
import com.lanvivan.core.data.mapper.comicbookToDomain
import com.lanvivan.core.data.remote.store.RemoteBooksStore
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

@Suppress("SameParameterValue")
@JvmSuppressWildcards
class MixedBooksRepository constructor(
    private val remoteStore: RemoteBooksStore,
    private val audiobookLocalStore: AudiobookStoreLocal,
    private val bookLocalStore: BookStoreLocal,
    private val comicbookLocalStore: ComicbookStoreLocal,
) {
    /**
     * @see AudiobookRepository.Subset
     * @see BookRepository.Subset
     */
    enum class Subset {
        IN_PROGRESS, PENDING, ADDED, FINISHED, ALL;

        /**
         * Because these getters use when as an expression over every constant, adding a Subset
         * value will not compile until all three mappings handle it.
         */
        val forAudiobooks: AudiobookRepository.Subset
            get() = when (this) {
                IN_PROGRESS -> AudiobookRepository.Subset.LISTENING
                PENDING -> AudiobookRepository.Subset.TO_LISTEN
                ADDED -> AudiobookRepository.Subset.ADDED
                FINISHED -> AudiobookRepository.Subset.FINISHED
                ALL -> AudiobookRepository.Subset.ALL
            }

        val forBooks: BookRepository.Subset
            get() = when (this) {
                IN_PROGRESS -> BookRepository.Subset.NOW_READING
                PENDING -> BookRepository.Subset.TO_READ
                ADDED -> BookRepository.Subset.ADDED
                FINISHED -> BookRepository.Subset.FINISHED
                ALL -> BookRepository.Subset.ALL
            }

        val forComicbooks: ComicbookRepository.Subset
            get() = when (this) {
                IN_PROGRESS -> ComicbookRepository.Subset.NOW_READING
                PENDING -> ComicbookRepository.Subset.TO_READ
                ADDED -> ComicbookRepository.Subset.ADDED
                FINISHED -> ComicbookRepository.Subset.FINISHED
                ALL -> ComicbookRepository.Subset.ALL
            }
    }

    enum class BooksType { ALL, AUDIOBOOKS, BOOKS, COMICBOOKS }

    enum class Sorting { ALPHABET, LAST_OPENED }

    enum class DownloadStatus { ALL, DOWNLOADED, NOT_DOWNLOADED }

    fun observeUserBooksCount(subset: Subset): Observable<Int> {
        // Serials are counted apart from books but come from the same book store with the same
        // book states. For example, 2 audiobooks, 3 books, 1 serial and 0 comicbooks emit 6.
        return Observable.combineLatest(
            audiobookLocalStore.observeCountOf(AudiobookRepository.getStatesForSubset(subset.forAudiobooks)),
            bookLocalStore.observeBooksCountOf(BookRepository.getStatesForSubset(subset.forBooks)),
            bookLocalStore.observeSerialsCountOf(BookRepository.getStatesForSubset(subset.forBooks)),
            comicbookLocalStore.observeCountOf(ComicbookRepository.getStatesForSubset(subset.forComicbooks)),
        ) { audiobooksCount, booksCount, serialsCount, comicbooksCount ->
            audiobooksCount + booksCount + serialsCount + comicbooksCount
        }
    }

    /**
     * The offset and limit arguments are ignored. Only IN_PROGRESS is handled; any other subset
     * throws NotImplementedError when this method is called, not inside the returned Single.
     */
    fun getUserBooks(subset: Subset, login: String, @Suppress("unused") offset: Int, @Suppress("unused") limit: Int): Single<List<MixedBook>> {
        return when (subset) {
            Subset.IN_PROGRESS -> {
                // An empty login fails here with IllegalArgumentException before any remote
                // request is made.
                require(login.isNotEmpty()) { "Missing login for subset $subset" }
                RxSingleHelper.wrap(remoteStore.getUserBooks(login = login)).map(MixedBooksMapper::toDomain)
            }
            else -> throw NotImplementedError("MixedBooksRepositoryImpl.getUserBooks(): subset = $subset")
        }
    }

    fun observeUserBooks(subset: Subset): Observable<List<MixedItem>> {
        // The flow is collected only when the Observable is subscribed, so each subscriber starts
        // its own collection of the four store flows.
        return getUserBooksFlow(subset)
            .asObservable()
    }

    fun getUserBooksFlow(subset: Subset): Flow<List<MixedItem>> {
        // The combined list is concatenated in a fixed order (audiobooks, books, serials,
        // comicbooks), with no sorting or de-duplication.
        return combine(
            audiobookLocalStore.myAudiobookCardsFlow(AudiobookRepository.getStatesForSubset(subset.forAudiobooks))
                .map { list -> list.mapNotNullSafely { (audiobook, card) -> audiobook.audiobookToDomain(card) } },
            bookLocalStore.myBookCardsFlow(BookRepository.getStatesForSubset(subset.forBooks))
                .map { list -> list.mapNotNullSafely { entry -> entry.book.bookToDomain(entry.card) } },
            bookLocalStore.mySerialCardsFlow(BookRepository.getStatesForSubset(subset.forBooks))
                .map { list -> list.mapNotNullSafely { entry -> entry.book.bookToDomain(entry.card) } },
            comicbookLocalStore.myComicbookCardsFlow(ComicbookRepository.getStatesForSubset(subset.forComicbooks))
                .map { list -> list.mapNotNullSafely { (comicbook, card) -> comicbook.comicbookToDomain(card) } }
        ) { audiobooks, books, serials, comicbooks ->
            (audiobooks + books + serials + comicbooks)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Transforms a list of objects ([R] -> [T]) using the provided [transform] function and filters out any objects
     * that cause exceptions or return null.
     */
    private fun <R, T : Any> List<R>?.mapNotNullSafely(transform: (R) -> T?): List<T> {
        // A null source list counts as empty, so that kind simply adds nothing to the merged
        // result.
        if (this == null) return emptyList()

        return mapNotNull { item ->
            try {
                transform(item)
            } catch (e: Throwable) {
                // Any Throwable is logged together with the item, and the item is then skipped.
                // For example, if the second of three entries throws, the result holds two items.
                Logger.e("mapNotNullSafely()", e) { "unable to transform object: $item" }
                null
            }
        }
    }
}
