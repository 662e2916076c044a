/*
 * Exposes impression data as coroutine Flows and RxJava streams, all read from
 * ImpressionRepository. Most Flow readers move upstream work to Dispatchers.IO. The Rx readers
 * subscribe and observe on the injected schedulers, and most of them log failures through
 * companion helpers before passing the errors on. Paged fetches drop impressions by banned
 * creators. fetchBookImpressions also fills UuidEntityCache, which observeAllImpressions later
 * reads.
 */
package impression

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Impression
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.cache2.UuidEntityCache
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.room.repository.ImpressionRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.await
import sync.progress2.PagedList
import sync.progress2.of

class GetImpressionsUsecase @Inject constructor(
    private val repository: ImpressionRepository,
    private val prefsRepository: PrefsRepository,
    private val impressionsCache: UuidEntityCache,
    @Named("subscription_v2") private val observeScheduler: Scheduler,
    @Named("subscription_v2") private val subscribeScheduler: Scheduler,
) {

    /**
     * Unlike the other readers, this one has no flowOn, so the repository flow runs in the
     * collector's context.
     */
    fun observeImpressionsByBookUuid(bookUuid: String): Flow<Impression?> =
        repository.observeImpressionsForAudiobook(bookUuid)

    fun observeImpressionsByBook(book: Book): Flow<Impression?> =
        repository.observeImpressionChangesByBook(book).flowOn(Dispatchers.IO)

    fun observeImpressionsForBookUuid(bookUuid: String): Flow<Impression?> =
        repository
            .observeImpressionsForBook(bookUuid)
            .flowOn(Dispatchers.IO)

    /**
     * This reads the same repository stream as observeImpressionsForBookUuid.
     */
    fun observeBookImpressionsByUuid(bookUuid: String): Flow<Impression?> =
        repository.observeImpressionsForBook(bookUuid).flowOn(Dispatchers.IO)

    fun observeImpressionsByUuid(bookUuid: String): Flow<Impression?> =
        repository.observeImpressionsForComicbook(
            bookUuid
        ).flowOn(Dispatchers.IO)

    /**
     * The stream is picked by the concrete book type. Because the when has no else branch, adding
     * a Book subtype stops this from compiling until a branch is added.
     */
    fun observeImpressions(book: Book): Flow<Impression?> =
        when (book) {
            is Book2 -> observeImpressionsForBookUuid(book.uuid)
            is Audiobook -> observeImpressionsByBookUuid(book.uuid)
            is Comicbook -> observeImpressionsByUuid(book.uuid)
        }

    /**
     * This emits exactly once if it emits at all. combine waits until every cached flow has
     * produced a value, and take(1) completes after that first list. The list keeps the order of
     * the input impressions.
     */
    fun observeAllImpressions(impressions: List<Impression>): Flow<List<Impression?>> {
        val flowBag = impressions.map { impresion -> impressionsCache.observe(impresion.uuid) }.toTypedArray()
        return combine(*flowBag) { impressions -> impressions.toList() }.take(1)
    }

    /**
     * This is the only Rx reader here with no doOnError logging.
     */
    fun observeImpressionsChanges(): Observable<Int> = repository
        .observeMyImpressionsCount2()
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler)

    /**
     * The ban filter runs inside the chain before the schedulers apply. doOnError only logs, so
     * the error still reaches the subscriber.
     */
    fun getBookImpressions2(book: Book, page: Int = 1, perPage: Int = 20): Single<PagedList<Impression>> =
        repository
            .fetchBookImpressions(book, page, perPage)
            .applyBannedUsersFilter()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { logBookImpressionsError(book, page, perPage, it) }


    fun observeBookImpressions(
        book: Book
    ): Flow<Impression?> = repository
        .observeImpressionByBook(book)
        .flowOn(Dispatchers.IO)
        .catch { e ->
            val priority = Logger.Priority.ERROR
            // The log call runs only when ERROR meets the logger's current minimum priority, the
            // same guard every helper below uses.
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "GetImpressionsUsecase", "getImpressionByBook(): ${book.uuid}", e)
            }
            // catch ends the flow after a failure: collectors receive one null and then completion
            // instead of an exception.
            emit(null)
        }

    fun getImpressionById2(uuid: String): Observable<Impression> =
        repository
            .observeImpressionById(uuid)
            .asObservable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { logImpressionByIdError(uuid, it) }

    suspend fun fetchBookImpressions(book: Book, page: Int, perPage: Int): PagedList<Impression> {
        val impressions = getBookImpressions2(book, page, perPage).await()
        // Caching happens only after the filtered page arrives, so impressions by banned creators
        // never enter the cache. A failed fetch throws from await and leaves the cache untouched.
        impressionsCache.putAll(impressions)
        return impressions
    }

    /**
     * This reads local impressions only, so no ban filter is applied.
     */
    fun getMyImpressions2(): Single<List<Impression>> =
        repository
            .fetchLocalImpressions()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { logMyImpressionsError(it) }

    /**
     * Same filtering and logging as getBookImpressions2, keyed by login instead of book.
     */
    fun getUserImpressions2(
        login: String, page: Int, perPage: Int = 20
    ): Single<PagedList<Impression>> =
        repository
            .fetchLoginImpressions(login, page, perPage)
            .applyBannedUsersFilter()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { logUserImpressionsError(login, page, perPage, it) }

    // Drops impressions whose creator is in the banned users set, keeping the paging data.
    private fun Single<PagedList<Impression>>.applyBannedUsersFilter() = map { impressions ->
        val filtered = impressions.filterNot {
            // The banned set is read from preferences at emission time, so later changes affect
            // only later fetches.
            prefsRepository.bannedUsersIdSet.contains(it.creator.id)
        }
        // The cursor and hasNextPage are kept unchanged. For example, 3 banned creators among 20
        // results yield a 17-item page that can still report a next page.
        of(filtered, impressions.hasNextPage, impressions.nextCursor)
    }

    /**
     * These log helpers serve the doOnError hooks. Each uses the GetImpressionsUsecase tag and
     * writes the call's arguments into the message.
     */
    companion object {

        private fun logBookImpressionsError(book: Book, page: Int, perPage: Int, e: Throwable) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    "GetImpressionsUsecase",
                    "getBookImpressions(): bookUuid = ${book.uuid}, page = $page, perPage = $perPage",
                    e
                )
            }
        }

        private fun logImpressionByIdError(uuid: String, e: Throwable) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "GetImpressionsUsecase", "getImpressionById(): $uuid", e)
            }
        }

        private fun logMyImpressionsError(e: Throwable) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "GetImpressionsUsecase", "getMyImpressions():", e)
            }
        }

        private fun logUserImpressionsError(login: String, page: Int, perPage: Int, e: Throwable) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    "GetImpressionsUsecase",
                    "getUserImpressions(): userLogin = $login, page = $page, perPage = $perPage",
                    e
                )
            }
        }
    }
}
