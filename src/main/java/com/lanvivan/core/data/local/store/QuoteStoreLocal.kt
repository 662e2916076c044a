/*
 * Local store for quote rows: most methods forward straight to QuoteDao, while the overrides
 * supply the DAO queries its syncable base class relies on for pending, removed and change-count
 * data. Separately, an in-memory bus lets callers publish and observe old/new pairs of updated
 * quotes.
 */
package com.lanvivan.core.data.local.store

import dao.QuoteDao
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.await
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QuoteStoreLocal @Inject constructor(
    private val quoteDao: QuoteDao
) : SyncableWithDiffStoreLocal<QuoteEntity>(quoteDao, tag = "QuoteStoreLocal") {

    /**
     * PublishSubject keeps no history, so subscribers only see pairs pushed after they subscribe.
     */
    private val quoteUpdateSubject = PublishSubject.create<Pair<QuoteEntity, QuoteEntity>>() // only updated are notified in this event bus

    fun anyWithBookUuid(bookUuid: String): Boolean =
        quoteDao.anyWithBookUuid(bookUuid)

    override fun cleanRemoved() {
        quoteDao.cleanRemoved()
    }

    override fun deleteBlockingByUuid(uuids: List<String>) {
        quoteDao.deleteByUuids(uuids)
    }

    override fun getMaxChangesCount(): Long {
        return quoteDao.getMaxChangesCount()
    }

    override fun getChangesCount(uuid: String): Long {
        return quoteDao.getChangesCount(uuid)
    }

    fun getAllFilterRemoved(bookUuid: String) = quoteDao.getAllFilterRemoved(bookUuid)

    fun observeAllFilterRemoved(bookUuid: String): Observable<List<QuoteDao.QuoteDetails>> = quoteDao.observeAllFilterRemoved(bookUuid)


    fun getQuoteById(quoteUuid: String) = quoteDao.getQuoteById(quoteUuid)

    fun getQuoteByCfi(bookUuid: String, cfi: String) = quoteDao.getQuoteByCfi(bookUuid, cfi)

    /**
     * Suspends the caller until the Rx result of getQuoteByCfi arrives, instead of subscribing to
     * it.
     */
    suspend fun getQuoteByCfiSuspend(bookUuid: String, cfi: String) = getQuoteByCfi(bookUuid, cfi).await()

    fun getFullQuoteById(quoteUuid: String) = quoteDao.getFullQuoteById(quoteUuid)


    fun getAllQuotesPerBook(): Single<List<QuoteDao.QuotesPerBook>> = quoteDao.getAllQuotesPerBook()

    fun observeCountOfAll() = quoteDao.observeCountOfAll()

    /** Quotes */

    fun observeNotRemovedQuotes(bookUuid: String) = quoteDao.observeNotRemovedQuotes(bookUuid)

    /** Events */

    fun notifyQuoteUpdated(old: QuoteEntity, new: QuoteEntity) {
        // Nothing is written to the database here; the pair only reaches current observers.
        quoteUpdateSubject.onNext(old to new)
    }

    /**
     * BUFFER queues every pair for slow consumers without dropping any, so memory grows if they
     * never catch up.
     */
    fun observeQuotesUpdated(): Flowable<Pair<QuoteEntity, QuoteEntity>> = quoteUpdateSubject.toFlowable(BackpressureStrategy.BUFFER)


    override fun getPendingEntities(): List<QuoteEntity> {
        return quoteDao.getPendingEntities()
    }

    override fun getByUuidBlocking(uuid: String): QuoteEntity? {
        return quoteDao.getByUuid(uuid)
    }

    override fun getPendingEntities(uuids: List<String>): List<QuoteEntity> = quoteDao.getPendingByUuids(uuids)

    /**
     * A null removed flag counts as not removed, so only an explicit true marks a quote as
     * deleted.
     */
    override fun isRemoved(entity: QuoteEntity): Boolean = entity.removed ?: false
}
