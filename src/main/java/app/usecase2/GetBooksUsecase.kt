/*
 * Loads text books and serials for callers, choosing the book repository or the serial repository
 * by whether the item is a serial. Each Rx observe method wraps a repository stream with scheduler
 * switching and error logging, and the suspend helpers wait for the first item that stream emits.
 * The fetch path tries the local copy first; when one is found it also starts a remote load in the
 * given scope, and otherwise it waits for the remote result. The Flow methods expose repository
 * streams directly, and the paging method maps a bookshelf language to a bookshelf id before
 * querying.
 */
package app.usecase2

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import coroutines.ManagedScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitFirstOrNull
import model.TextBook as Book
import platform.launchSafe
import rx.Observable
import rx.Scheduler
import rx.Single
import rxinterop.toV1Observable
import rxinterop.toV1Single
import rxinterop.toV2Observable
import app.scheduler.BaseSchedulers
import serial.SerialRepository
import sync.progress2.PagedList
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

/**
 * The two scheduler arguments go to BaseSchedulers, and every Rx method below reads them back as
 * observeScheduler and subscribeScheduler.
 */
class GetBooksUsecase @Inject constructor(
    private val repository: BookRepository,
    private val serialRepository: SerialRepository,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Runs the local-then-remote order of fetchAsset against the book repository only.
     */
    suspend fun fetchBook(bookUuid: String, scope: ManagedScope): Book? {
        return fetchAsset(
            bookUuid = bookUuid,
            scope = scope,
            fallbackAsSerial = false,
        )
    }

    /**
     * Same order as fetchBook, but every lookup goes through the serial repository.
     */
    suspend fun fetchSerial(serialUuid: String, scope: ManagedScope): Book? {
        return fetchAsset(
            bookUuid = serialUuid,
            scope = scope,
            fallbackAsSerial = true,
        )
    }

    /**
     * With the default flags both false, the repository chooses the source; passing both true
     * reaches the early exit in observeBook or observeSerial.
     */
    suspend fun fetchBookItem(
        book: Book,
        onlyFromLocal: Boolean = false,
        onlyFromRemote: Boolean = false,
    ): Book {
        return if (book.isSerial) {
            awaitSerialFirst(book.uuid, onlyFromLocal, onlyFromRemote)
        } else {
            awaitBookFirst(book.uuid, onlyFromLocal, onlyFromRemote)
        }
    }

    fun observeBook(
        bookUuid: String,
        onlyFromLocal: Boolean = false,
        onlyFromRemote: Boolean = false,
    ): Observable<Book> {
        // Both flags together allow no source, so no repository query is made: a warning is logged
        // and a single null item is emitted instead.
        if (onlyFromLocal && onlyFromRemote) {
            if (Logger.Priority.WARNING >= Logger.minPriority) {
                Logger.log(Logger.Priority.WARNING, TAG, "getBook(): onlyFromLocal and onlyFromRemote are true", null)
            }
            return Observable.just<Book>(null).observeOn(observeScheduler)
        }
        // Repository work is subscribed on subscribeScheduler, and results and errors are
        // delivered on observeScheduler.
        // The text repository hands out the Book interface; its text books are Book2.
        return repository.observeBook(bookUuid, onlyFromLocal, onlyFromRemote)
            .map { it as Book }
            .toV1Observable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError {
                // The level check comes first, so the message with the uuid is only built when
                // error logging is enabled.
                if (Logger.Priority.ERROR >= Logger.minPriority) {
                    Logger.log(Logger.Priority.ERROR, TAG, "getBook(): bookUuid = $bookUuid", it)
                }
            }
    }

    /**
     * Suspends until the first item arrives; if the stream completes with no item, awaitFirst
     * throws NoSuchElementException, and stream errors are rethrown here after being logged.
     */
    suspend fun awaitBookFirst(
        bookUuid: String,
        onlyFromLocal: Boolean = false,
        onlyFromRemote: Boolean = false,
    ): Book = observeBook(bookUuid, onlyFromLocal, onlyFromRemote).toV2Observable().awaitFirst()

    /**
     * Like awaitBookFirst, but an empty stream yields null instead of throwing.
     */
    private suspend fun awaitBookNullable(
        bookUuid: String,
        onlyFromLocal: Boolean,
        onlyFromRemote: Boolean,
    ): Book? = observeBook(bookUuid, onlyFromLocal, onlyFromRemote).toV2Observable().awaitFirstOrNull()

    private suspend fun fetchAsset(
        bookUuid: String,
        scope: ManagedScope,
        fallbackAsSerial: Boolean,
    ): Book? {
        // A local-only query, because firstAssetOrNull passes the negation of onlyFromLocal, which
        // is false, as onlyFromRemote.
        val localAsset = firstAssetOrNull(bookUuid, onlyFromLocal = true, fallbackAsSerial = fallbackAsSerial)
        // A locally stored copy is returned at once while a remote refresh runs in the scope
        localAsset?.also {
            loadAssetRemotely(bookUuid, scope, fallbackAsSerial)
        }
        localAsset?.let { return it }
        // No local copy exists here, so onlyFromLocal false makes onlyFromRemote true, and
        // awaitFirst throws rather than returning null if the remote stream completes empty.
        return firstAsset(bookUuid, fallbackAsSerial = fallbackAsSerial, onlyFromLocal = false)
    }

    private suspend fun firstAssetOrNull(
        bookUuid: String,
        onlyFromLocal: Boolean,
        fallbackAsSerial: Boolean,
    ): Book? {
        // onlyFromRemote is always the negation of onlyFromLocal, so exactly one source flag is
        // set and the both-true branch is never reached from this path.
        return if (fallbackAsSerial) {
            awaitSerialNullable(bookUuid, onlyFromLocal, !onlyFromLocal)
        } else {
            awaitBookNullable(bookUuid, onlyFromLocal, !onlyFromLocal)
        }
    }

    private suspend fun firstAsset(
        bookUuid: String,
        fallbackAsSerial: Boolean,
        onlyFromLocal: Boolean,
    ): Book {
        return if (fallbackAsSerial) {
            awaitSerialFirst(bookUuid, onlyFromLocal, !onlyFromLocal)
        } else {
            awaitBookFirst(bookUuid, onlyFromLocal, !onlyFromLocal)
        }
    }

    /**
     * The launch is not awaited: the coroutine is tied to scope, and the book it fetches is not
     * used by this class.
     */
    private fun loadAssetRemotely(
        bookUuid: String,
        scope: ManagedScope,
        fallbackAsSerial: Boolean,
    ) {
        scope.launchSafe {
            firstAssetOrNull(bookUuid, onlyFromLocal = false, fallbackAsSerial = fallbackAsSerial)
        }
    }

    fun observeSerial(
        serialUuid: String,
        onlyFromLocal: Boolean = false,
        onlyFromRemote: Boolean = false,
    ): Observable<Book> {
        // Same guard as observeBook: with both flags set, no serial query is made.
        if (onlyFromLocal && onlyFromRemote) {
            if (Logger.Priority.WARNING >= Logger.minPriority) {
                Logger.log(Logger.Priority.WARNING, TAG, "getSerial(): onlyFromLocal and onlyFromRemote are true", null)
            }
            return Observable.just<Book>(null).observeOn(observeScheduler)
        }
        // Unlike observeBook, no cast is applied; the serial repository's stream is converted as
        // it is.
        return serialRepository.getBookFlow(serialUuid, onlyFromLocal, onlyFromRemote)
            .toV1Observable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError {
                if (Logger.Priority.ERROR >= Logger.minPriority) {
                    Logger.log(Logger.Priority.ERROR, TAG, "getSerial(): bookUuid = $serialUuid", it)
                }
            }
    }

    suspend fun awaitSerialFirst(
        serialUuid: String,
        onlyFromLocal: Boolean = false,
        onlyFromRemote: Boolean = false,
    ): Book = observeSerial(serialUuid, onlyFromLocal, onlyFromRemote).toV2Observable().awaitFirst()

    private suspend fun awaitSerialNullable(
        serialUuid: String,
        onlyFromLocal: Boolean,
        onlyFromRemote: Boolean,
    ): Book? = observeSerial(serialUuid, onlyFromLocal, onlyFromRemote).toV2Observable().awaitFirstOrNull()

    /**
     * The non-serial path observes only the local store, while the serial path follows serial
     * progress.
     */
    fun bookFlow(book: Book): Flow<Book?> = if (book.isSerial) {
        serialFlow(book.uuid)
    } else {
        bookFlowByUuid(book.uuid)
    }

    fun bookFlowByUuid(bookUuid: String): Flow<Book?> =
        repository.observeLocalBook(bookUuid).map { it as Book? }

    fun episodeFlow(serialUuid: String, episodeUuid: String): Flow<Book?> =
        serialRepository.observeEpisodeProgress(serialUuid, episodeUuid)

    fun serialFlow(serialUuid: String): Flow<Book?> =
        serialRepository.observeSerialProgress(serialUuid)

    fun getBooksPage(
        params: BookRepository.Params,
        page: Int = 1,
        count: Int = 20,
    ): Single<PagedList<app.book.model.Book>> {
        // Only bookshelf lists need a bookshelf id; every other kind passes params through
        // unchanged.
        return if (params.kind == BookRepository.ListKind.BOOKSHELF) {
            // Lowercasing with Locale.ROOT makes "RU" and "ru" match the same key whatever the
            // device locale is.
            val bookLang = params.lang?.lowercase(Locale.ROOT)
            val localeMap = getLocaleMap()
            // Languages without an entry fall back to the English one
            val bookshelfUuid = localeMap[if (bookLang == null || !localeMap.containsKey(bookLang)) "en" else bookLang]

            // Example: lang "RU" becomes "ru" and takes the ru entry, while "fr" or null take the
            // en entry, so bookshelfUuid is always set to one of the map's values.
            val paramsAdapted = params.copy(bookshelfUuid = bookshelfUuid)
            // Both branches apply the same scheduler switching and error logging; only the params
            // passed differ.
            repository.getBookList(paramsAdapted, page, count)
                .toV1Single()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnError {
                    if (Logger.Priority.ERROR >= Logger.minPriority) {
                        Logger.log(Logger.Priority.ERROR, TAG, "getBooks(): params = $params, page = $page", it)
                    }
                }
        } else {
            repository.getBookList(params, page, count)
                .toV1Single()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnError {
                    if (Logger.Priority.ERROR >= Logger.minPriority) {
                        Logger.log(Logger.Priority.ERROR, TAG, "getBooks(): params = $params, page = $page", it)
                    }
                }
        }
    }

    companion object {
        private const val TAG = "GetBooksUsecase"

        /**
         * Builds a new map on each call; the keys are lowercase language codes matched against
         * params.lang, and the values become bookshelfUuid.
         */
        private fun getLocaleMap() = mapOf(
            "ru" to "NFVL3vaf",
            "da" to "ymuO5iA9",
            "en" to "KrGyAIe3",
            "id" to "emI69RAP",
            "es" to "csZaFYRC",
            "nl" to "L8lsf7kV",
            "az" to "ukMCt9nO",
            "sv" to "m45FUZEs",
            "tr" to "lIyV0JSZ",
            "sr" to "ETNztXyu",
        )
    }
}
