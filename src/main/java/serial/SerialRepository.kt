/*
 * Loads serial book data: catalog variants from the remote store, episode lists from the local
 * store, the remote store or local-then-remote, and live book and progress streams. Local episode
 * lists are paired with a token fetched through the auth repository and converted by the episode
 * mapper. Remote episode rows go through ModelMapper one by one, and rows that fail to convert are
 * logged and dropped. The nested Flow classes wrap local observation streams and map each emitted
 * composite through the same episode mapper, passing null through as null.
 */
package serial

import catalog.mapper.toCatalogContent
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.mapper.EpisodeMapper
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.store.CacheTransaction
import com.lanvivan.core.data.room.repository.book.text.TextBookSource
import app.composite.TextEpisodeComposite
import app.composite.TextSerialComposite
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Predicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.rxSingle
import app.book.model.Book2
import app.book.model.Variants
import sync.progress2.PagedList
import paging.asPaged
import paging.of
import plus.auth.AuthRepository

/**
 * A repository that manages serial book data and associated content.
 *
 * @property remote Handles network requests for serial book content
 * @property local Manages local data persistence for serial books
 * @property serialProgressRepository Tracks and manages user reading progress
 * @property bookCompositeMapper Converts between data layer and domain models
 * @property bookProvider Provides access to text-based book content
 */
class SerialRepository(
    private val remote: CacheTransaction,
    private val local: BookStoreLocal,
    private val serialProgressRepository: AuthRepository,
    private val bookCompositeMapper: EpisodeMapper,
    private val bookProvider: TextBookSource
) {
    /**
     * Requests book variants for the uuid and type from the remote store and converts the result
     * with toCatalogContent; a remote error reaches the caller as the Single's error.
     */
    fun getVariantsA(
        bookUuid: String,
        variantsType: String
    ): Single<Variants> {
        return remote.bookVariants(bookUuid, variantsType).map { result -> result.toCatalogContent() }
    }

    /**
     * Same as getVariantsA but calls the audiobook variants endpoint.
     */
    fun getVariantsB(
        bookUuid: String,
        variantsType: String
    ): Single<Variants> {
        return remote.audiobookVariants(bookUuid, variantsType).map { result -> result.toCatalogContent() }
    }

    /**
     * Fetches episodes for a serial book by its parent UUID.
     * 
     * @param parentUuid The UUID of the parent serial book
     * @param total Optional total number of episodes; local results are used only if there are some and at least min(total, limit) of them
     * @param onlyFromLocal If true, only fetches from local cache
     * @param onlyFromRemote If true, only fetches from remote server
     * @param page The page number for remote pagination (starts from 1)
     * @param limit The number of items per page for remote pagination
     * @param fetchAll If true and only remote is requested, fetches all available episodes
     * @return Single emitting a paged list of Book items
     */
    fun getEpisodesByParentUuid(
        parentUuid: String,
        total: Int? = null,
        onlyFromLocal: Boolean? = false,
        onlyFromRemote: Boolean? = false,
        page: Int = 1,
        limit: Int = 20,
        fetchAll: Boolean = false
    ): Single<PagedList<Book2>> {
        // Handle case where both flags are true - ambiguous request
        if (onlyFromLocal == true && onlyFromRemote == true) {
            // Setting both flags is treated as a usable request, not an error: the caller gets an
            // empty list with false as the paging flag after a warning.
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "SerialRepository", "getEpisodesByParentUuid: onlyFromLocal and onlyFromRemote are true", null)
            }
            return Single.just(emptyList<Book2>().of(false))
        }

        // Case 1: Fetch only from local cache
        if (onlyFromLocal == true && onlyFromRemote != true) {
            // Local-only path: page, limit and total are ignored and every stored episode under
            // the parent is returned.
            return local.getBooksByParentUuid(parentUuid)
                .flatMap { bookList ->
                    rxSingle {
                        // rxSingle runs the suspending fetchToken inside the Single chain; pairing
                        // it with the list carries both into the mapping step.
                        bookList to serialProgressRepository.fetchToken(parentUuid)
                    }
                }
                .map { bookToProgress ->
                    val bookList = bookToProgress.first
                    val tokens = bookToProgress.second
                    // Every book is mapped with the same tokens and cast to Book2; a failed cast
                    // throws ClassCastException and fails the whole Single.
                    val mappedList = bookList.map { book ->
                        bookCompositeMapper.mapToEpisode(book, tokens) as Book2
                    }
                    if (bookList.size != mappedList.size) {
                        val priority = Logger.Priority.WARNING
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, "logFiltered()", "filtered ${bookList.size - mappedList.size} elements of type ${Book2::class}", null)
                        }
                    }
                    // The whole local list is wrapped with false as the paging flag and its own
                    // size as the count.
                    mappedList.asPaged(false, bookList.size)
                }
                .doOnSuccess {
                    val priority = Logger.Priority.DEBUG
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, "SerialRepository", "getEpisodesByParentUuid: $parentUuid: return from local ${it.size} items", null)
                    }
                }
        }

        // Case 2: Fetch only from remote
        if (onlyFromLocal != true && onlyFromRemote == true) {
            // With fetchAll, page and limit are ignored and all remote pages are joined by
            // getAllEpisodesPaged.
            return if (fetchAll) getAllEpisodesPaged(parentUuid) else
                remote.fetchEpisodes(parentUuid, page, limit)
                    .map { response ->
                        val books = ArrayList<Book2>()
                        for (mapEntry in response) {
                            // Each row is converted separately; a throw logs the row with the
                            // exception and yields null, so one bad row drops only itself, not the
                            // page.
                            val book = try {
                                ModelMapper.toBook(mapEntry)
                            } catch (e: Throwable) {
                                val priority = Logger.Priority.ERROR
                                if (priority >= Logger.minPriority) {
                                    Logger.log(priority, "mapNotNullSafely()", "unable to transform object: $mapEntry", e)
                                }
                                null
                            }
                            if (book != null) {
                                books.add(book)
                            }
                        }
                        // Counts rows lost to conversion errors; for example 20 rows with 2
                        // failures logs "filtered 2".
                        if (response.size != books.size) {
                            val priority = Logger.Priority.WARNING
                            if (priority >= Logger.minPriority) {
                                Logger.log(priority, "logFiltered()", "filtered ${response.size - books.size} elements of type ${Book2::class}", null)
                            }
                        }
                        // The flag compares limit with the raw row count, not the converted count:
                        // with limit 20, 20 rows give true even if some were dropped, and 17 rows
                        // give false.
                        books.of(limit == response.size)
                    }
                    .doOnSuccess {
                        val priority = Logger.Priority.DEBUG
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, "SerialRepository", "getEpisodesByParentUuid: $parentUuid: return from remote ${it.size} items", null)
                        }
                    }
        }

        // Case 3: Fetch from local first, then from remote if local is empty or has fewer than min(total, limit) items
        return local.getBooksByParentUuid(parentUuid)
            .flatMap { bookList ->
                rxSingle {
                    // Same token pairing as the local-only path, so local episodes are mapped
                    // identically in both paths.
                    bookList to serialProgressRepository.fetchToken(parentUuid)
                }
            }
            .map { bookToProgress ->
                val bookList = bookToProgress.first
                val tokens = bookToProgress.second
                bookList.map { book ->
                    bookCompositeMapper.mapToEpisode(book, tokens) as Book2
                }
            }
            .doOnSuccess {
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "SerialRepository", "getEpisodesByParentUuid: $parentUuid: return from local ${it.size} items", null)
                }
            }
            .flatMap { bookList ->
                if (bookList.isEmpty() || bookList.size < minOf(total ?: 0, limit)) {
                    // Remote is used when local is empty or shorter than min(total, limit); with
                    // total null the minimum is 0, so only an empty local list goes remote. For
                    // example, with total 50 and limit 20, 15 local items go remote and 25 stay
                    // local. The remote page replaces the local list rather than merging with it.
                    remote.fetchEpisodes(parentUuid, page, limit)
                        .map { response ->
                            val books = ArrayList<Book2>()
                            for (mapEntry in response) {
                                val book = try {
                                    ModelMapper.toBook(mapEntry)
                                } catch (e: Throwable) {
                                    val priority = Logger.Priority.ERROR
                                    if (priority >= Logger.minPriority) {
                                        Logger.log(priority, "mapNotNullSafely()", "unable to transform object: $mapEntry", e)
                                    }
                                    null
                                }
                                if (book != null) {
                                    books.add(book)
                                }
                            }
                            if (response.size != books.size) {
                                val priority = Logger.Priority.WARNING
                                if (priority >= Logger.minPriority) {
                                    Logger.log(priority, "logFiltered()", "filtered ${response.size - books.size} elements of type ${Book2::class}", null)
                                }
                            }
                            books.of(limit == response.size)
                        }
                        .doOnSuccess {
                            val priority = Logger.Priority.DEBUG
                            if (priority >= Logger.minPriority) {
                                Logger.log(priority, "SerialRepository", "getEpisodesByParentUuid: $parentUuid: return from remote ${it.size} items", null)
                            }
                        }
                } else {
                    // Enough local items: the full local list is returned, not cut to limit, with
                    // false as the paging flag.
                    Single.just(bookList.asPaged(false, bookList.size))
                }
            }
    }

    // Requests remote pages one after another until an empty page arrives and joins them into one list.
    private fun getAllEpisodesPaged(parentUuid: String): Single<PagedList<Book2>> {
        // Page size is fixed at 50 and does not depend on any caller limit.
        val limit = 50
        // range supplies page numbers 1, 2, 3 and so on; concatMap requests them one at a time, in
        // order, starting the next only after the previous page arrives. takeUntil stops after the
        // first empty page, so a short page still triggers another request: pages of 50, 50, 12
        // and 0 mean four requests and 112 items.
        return Observable.range(1, Int.MAX_VALUE)
            .concatMap { page ->
                remote.fetchEpisodes(parentUuid, page, limit)
                    .map { response ->
                        val books = ArrayList<Book2>()
                        for (mapEntry in response) {
                            val book = try {
                                ModelMapper.toBook(mapEntry)
                            } catch (e: Throwable) {
                                val priority = Logger.Priority.ERROR
                                if (priority >= Logger.minPriority) {
                                    Logger.log(priority, "mapNotNullSafely()", "unable to transform object: $mapEntry", e)
                                }
                                null
                            }
                            if (book != null) {
                                books.add(book)
                            }
                        }
                        if (response.size != books.size) {
                            val priority = Logger.Priority.WARNING
                            if (priority >= Logger.minPriority) {
                                Logger.log(priority, "logFiltered()", "filtered ${response.size - books.size} elements of type ${Book2::class}", null)
                            }
                        }
                        // The per-page flag does not survive: reduce concatenates pages into a new
                        // list and always sets the flag to false.
                        books.of(limit == response.size)
                    }
                    .toObservable()
            }
            .takeUntil(Predicate { it.isEmpty() })
            .reduce { t1, t2 -> (t1 + t2).of(false) }
            .toSingle()
    }

    fun getBookFlow(
        uuid: String,
        fromNetwork: Boolean = false,
        fromLocal: Boolean = false,
    ): Observable<Book2> {
        // require throws IllegalArgumentException when both sources are requested; both false is
        // allowed and passed to the provider unchanged.
        require(!(fromNetwork && fromLocal)) {
            "From which store book should be loaded?"
        }
        // The cast to Observable<Book2> is unchecked because of type erasure, so an element of
        // another type fails only where it is used downstream.
        return bookProvider.observeBook(uuid, fromNetwork, fromLocal) as Observable<Book2>
    }

    fun observeEpisodeProgress(
        serialUuid: String,
        episodeUuid: String
    ): Flow<Book2?> {
        // Local stream of one episode of the serial together with its progress.
        val flow = local.observeBookWithProgress(serialUuid, episodeUuid)

        // The wrapper is cold: the local flow is collected only when a caller collects the
        // returned flow.
        return BookProgressFlow(flow, this)
    }

    fun observeSerialProgress(serialUuid: String): Flow<Book2?> {
        // Local stream of the serial itself, looked up by its uuid.
        val flow = local.observeBookByUuid(serialUuid)

        return SerialProgressFlow(flow, this)
    }

    companion object

    /**
     * Each collect call wraps the caller's collector in a new BookProgressCollector and collects
     * upstream through it, so mapping happens per emission.
     */
    class BookProgressFlow(
        private val upstream: Flow<TextEpisodeComposite?>,
        private val repository: SerialRepository
    ) : Flow<Book2?> {
        override suspend fun collect(collector: FlowCollector<Book2?>) {
            upstream.collect(BookProgressCollector(collector, this.repository))
        }

        class BookProgressCollector(
            private val collector: FlowCollector<Book2?>,
            private val repository: SerialRepository
        ) : FlowCollector<TextEpisodeComposite?> {
            /**
             * A null upstream value is emitted as null, so collectors also see the episode
             * disappearing and not only its updates.
             */
            override suspend fun emit(value: TextEpisodeComposite?) {
                collector.emit(
                    value?.let {
                        // Tokens are passed as null here, unlike the episode list paths, which
                        // pass the fetched token.
                        repository.bookCompositeMapper.mapToEpisode(value, null) as Book2
                    }
                )
            }
        }
    }

    /**
     * Same wrapping as BookProgressFlow, for serial composites instead of episode composites.
     */
    class SerialProgressFlow(
        private val upstream: Flow<TextSerialComposite?>,
        private val repository: SerialRepository
    ) : Flow<Book2?> {
        override suspend fun collect(collector: FlowCollector<Book2?>) {
            upstream.collect(SerialProgressCollector(collector, this.repository))
        }

        class SerialProgressCollector(
            private val collector: FlowCollector<Book2?>,
            private val repository: SerialRepository
        ) : FlowCollector<TextSerialComposite?> {
            override suspend fun emit(value: TextSerialComposite?) {
                collector.emit(
                    value?.let {
                        // Serial composites are converted with mapToEpisodeItem rather than
                        // mapToEpisode, and the result is cast to Book2.
                        repository.bookCompositeMapper.mapToEpisodeItem(value) as Book2
                    }
                )
            }
        }
    }
}
