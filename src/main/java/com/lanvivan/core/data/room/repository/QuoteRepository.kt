/*
 * Manages a user's book quotes by combining a local quote store, a page-based remote quote store
 * and a cursor-based catalog fetcher. Remote list reads pick one of the two remote sources on
 * every call, depending on a feature flag. The cursor path remembers cursors per page and per
 * query in three CursorStore instances. Local edits are written with status "pending" and, in some
 * paths, followed by a flush request. syncQuote and refreshQuote send a stored quote to the server
 * and write the server's version and its book back to local storage.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.QuoteLocalStore
import com.lanvivan.core.data.mapper.toBookDetailsEntity
import com.lanvivan.core.data.mapper.toBookEntity
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.mapper.toNoteEntity
import com.lanvivan.core.data.mapper.toQuote
import com.lanvivan.core.data.mapper.toQuoteDto
import com.lanvivan.core.data.mapper.toQuoteEntity
import com.lanvivan.core.data.mapper.toQuoteWithBook
import com.lanvivan.core.data.remote.store.QuoteStore
import com.lanvivan.core.model.Quote
import com.lanvivan.feature.flags.api.domain.FlagsManager
import quote.dao.QuoteDao
import transaction.TransactionRunner
import app.nullsafety.QuoteNotSaveableException
import app.library.data.CatalogFetcher
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import app.book.model.Book2
import app.book.model.ReaderQuote
import sync.progress2.CursorStore
import sync.progress2.PagedList
import paging.toPagedList
import retrofit2.HttpException
import rxbridge.asSingle
import app.util6.SyncRequests
import javax.inject.Inject

class QuoteRepository @Inject constructor(
    private val localStore: QuoteLocalStore,
    private val remoteStore: QuoteStore,
    private val gqlRemoteSource: CatalogFetcher,
    private val bookLocalStore: BookStoreLocal,
    private val flagsManager: FlagsManager,
    private val transactionRunner: TransactionRunner,
) {

    /**
     * Cursor memory for fetchQuoteGroups only; the other two caches serve book quotes and user
     * quotes, so the three list kinds never share cursor entries.
     */
    private val groupsCache: CursorStore =
        CursorStore()

    private val bookQuotesCache: CursorStore =
        CursorStore()

    private val userQuotesCache: CursorStore =
        CursorStore()

    /**
     * Selects the source in fetchQuotes: BOOK and USER_FOR_BOOK go to a remote source, while
     * MY_FOR_BOOK reads only the local store.
     */
    enum class ListKind {
        BOOK, MY_FOR_BOOK, USER_FOR_BOOK
    }

    enum class GroupKind {
        MY, USER
    }

    companion object

    fun fetchQuotes(
        kind: ListKind,
        bookUuid: String?,
        serialized: Boolean,
        login: String?,
        libPrivate: Boolean?,
        page: Int,
        per: Int,
    ): Single<PagedList<Quote>> = when (kind) {
        ListKind.BOOK -> {
            // require runs when fetchQuotes is called, not on subscription, so a missing bookUuid
            // throws IllegalArgumentException to the caller instead of signalling onError.
            require(!bookUuid.isNullOrEmpty()) { "Missing bookUuid for kind $kind" }
            // rxSingle starts the suspend fetch only when the returned Single is subscribed.
            rxSingle {
                fetchQuotesForBook(
                    bookUuid,
                    serialized,
                    libPrivate,
                    page,
                    per,
                )
            }
        }

        ListKind.MY_FOR_BOOK -> {
            require(!bookUuid.isNullOrEmpty()) { "Missing bookUuid for kind $kind" }

            localStore
                .getMyQuotes(bookUuid)
                // we do not check page and per here because this is local data
                // so we show all data we have
                .map { mapFullQuotes(it) }
        }

        ListKind.USER_FOR_BOOK -> {
            // Both values must be non-empty, and the message prints both so the log shows which
            // one was missing.
            require(!bookUuid.isNullOrEmpty() && !login.isNullOrEmpty()) {
                "Missing bookUuid or login for kind $kind. " +
                    "bookUuid = $bookUuid, " +
                    "login = $login"
            }

            rxSingle {
                fetchUserQuotesForBook(
                    bookUuid,
                    login,
                    serialized,
                    libPrivate,
                    page,
                    per,
                )
            }
        }
    }

    suspend fun fetchQuoteGroups(
        login: String,
        page: Int,
        per: Int,
    ): PagedList<Quote.Group> {
        if (isGraphqlEnabled()) {
            // The key includes per, so a different page size under the same login does not reuse
            // cursors stored for another size.
            val cursorKey = listOf(login, per)
            // The cursor is read before the fetch and written after it with the same page and key,
            // so this order must be kept.
            val cursor = groupsCache.getCursor(page, cursorKey)
            val result = gqlRemoteSource.fetchCollections(login, cursor, per)
            groupsCache.putCursor(page, result.cursor, cursorKey)
            // On this path, hasNext comes from the cursor in the response, not from the number of
            // items.
            return result.toList().toPagedList(result.cursor.hasNext)
        } else {
            // Without cursors, a full page is taken to mean more pages exist: with per 20, 20
            // groups give hasNext true and 13 give false. The count is taken before
            // mapNotNullSafely drops items, so a full page with dropped entries still reports
            // another page.
            return remoteStore
                .fetchQuoteGroups(login, page, per)
                .let { groups -> groups.mapNotNullSafely { ModelMapper.toQuoteGroup(it) }.toPagedList(per == groups.size) }
        }
    }

    private suspend fun fetchQuotesForBook(
        bookUuid: String,
        serialized: Boolean,
        public: Boolean?,
        page: Int,
        per: Int,
    ): PagedList<Quote> {
        if (isGraphqlEnabled()) {
            // public is part of the key even though fetchQuotes on the catalog source does not
            // receive it, so lists that differ only by it keep separate cursors.
            val cursorKey = listOf(bookUuid, serialized, public, per)
            val cursor = bookQuotesCache.getCursor(page, cursorKey)
            val result = gqlRemoteSource.fetchQuotes(bookUuid, serialized, cursor, per)
            bookQuotesCache.putCursor(page, result.cursor, cursorKey)
            return result.toList().toPagedList(result.cursor.hasNext)
        } else {
            // A null public is sent as true.
            return remoteStore
                .fetchBookQuotes(bookUuid, public ?: true, page, per)
                .let { quotes -> quotes.mapNotNullSafely { ModelMapper.toQuote(it) }.toPagedList(per == quotes.size) }
        }
    }

    private suspend fun fetchUserQuotesForBook(
        bookUuid: String,
        login: String,
        serialized: Boolean,
        public: Boolean?,
        page: Int,
        per: Int,
    ): PagedList<Quote> {
        if (isGraphqlEnabled()) {
            // The key holds every argument except page, so changing any filter starts a separate
            // cursor chain.
            val cursorKey = listOf(bookUuid, login, serialized, public, per)
            val cursor = userQuotesCache.getCursor(page, cursorKey)
            val result = gqlRemoteSource.fetchFilteredQuotes(login, bookUuid, serialized, cursor, per)
            userQuotesCache.putCursor(page, result.cursor, cursorKey)
            return result.toList().toPagedList(result.cursor.hasNext)
        } else {
            // This fallback passes neither serialized nor public to the remote call.
            return remoteStore
                .searchQuotes(login, bookUuid, page, per)
                .let { quotes -> quotes.mapNotNullSafely { ModelMapper.toQuote(it) }.toPagedList(per == quotes.size) }
        }
    }

    private fun isGraphqlEnabled(): Boolean {
        // The flag is read on every fetch, so switching it between pages moves the next page to
        // the other source.
        return flagsManager.isEnabled(FlagsManager.Flag.GRAPHQL_AVAILABILITY_V2)
    }

    suspend fun pushQuoteChanges(quote: ReaderQuote) = withContext(Dispatchers.IO) {
        // The lookup and the upsert run in one transaction. The stored changesCount is kept (0
        // when no row matches the cfi) while the status is set to "pending".
        transactionRunner.runInTransaction {
            val quoteEntity = localStore.getQuoteByCfi(quote.bookUuid, quote.cfi)
            localStore.upsertQuote(quote.toNoteEntity("pending", quoteEntity?.quoteEntity?.changesCount ?: 0L))
        }
    }

    fun syncQuote(quote: Quote): Single<Quote> = localStore
        .findQuoteByCfi(quote.book.uuid, quote.cfi)
        .flatMapSingle { fullQuote ->
            val quoteEntity = fullQuote.quoteEntity
            // error throws IllegalStateException inside the flatMapSingle mapper, which Rx
            // delivers as an error of the returned Single.
            if (quoteEntity.isRemoved == true) {
                error("syncQuote(): Entity removed! quoteEntity = ${fullQuote.quoteEntity}")
            }

            val repoResult = when {
                // A non-zero changesCount sends an update by the quote's uuid; zero creates the
                // quote under its book uuid.
                quoteEntity.changesCount != 0L -> {
                    Logger.d("QuoteRepositoryImpl", "syncQuote(): update quote: $quoteEntity")

                    remoteStore.updateQuote(quoteEntity.uuid, quoteEntity.toQuoteDto()).asSingle()
                }

                else -> {
                    Logger.d("QuoteRepositoryImpl", "syncQuote(): add new quote: $quoteEntity")

                    remoteStore
                        .createQuote(quoteEntity.bookUuid, quoteEntity.toQuoteDto()).asSingle()
                        .doOnSuccess {
                            // After a successful create, the local row is deleted, and the map
                            // step below upserts the row built from the server's reply.
                            localStore.deleteQuote(quoteEntity)
                        }
                }
            }

            // The server reply is written locally before it is converted. A reply that toQuote
            // cannot convert still leaves those writes in place and then fails the Single.
            repoResult
                .map { quoteModel ->
                    val localQuote = quoteModel.toQuoteEntity()
                    if (localQuote != null) {
                        localStore.upsertQuote(localQuote)
                        // Observers get the old local entity paired with the server's version;
                        // observeQuotesForBook listens for these pairs.
                        localStore.emitQuoteChange(quoteEntity, localQuote)
                    } else {
                        Logger.w("QuoteRepositoryImpl", "quote entity == null! model: $quoteModel")
                    }

                    val localBook = quoteModel.book?.toBookEntity()

                    if (localBook != null) {
                        bookLocalStore.saveBook(localBook)
                    } else {
                        Logger.w("QuoteRepositoryImpl", "book == null! model: $quoteModel")
                    }

                    checkNotNull(ModelMapper.toQuote(quoteModel)) { "quote without creator or book: $quoteModel" }
                }
                .onErrorResumeNext { error ->
                    when (error) {
                        is HttpException -> {
                            // HTTP 422 removes the local row and fails with
                            // QuoteNotSaveableException carrying the local uuid. Any other error,
                            // including a failure from the map step, passes through unchanged.
                            if (error.code() == 422) {
                                Logger.w("QuoteRepositoryImpl", "Received 422 for quote $quoteEntity. Removing from local db.")
                                localStore.deleteQuote(quoteEntity)
                                Single.error(QuoteNotSaveableException(quoteEntity.uuid))
                            } else {
                                Single.error(error)
                            }
                        }

                        else -> Single.error(error)
                    }
                }
        }

    /**
     * This is a soft delete: the row stays stored, marked removed and "pending", and the sync
     * flush sends the removal.
     */
    fun deleteQuote(quoteUuid: String): Completable = localStore
        .findQuoteByUuid(quoteUuid)
        .doOnSubscribe { Logger.d("QuoteRepositoryImpl", "deleteQuote(): $quoteUuid") }
        .doOnSuccess { quoteEntity ->
            val newQuote = quoteEntity.copy(
                isRemoved = true,
                localStatus = "pending",
            )
            localStore.upsertQuote(newQuote)
            // The change is emitted as old and new; observeQuotesForBook turns the removed entity
            // into a null second value.
            localStore.emitQuoteChange(quoteEntity, newQuote)

            SyncRequests.requestFlush()
        }
        .ignoreElement()

    /**
     * If no row matches the cfi, a fresh "pending" entity with changesCount 0 is built, so the
     * quote is created remotely instead of updated.
     */
    suspend fun refreshQuote(quote: ReaderQuote) = withContext(Dispatchers.IO) {
        val quoteEntity = localStore.getQuoteByCfi(quote.bookUuid, quote.cfi)?.quoteEntity
            ?: quote.toNoteEntity(
                "pending",
                0L,
            )

        // For example, a stored row with changesCount 3 is sent with awaitUpdateQuote by uuid,
        // while a new or zero-count row goes to awaitCreateQuote.
        val model = when (quoteEntity.changesCount) {
            0L -> remoteStore.awaitCreateQuote(
                quoteEntity.bookUuid,
                quoteEntity.toQuoteDto(),
            )

            else -> remoteStore.awaitUpdateQuote(
                quoteEntity.uuid,
                quoteEntity.toQuoteDto(),
            )
        }

        // Only the local writes run in the transaction; the network call finishes before it.
        // Unlike syncQuote, no row is deleted and no change is emitted.
        transactionRunner.runInTransaction {
            val localQuote = model.toQuoteEntity()
            if (localQuote != null) {
                localStore.upsertQuote(localQuote)
            } else {
                Logger.w("QuoteRepositoryImpl", "quote entity == null! model: $model")
            }

            val localBook = model.book?.toBookEntity()

            if (localBook != null) {
                bookLocalStore.saveBook(localBook)
            } else {
                Logger.w("QuoteRepositoryImpl", "book == null! model: $model")
            }
        }
    }

    suspend fun saveLocalQuote(quote: ReaderQuote) {
        withContext(Dispatchers.IO) {
            transactionRunner.runInTransaction {
                // The changesCount is always written as 0 here, while pushQuoteChanges keeps the
                // stored count.
                localStore.upsertQuote(quote.toNoteEntity("pending", 0L))
            }
        }
    }

    /**
     * Each local row becomes a group holding the quote and its count. false marks the list as
     * having no next page.
     */
    suspend fun getMyQuoteGroups(): PagedList<Quote.Group> =
        localStore
            .getMyQuoteGroups()
            .mapNotNullSafely { row ->
                Quote.Group(
                    row.quoteEntity.toQuoteWithBook(row.bookEntity, row.cardEntity, row.serialEntity, row.serialCardEntity),
                    row.count,
                )
            }
            .toPagedList(false)

    suspend fun getQuoteByCfi(
        bookUuid: String,
        cfi: String,
    ): Quote? {
        Logger.d("QuoteRepositoryImpl", "getQuoteByCfi(): bookUuid = $bookUuid, cfi = $cfi")
        // Reads only the local store and returns null when no row matches bookUuid and cfi.
        return localStore
            .getQuoteByCfi(bookUuid, cfi)
            ?.let { it.toDomain() }
    }

    fun observeQuote(
        quoteUuid: String,
        fetchRemote: Boolean,
    ) = flow {
        // A cold flow: the local copy is emitted first, then the remote one if asked for, and each
        // null is skipped. A collector can therefore see zero, one or two values, and a remote
        // failure ends the flow after the local emission.
        readQuoteByUuid(quoteUuid)?.let { emit(it) }
        if (fetchRemote) {
            fetchQuoteByUuid(quoteUuid)?.let { emit(it) }
        }
    }

    fun observeBookQuotes(
        bookUuid: String,
    ): Flow<PagedList<Quote>> = localStore
        .observeQuotes(bookUuid)
        .map { fullQuotes ->
            fullQuotes
                .mapNotNullSafely {
                    // Each emission from the local store is mapped again in full, with no paging.
                    it.toDomain()
                }
                .toPagedList(false)
        }

    /**
     * On error, the failure is logged and a single 0 is emitted, after which the stream completes.
     */
    fun observeMyQuotesCount(): Observable<Int> = localStore
        .observeMyQuotesCount()
        .doOnError { Logger.e("QuoteRepositoryImpl", "observeMyQuotesCount()", it) }
        .onErrorReturn { 0 }

    fun observeQuotesForBook(
        book: Book2,
        serial: Book2?,
    ): Flowable<Pair<Quote, Quote?>> = localStore
        .observeChanges()
        .filter { (quoteEntity, _) -> quoteEntity.bookUuid == book.uuid && quoteEntity.serialUuid == serial?.uuid }
        .map { (quoteEntity, updatedEntity) ->
            // a removed quote yields no updated counterpart
            quoteEntity.toQuote(book, serial) to
                (if (updatedEntity.isRemoved == true) null else updatedEntity)?.let {
                    it.toQuote(book, serial)
                }
        }

    fun saveQuote(quote: Quote): Completable =
        localStore
            .findQuoteByCfi(quote.book.uuid, quote.cfi)
            .map<Pair<QuoteEntity?, QuoteEntity>> { oldQuote ->
                val oldEntity = oldQuote.quoteEntity

                // Only the fields a user can edit are taken from the domain quote; all other
                // columns, including changesCount, keep their stored values.
                val updatedQuote = oldEntity.copy(
                    comment = quote.comment,
                    localStatus = "pending",
                    color = quote.color,
                    isHidden = quote.isHidden,
                    serialUuid = quote.serial?.uuid,
                )

                oldEntity to updatedQuote
            }
            .switchIfEmpty(
                Single
                    .fromCallable { localStore.getChangesCount(quote.uuid) }
                    .map { changesCount ->
                        Pair(
                            null,
                            quote.toQuoteEntity("pending", changesCount),
                        )
                    },
            )
            .flatMapCompletable { (oldEntity: QuoteEntity?, updatedQuote: QuoteEntity) ->
                localStore
                    .insertQuote(updatedQuote)
                    .doOnSuccess {
                        (quote.book as? Book2)?.let { bookLocalStore.saveBook(it.toBookDetailsEntity()) }
                        (quote.serial as? Book2)?.let { bookLocalStore.saveBook(it.toBookDetailsEntity()) }
                    }
                    .doOnSubscribe { Logger.d("QuoteRepositoryImpl", "saveQuote(): $quote") }
                    .doOnSuccess {
                        // Only edits to an existing row emit a change, so newly inserted quotes do
                        // not reach observeQuotesForBook.
                        if (oldEntity != null) {
                            localStore.emitQuoteChange(oldEntity, updatedQuote)
                        }

                        // The flush is requested only after the insert succeeds.
                        SyncRequests.requestFlush()
                    }
                    .ignoreElement()
            }

    private fun readQuoteByUuid(quoteUuid: String): Quote? =
        localStore.getQuoteRecord(quoteUuid)
            ?.let { it.toDomain() }

    private suspend fun fetchQuoteByUuid(quoteUuid: String) =
        ModelMapper.toQuote(remoteStore.fetchQuote(quoteUuid))

    /**
     * Local lists ignore paging and report no next page.
     */
    private fun mapFullQuotes(list: List<QuoteDao.FullQuote>) =
        list
            .mapNotNullSafely { fullQuote ->
                fullQuote.toDomain()
            }
            .toPagedList(false)

    private fun QuoteDao.FullQuote.toDomain(): Quote =
        quoteEntity.toQuoteWithBook(bookEntity, cardEntity, serialEntity, serialCardEntity)
}
