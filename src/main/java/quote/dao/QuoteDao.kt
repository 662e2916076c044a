/*
 * Abstract data access for QuoteEntity rows that serves two QuoteStore contracts at once. It
 * exposes lookups in blocking, suspend, RxJava (Single, Maybe, Observable) and Flow forms.
 * FullQuote joins a quote to its book and the optional related card and serial records.
 */
package quote.dao

import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import quotes.QuoteStore
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

abstract class QuoteDao : QuoteStore, store.QuoteStore<QuoteEntity> {

    /**
     * bookEntity is always present, while the card, the serial book and the serial card may each
     * be null.
     */
    data class FullQuote(
        val quoteEntity: QuoteEntity,
        val bookEntity: BookEntity,
        val cardEntity: LibraryCardEntity?,
        val serialEntity: BookEntity?,
        val serialCardEntity: LibraryCardEntity?
    )

    /**
     * Same joined fields as FullQuote, plus an Int count.
     */
    data class FullQuoteWithCount(
        val quoteEntity: QuoteEntity,
        val bookEntity: BookEntity,
        val cardEntity: LibraryCardEntity?,
        val serialEntity: BookEntity?,
        val serialCardEntity: LibraryCardEntity?,
        val count: Int
    )

    abstract override fun getQuotes(): List<QuoteEntity>

    abstract override fun deleteAll()

    abstract fun count(): Long

    abstract override fun exists(uuid: String): Boolean

    abstract fun getByIdSingle(id: String): Single<QuoteEntity>

    abstract override suspend fun getAllSuspend(): List<QuoteEntity>

    abstract fun getByIdMaybe(id: String): Maybe<QuoteEntity>

    abstract override fun getQuoteEntity(uuid: String): QuoteEntity?

    abstract override fun getByIds(ids: List<String>): List<QuoteEntity>

    abstract override fun findByBookAndText(bookUuid: String, text: String): Maybe<QuoteEntity>

    abstract override fun observeAll(): Observable<List<QuoteEntity>>

    abstract override fun insertAll(entities: List<QuoteEntity>)

    abstract fun deleteByUuids(uuids: List<String>)

    /**
     * Counts within one book by text and returns Int, whereas countByBook returns Long.
     */
    abstract override fun countByBookAndText(bookUuid: String, text: String): Int

    /**
     * Emits quote entities individually rather than as a list, unlike observeAll.
     */
    abstract override fun getQuotesFlow(bookUuid: String): Flow<QuoteEntity>

    abstract override fun countByBook(bookUuid: String): Long

    abstract override fun getFullQuote(uuid: String): FullQuote?
}
