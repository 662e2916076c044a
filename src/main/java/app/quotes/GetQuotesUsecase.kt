/*
 * Wraps QuoteRepository for quote lists, counts and single quotes, mixing suspend calls, RxJava 2
 * streams and Flow. Every paged list fetch goes through fetchList, which runs mapQuotes to drop
 * quotes whose creator is banned and stores the survivors in QuoteCache. It then applies the
 * "subscription_v2" and "observe_v2" schedulers and logs errors. combineQuotesFlow later reads
 * quotes back from that same cache by uuid, so it sees what fetchList stored.
 */
package app.quotes

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.cache2.QuoteCache
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.room.repository.QuoteRepository
import com.lanvivan.core.data.room.repository.QuoteRepository.ListKind
import com.lanvivan.core.model.Quote
import coroutines.Dispatchers
import coroutines.withContext
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.rx2.asObservable
import sync.progress2.PagedList
import sync.progress2.asPagedList

internal class GetQuotesUsecase @Inject constructor(
    private val repository: QuoteRepository,
    private val prefsRepository: PrefsRepository,
    private val quotesCache: QuoteCache,
    @Named("observe_v2") private val observeScheduler: Scheduler,
    @Named("subscription_v2") private val subscribeScheduler: Scheduler,
) {

    suspend fun loadQuotes(
        bookUuid: String?,
        page: Int = 1,
        perPage: Int = 20
    ) = withContext(Dispatchers.IO) {
        // requireNotNull throws IllegalArgumentException when bookUuid is null, so the nullable
        // parameter must still be set by callers.
        repository.fetchQuoteGroups(requireNotNull(bookUuid), page, perPage)
    }

    fun observeAllQuotes(): Observable<Long> {
        // The repository emits an Int count, and each emission is widened to Long.
        return repository.observeMyQuotesCount().map { it.toLong() }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    fun combineQuotesFlow(quotes: List<Quote>): Flow<List<Quote>> {
        // combine emits only after every per-quote flow has produced a value, so a quote whose
        // cache flow never emits holds back the result. The list keeps the order of the input
        // quotes.
        val quotesFlows = quotes.map { quotesCache.observe(it.uuid) }
        // Emits the current state of all given quotes once
        return combine(quotesFlows) { it.toList() }.take(1)
    }

    fun getBookQuotes(
        bookUuid: String,
        forceRefresh: Boolean,
        page: Int,
        perPage: Int = 20,
        isGuest: Boolean = true
    ): Single<PagedList<Quote>>? {
        // This is the only caller that forwards perPage and isGuest; isGuest defaults to true
        // here.
        return fetchList(
            ListKind.BOOK,
            page = page,
            perPage = perPage,
            bookUuid = bookUuid,
            refresh = forceRefresh,
            isGuest = isGuest
        )
    }

    fun getMyQuotesForBook(bookUuid: String, forceRefresh: Boolean): Single<PagedList<Quote>>? {
        // Always asks for page 1 with 20 per page, through fetchList's defaults.
        return fetchList(ListKind.MY_FOR_BOOK, bookUuid = bookUuid, refresh = forceRefresh)
    }

    suspend fun loadMyQuotes() = withContext(Dispatchers.IO) {
        repository.getMyQuoteGroups()
    }

    fun getQuote(quoteUuid: String, reload: Boolean = false): Observable<Quote> {
        // reload is forwarded to the repository. Errors are logged with the uuid and still reach
        // the subscriber, because doOnError does not consume them.
        return repository.observeQuote(quoteUuid, reload).asObservable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { e: Throwable ->
                Logger.e(
                    TAG,
                    "getQuote(): $quoteUuid",
                    e
                )
            }
    }

    fun getUserQuotesForBook(
        bookUuid: String,
        forceRefresh: Boolean,
        login: String,
        page: Int
    ): Single<PagedList<Quote>>? {
        // page is passed positionally, while perPage keeps fetchList's default of 20 and isGuest
        // stays null.
        return fetchList(ListKind.USER_FOR_BOOK, page, bookUuid = bookUuid, refresh = forceRefresh, login = login)
    }

    // Drops quotes written by banned users
    private fun mapQuotes(singleSource: Single<PagedList<Quote>>): Single<PagedList<Quote>> {
        // hasNextPage and nextCursor are copied from the unfiltered list. A 20-item page with 3
        // quotes from banned users therefore comes back with 17 items and the same cursor; a page
        // that is wholly filtered out comes back empty but still reports a next page.
        return singleSource.map { list: PagedList<Quote> ->
            val listQuotes = mutableListOf<Quote>()
            for (result in list) {
                // The banned set is read at emission time, once per quote, so bans added after the
                // fetch starts can still apply.
                if (!prefsRepository.bannedUsersIdSet.contains(result.creator.id)) {
                    listQuotes.add(result)
                }
            }
            return@map listQuotes.asPagedList(list.hasNextPage(), list.nextCursor)
        }
    }

    private fun fetchList(
        listKind: ListKind,
        page: Int = 1,
        perPage: Int = 20,
        bookUuid: String? = null,
        refresh: Boolean,
        login: String? = null,
        isGuest: Boolean? = null,
    ): Single<PagedList<Quote>> {
        // putAll sits before subscribeOn and observeOn, so it caches only the filtered quotes and
        // runs upstream of the observe scheduler. The error log comes after observeOn.
        return this.mapQuotes(
            repository.fetchQuotes(
                listKind,
                bookUuid,
                refresh,
                login,
                isGuest,
                page,
                perPage
            )
        )
            .doOnSuccess { quotesCache.putAll(it) }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { e: Throwable ->
                Logger.e(
                    TAG,
                    "getList(): kind = $listKind, bookUuid = $bookUuid, login = $login, page = $page, perPage = $perPage",
                    e
                )
            }
    }

    companion object {
        private const val TAG = "GetQuotesUsecase"
    }
}
