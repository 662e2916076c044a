/*
 * Merges a user's audiobooks, text books, book serials and comic collections into one mixed
 * library list, plus a live count of that list. A shared Subset value is translated into each
 * per-type repository's subset, which selects the query arguments for the three local stores. The
 * mapped results are concatenated and then filtered by child mode. Counts take the same path, but
 * the stores themselves filter by child mode and the latest four numbers are summed. The remote
 * in-progress list comes from either a GraphQL library page or a REST call, chosen by a feature
 * flag.
 */
package com.lanvivan.core.data.room.repository.book.mixed

import kotlinx.coroutines.Dispatchers
import childmode.ChildModeRepository
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.mapper.CollectionMapper
import com.lanvivan.core.data.mapper.ContentMapper
import com.lanvivan.core.data.mapper.EpisodeMapper
import com.lanvivan.core.data.mapper.MixedBookListMapper
import com.lanvivan.core.data.remote.store.MixedBooksRemoteStore
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import com.lanvivan.graphql.schema.type.UserLibraryState
import app.book.model.Book as Content
import interop.toV2Single
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle
import app.library.data.LibraryPageLoader
import sync.progress2.Cursor2
import sync.progress2.toPagedList

class MixedBooksRepository @Inject constructor(
    private val remoteStore: MixedBooksRemoteStore,
    private val audiobookLocalStore: AudiobookStore,
    private val bookLocalStore: BookStoreLocal,
    private val comicbookLocalStore: ComicbookStoreLocal,
    private val bookCompositeMapper: EpisodeMapper,
    private val audioWithProgressMapper: ContentMapper,
    private val comicCompositeMapper: CollectionMapper,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val graphqlUserLibrarySource: LibraryPageLoader,
    private val childModeRepository: ChildModeRepository
) {

    /**
     * Each getFor method maps one value to one value; IN_PROGRESS becomes LISTENING for audiobooks
     * and NOW_READING for text books and comics.
     */
    enum class Subset {
        IN_PROGRESS,
        PENDING,
        ADDED,
        FINISHED,
        ALL;

        fun getForAudiobooks(): AudiobookRepository.Subset {
            return when (this) {
                IN_PROGRESS -> AudiobookRepository.Subset.LISTENING
                PENDING -> AudiobookRepository.Subset.TO_LISTEN
                ADDED -> AudiobookRepository.Subset.ADDED
                FINISHED -> AudiobookRepository.Subset.FINISHED
                ALL -> AudiobookRepository.Subset.ALL
            }
        }

        fun getForBooks(): BookRepository.Subset {
            return when (this) {
                IN_PROGRESS -> BookRepository.Subset.NOW_READING
                PENDING -> BookRepository.Subset.TO_READ
                ADDED -> BookRepository.Subset.ADDED
                FINISHED -> BookRepository.Subset.FINISHED
                ALL -> BookRepository.Subset.ALL
            }
        }

        fun getForComicbooks(): ComicbookRepository.Subset {
            return when (this) {
                IN_PROGRESS -> ComicbookRepository.Subset.NOW_READING
                PENDING -> ComicbookRepository.Subset.TO_READ
                ADDED -> ComicbookRepository.Subset.ADDED
                FINISHED -> ComicbookRepository.Subset.FINISHED
                ALL -> ComicbookRepository.Subset.ALL
            }
        }
    }

    /**
     * Only IN_PROGRESS is supported, and any other subset throws NotImplementedError when this
     * method is called, not when the Single is subscribed. An empty login fails require with
     * IllegalArgumentException. The flag is read once, while the Single is built, and both
     * branches emit List<Content>.
     */
    fun getUserBooks(subset: Subset, login: String): Single<*> {
        return when (subset) {
            Subset.IN_PROGRESS -> {
                require(login.isNotEmpty()) { "Missing login for subset $subset" }

                if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
                    loadGraphqlInProgress(login)
                } else {
                    loadRestInProgress(login)
                }
            }

            else -> throw NotImplementedError("MixedBooksRepositoryImpl.getUserBooks(): subset = $subset")
        }
    }

    /**
     * Each source is mapped with mapNotNullSafely, so one bad row is dropped instead of ending the
     * flow. The trailing filter treats a null card as not archived, so such items appear only when
     * child mode is off.
     */
    fun getUserBooksFlow(subset: Subset): Flow<List<Content>> {
        val audiobookList = audiobookLocalStore
            .observeAll(AudiobookRepository.toQueryValues(subset.getForAudiobooks()))
            .map { data -> data.mapNotNullSafely(audioWithProgressMapper::mapToContent) }
        val bookList = bookLocalStore
            .observeItemsByIds(BookRepository.getCardStates(subset.getForBooks()))
            .map { data -> data.mapNotNullSafely(bookCompositeMapper::mapToEpisodeSummary) }
        val bookSerialsList = bookLocalStore
            .observeSerialBooks(BookRepository.getCardStates(subset.getForBooks()))
            .map { data -> data.mapNotNullSafely(bookCompositeMapper::mapToEpisodeItem) }
        val comicbookSerialsList = comicbookLocalStore
            .observeByUuids(ComicbookRepository.subsetTags(subset.getForComicbooks()))
            .map { data -> data.mapNotNullSafely(comicCompositeMapper::mapToCollection) }

        // combine emits nothing until all four sources have emitted once, then re-emits whenever
        // any of them changes.
        val mixedList: Flow<List<Content>> = combine(
            audiobookList,
            bookList,
            bookSerialsList,
            comicbookSerialsList
        ) { audios, books, bookSerials, comicbookSerials ->
            mutableListOf<Content>().apply {
                // The result order is fixed: audiobooks, then text books, then book serials, then
                // comic collections.
                addAll(audios)
                addAll(books)
                addAll(bookSerials)
                addAll(comicbookSerials)
            }
        }

        // Only items that match the current child mode state are kept
        return combine(mixedList, childModeRepository.observeActive()) { list, isChild ->
            list.filter { (it.card?.isArchived ?: false) == isChild }
        }.flowOn(Dispatchers.Default)
    }

    /**
     * distinctUntilChanged stops repeated equal child-mode values from rebuilding the count, and
     * switchMap drops the previous count stream when the mode toggles.
     */
    fun observeUserBooks(subset: Subset): Observable<Int> {
        return childModeRepository.observeActive()
            .asObservable()
            .distinctUntilChanged()
            .switchMap { isChildMode -> combineCounts(this, subset, isChildMode) }
    }

    fun getUserBooksObservable(subset: Subset): Observable<List<Content>> {
        // The returned Observable is cold, so each subscriber starts its own collection of the
        // combined flow.
        return getUserBooksFlow(subset).asObservable()
    }

    /**
     * rxSingle runs the suspend fetch only on subscribe. Only the first page is requested,
     * starting at Cursor2.Start with step 20, and no further cursor is followed.
     */
    private fun loadGraphqlInProgress(login: String): Single<List<Content>> = rxSingle {
        val openedLibraryResponse = graphqlUserLibrarySource.fetchLibraryPage(
            login = login,
            cursor = Cursor2.Start,
            contentFilter = null,
            state = UserLibraryState.OPENED,
            step = 20,
        )

        openedLibraryResponse.toPagedList()
    }

    /**
     * A null REST response body is mapped as an empty list, so the Single emits an empty list
     * instead of failing.
     */
    private fun loadRestInProgress(login: String): Single<List<Content>> =
        remoteStore.fetchRecentContents(login)
            .map { MixedBookListMapper.mapNotNullSafely(it.orEmpty()) }
            .toV2Single()

    /**
     * A null receiver is treated as empty. An item is dropped both when transform returns null and
     * when it throws. Any Throwable is caught, and it is logged only if ERROR meets the logger's
     * current minimum priority.
     */
    private suspend fun <T : Any> Iterable<T>?.mapNotNullSafely(
        transform: (T) -> Content?
    ): List<Content> {
        return (this ?: emptyList()).mapNotNull {
            try {
                transform.invoke(it)
            } catch (e: Throwable) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, "mapNotNullSafely()", "unable to transform object: $it", e)
                }
                // Returning null here lets mapNotNull skip the failed item, so the list keeps
                // every other element.
                null
            }
        }
    }

    enum class DownloadStatus { ALL, DOWNLOADED, NOT_DOWNLOADED }
    enum class Sorting { ALPHABET, LAST_OPENED }
    enum class BooksType { ALL, AUDIOBOOKS, BOOKS, COMICBOOKS }

    companion object {

        /**
         * For example, 3 audiobooks, 5 books, 1 serial and 0 comics give 9.
         */
        private fun sumCounts(
            audiobooksCount: Int,
            booksCount: Int,
            serialsCount: Int,
            comicbooksCount: Int,
        ): Int = audiobooksCount + booksCount + serialsCount + comicbooksCount

        /**
         * The stores are private fields, so this companion function receives the repository
         * explicitly to reach them. Child-mode filtering is pushed into each store query rather
         * than applied afterwards.
         */
        private fun combineCounts(
            repository: MixedBooksRepository,
            subset: Subset,
            isChildMode: Boolean,
        ): Observable<Int> {
            // startWith(0) gives each count an initial value, so combineLatest can emit before
            // every store has reported. Without it, no total appears until all four have emitted.
            // With it, if only audiobooks have reported 4, the total is 4.
            val audiobooksCount = repository.audiobookLocalStore
                .observeByCardStates(
                    AudiobookRepository.toQueryValues(subset.getForAudiobooks()),
                    isChildMode,
                )
                .startWith(0)
            val booksCount = repository.bookLocalStore
                .observeFilteredItemList(
                    BookRepository.getCardStates(subset.getForBooks()),
                    isChildMode,
                )
                .startWith(0)
            val serialsCount = repository.bookLocalStore
                .countSerialBooks(
                    BookRepository.getCardStates(subset.getForBooks()),
                    isChildMode,
                )
                .startWith(0)
            val comicbooksCount = repository.comicbookLocalStore
                .observeComicbooksWithFlag(
                    ComicbookRepository.subsetTags(subset.getForComicbooks()),
                    isChildMode,
                )
                .startWith(0)

            // combineLatest re-sums the latest four values each time any count emits, so the total
            // tracks every store change.
            return Observable.combineLatest(
                audiobooksCount,
                booksCount,
                serialsCount,
                comicbooksCount,
                ::sumCounts,
            )
        }
    }
}
