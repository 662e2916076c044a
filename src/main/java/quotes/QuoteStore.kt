/*
 * Declares reads, counts, inserts and deletes of stored quote entities, offered as blocking calls,
 * a suspend call, RxJava types and a Flow.
 */
package quotes

import com.lanvivan.core.data.local.entity.table.QuoteEntity
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import quote.dao.QuoteDao

/**
 * The stored quotes, read by uuid, by book or by book and text.
 */
interface QuoteStore {

    fun getQuotes(): List<QuoteEntity>

    fun deleteAll()

    fun exists(uuid: String): Boolean

    suspend fun getAllSuspend(): List<QuoteEntity>

    fun getQuoteEntity(uuid: String): QuoteEntity?

    fun getByIds(ids: List<String>): List<QuoteEntity>

    /**
     * A Maybe, so the caller gets at most one quote, or none.
     */
    fun findByBookAndText(bookUuid: String, text: String): Maybe<QuoteEntity>

    fun observeAll(): Observable<List<QuoteEntity>>

    fun insertAll(entities: List<QuoteEntity>)

    fun countByBookAndText(bookUuid: String, text: String): Int

    /**
     * Emits quotes one entity at a time, unlike observeAll, which emits whole lists.
     */
    fun getQuotesFlow(bookUuid: String): Flow<QuoteEntity>

    fun countByBook(bookUuid: String): Long

    fun getFullQuote(uuid: String): QuoteDao.FullQuote?
}
