package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.QuoteEntity
import quote.dao.QuoteDao
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.rx2.awaitSingleOrNull

/**
 * The string passed to the base store names this store.
 */
class QuoteLocalStore @Inject constructor(
    private val quoteDao: QuoteDao
) : KeyedStore<QuoteEntity>(quoteDao,"QuoteStoreLocal") {

    override fun findByUuid(uuid: String): QuoteEntity? = quoteDao.getQuoteEntity(uuid)

    fun getQuoteRecord(quoteUuid: String): QuoteDao.FullQuote? = quoteDao.getFullQuote(quoteUuid)

    fun countAll(): Long = quoteDao.count()

    fun hasQuotes(bookUuid: String): Boolean = quoteDao.countByBook(bookUuid) > 0

    fun getQuoteCount(uuid: String): Long = quoteDao.countByBook(uuid)

    fun deleteAll() = quoteDao.deleteAll()

    fun getAllQuotes(): List<QuoteEntity> = quoteDao.getQuotes()

    fun getQuotesByUuids(uuids: List<String>): List<QuoteEntity> = quoteDao.getByIds(uuids)

    fun deleteByUuids(uuids: List<String>) = quoteDao.deleteByUuids(uuids)

    fun getQuotesForBook(bookUuid: String): Single<QuoteEntity> =
        quoteDao.getByIdSingle(bookUuid)

    fun findQuoteByCfi(bookUuid: String, cfi: String): Maybe<QuoteEntity> =
        quoteDao.findByBookAndText(bookUuid, cfi)

    fun findQuoteByUuid(quoteUuid: String): Maybe<QuoteEntity> =
        quoteDao.getByIdMaybe(quoteUuid)

    /**
     * A PublishSubject delivers a change only to subscribers present when it is emitted. Nothing
     * is replayed.
     */
    private val changesSubject = PublishSubject.create<Pair<QuoteEntity, QuoteEntity>>()

    fun emitQuoteChange(old: QuoteEntity, new: QuoteEntity) {
        changesSubject.onNext(old to new)
    }

    fun observeAll() = quoteDao.observeAll()

    suspend fun fetchAllQuotes(): List<QuoteEntity> = quoteDao.getAllSuspend()

    fun observeQuotesForBook(bookUuid: String) = quoteDao.getQuotesFlow(bookUuid)

    /**
     * BUFFER keeps every undelivered change for slow consumers instead of dropping any.
     */
    fun observeChanges(): Flowable<Pair<QuoteEntity, QuoteEntity>> = changesSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Returns null when the Maybe completes without a quote.
     */
    suspend fun awaitQuoteByCfi(bookUuid: String, cfi: String): QuoteEntity? =
        findQuoteByCfi(bookUuid, cfi).awaitSingleOrNull()
}
