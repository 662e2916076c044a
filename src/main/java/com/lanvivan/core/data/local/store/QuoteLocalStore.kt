/*
 * Reads and writes quote rows through the quote DAO, exposed as plain calls, RxJava types, suspend
 * functions and flows. Most per-book reads load every quote, filter in memory, then load each
 * match again as a full quote with its book and cards. Rows flagged removed are hidden from the
 * "my quotes" reads. A publish subject passes old and new quote pairs from emitQuoteChange to
 * observeChanges subscribers, who see only pairs emitted after they subscribe.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.QuoteEntity
import quote.dao.QuoteDao
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

class QuoteLocalStore @Inject constructor(
    private val quoteDao: QuoteDao
) : KeyedStore<QuoteEntity>(quoteDao,"QuoteStoreLocal") {

    override fun findByUuid(uuid: String): QuoteEntity? = quoteDao.getQuoteEntity(uuid)

    fun getQuoteRecord(quoteUuid: String): QuoteDao.FullQuote? = quoteDao.getFullQuote(quoteUuid)

    fun countAll(): Long = quoteDao.count()

    /**
     * Uses the same count as getQuoteCount, reduced to whether any quote exists.
     */
    fun hasQuotes(bookUuid: String): Boolean = quoteDao.countByBook(bookUuid) > 0

    fun getQuoteCount(uuid: String): Long = quoteDao.countByBook(uuid)

    fun deleteAll() = quoteDao.deleteAll()

    fun getAllQuotes(): List<QuoteEntity> = quoteDao.getQuotes()

    fun getQuotesByUuids(uuids: List<String>): List<QuoteEntity> = quoteDao.getByIds(uuids)

    fun deleteByUuids(uuids: List<String>) = quoteDao.deleteByUuids(uuids)

    fun getQuotesForBook(bookUuid: String): Single<QuoteEntity> =
        quoteDao.getByIdSingle(bookUuid)

    /** The book's quote at this cfi, with its book and cards; completes empty when there is none. */
    fun findQuoteByCfi(bookUuid: String, cfi: String): Maybe<QuoteDao.FullQuote> =
        Maybe.fromCallable { getQuoteByCfi(bookUuid, cfi) }

    /**
     * Scans all stored quotes for the first one with this book and cfi, then loads it in full;
     * null when none matches or the full load finds nothing.
     */
    fun getQuoteByCfi(bookUuid: String, cfi: String): QuoteDao.FullQuote? =
        quoteDao.getQuotes()
            .firstOrNull { it.bookUuid == bookUuid && it.cfi == cfi }
            ?.let { quoteDao.getFullQuote(it.uuid) }

    /** The book's quotes that are not marked removed, with their books and cards. */
    fun getMyQuotes(bookUuid: String): Single<List<QuoteDao.FullQuote>> =
        Single.fromCallable { fullQuotesOfBook(quoteDao.getQuotes(), bookUuid) }

    /**
     * Rebuilds the list on every emission of the whole quote table, and runs the filter and the
     * per-quote loads on the IO dispatcher.
     */
    fun observeQuotes(bookUuid: String): Flow<List<QuoteDao.FullQuote>> =
        quoteDao.observeAll().asFlow()
            .map { quotes -> fullQuotesOfBook(quotes, bookUuid) }
            .flowOn(Dispatchers.IO)

    /** One row a book: the book's latest quote not marked removed, with the count of those quotes; latest books first. */
    suspend fun getMyQuoteGroups(): List<QuoteDao.FullQuoteWithCount> = withContext(Dispatchers.IO) {
        // Example: book A with quotes created at 5 and 9 and book B with one created at 7 gives
        // A's quote 9 with count 2, then B's quote with count 1. A missing createdAt counts as 0.
        quoteDao.getQuotes()
            .filter { it.isRemoved != true }
            .groupBy { it.bookUuid }
            .values
            .sortedByDescending { quotes -> quotes.maxOf { it.createdAt ?: 0L } }
            .mapNotNull { quotes ->
                quoteDao.getFullQuote(quotes.maxBy { it.createdAt ?: 0L }.uuid)?.let {
                    // Copies the parts of the full quote and adds the group size, which counts
                    // every non-removed quote of that book.
                    QuoteDao.FullQuoteWithCount(it.quoteEntity, it.bookEntity, it.cardEntity, it.serialEntity, it.serialCardEntity, quotes.size)
                }
            }
    }

    /**
     * A null removed flag counts as present, because only rows flagged true are skipped.
     */
    fun observeMyQuotesCount(): Observable<Int> =
        quoteDao.observeAll().map { quotes -> quotes.count { it.isRemoved != true } }

    /** The stored changes count of the quote, 0 when it is not stored. */
    fun getChangesCount(uuid: String): Long = quoteDao.getQuoteEntity(uuid)?.changesCount ?: 0L

    /** Inserts the quote or replaces the stored one with the same uuid. */
    fun upsertQuote(quote: QuoteEntity) {
        quoteDao.insert(quote)
    }

    /**
     * Defers the insert until subscription and emits the value the DAO returns.
     */
    fun insertQuote(quote: QuoteEntity): Single<Long> = Single.fromCallable { quoteDao.insert(quote) }

    fun deleteQuote(quote: QuoteEntity) = quoteDao.delete(quote)

    private fun fullQuotesOfBook(quotes: List<QuoteEntity>, bookUuid: String): List<QuoteDao.FullQuote> =
        quotes
            .filter { it.bookUuid == bookUuid && it.isRemoved != true }
            .mapNotNull { quoteDao.getFullQuote(it.uuid) }

    fun findQuoteByUuid(quoteUuid: String): Maybe<QuoteEntity> =
        quoteDao.getByIdMaybe(quoteUuid)

    /**
     * Fed only by emitQuoteChange, not by writes to the database.
     */
    private val changesSubject = PublishSubject.create<Pair<QuoteEntity, QuoteEntity>>()

    fun emitQuoteChange(old: QuoteEntity, new: QuoteEntity) {
        changesSubject.onNext(old to new)
    }

    fun observeAll() = quoteDao.observeAll()

    suspend fun fetchAllQuotes(): List<QuoteEntity> = quoteDao.getAllSuspend()

    fun observeQuotesForBook(bookUuid: String) = quoteDao.getQuotesFlow(bookUuid)

    /**
     * BUFFER keeps every pair that a slow subscriber has not consumed yet instead of dropping it.
     */
    fun observeChanges(): Flowable<Pair<QuoteEntity, QuoteEntity>> = changesSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Returns null when the Maybe completes empty, which happens when no quote matches.
     */
    suspend fun awaitQuoteByCfi(bookUuid: String, cfi: String): QuoteDao.FullQuote? =
        findQuoteByCfi(bookUuid, cfi).awaitSingleOrNull()
}
