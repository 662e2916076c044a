/*
 * Synchronizes quotes between the local store and the remote "quotes" endpoint by overriding the
 * hooks of DiffSynchronizer. Version checks and remote migration are handed to
 * AddQuoteBookInitUuidMigration, and local writes go through QuoteLocalStore and BookStoreLocal.
 * Quotes received from the server are saved together with the books and serials they reference.
 * When the sync finishes, each local quote is sorted by its changes count and removed flag into
 * one of four outcomes: a local delete, a remote create, a remote delete or a remote update. These
 * requests are sent without waiting, and their results are merged back through
 * saveRemoteEntityWithConflicts.
 */
package app.sync6

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.QuoteLocalStore
import com.lanvivan.core.data.mapper.toBookEntity
import com.lanvivan.core.data.mapper.toQuoteDto
import com.lanvivan.core.data.mapper.toQuoteEntity
import com.lanvivan.core.data.remote.model.QuoteModel
import com.lanvivan.core.data.remote.model.SyncableModel
import com.lanvivan.core.data.remote.results.QuotesResult
import com.lanvivan.core.data.remote.store.QuoteStore
import com.lanvivan.core.data.remote.store.RemoteParams
import com.lanvivan.core.data.utils.logFiltered
import javax.inject.Inject
import transaction.TransactionRunner

/**
 * The remote mapper turns a result whose quotes are null into an empty list, so such a response
 * adds nothing.
 */
class QuoteSynchronizer @Inject constructor(
    private val localStore: QuoteLocalStore,
    private val remoteStore: QuoteStore,
    private val bookLocalStore: BookStoreLocal,
    private val initUuidMigration: AddQuoteBookInitUuidMigration,
    transactionRunner: TransactionRunner,
) : DiffSynchronizer<QuoteEntity, QuoteModel>(
    transactionRunner = transactionRunner,
    localStore = localStore,
    remoteParams = RemoteParams(
        path = "quotes",
        type = QuotesResult::class.java,
        mapper = { result: QuotesResult -> result.quotes ?: emptyList() }
    )
) {

    // Wipes every local quote during preparation, so afterwards the local quotes are only those
    // this sync saves.
    override suspend fun prepare() {
        localStore.deleteAll()
    }

    override fun isRemoteMigrationNeeded(entityVersion: Int, modelVersion: Int): Boolean {
        return initUuidMigration.isRemoteMigrationNeeded(entityVersion, modelVersion)
    }

    override fun mapEntities(uuids: List<String>): List<QuoteEntity> {
        return localStore.getQuotesByUuids(uuids)
    }

    // The count of stored quotes serves as the version; for example, 42 stored quotes report
    // version 42.
    override fun getVersion(): Long {
        return localStore.countAll()
    }

    override fun needsLocalMigration(entityVersion: Int, modelVersion: Int): Boolean {
        return initUuidMigration.needsLocalMigration(entityVersion, modelVersion)
    }

    override fun migrateRemote(remote: List<SyncableModel>, remoteVersion: Int, localVersion: Int): Boolean {
        // Only QuoteModel items are passed on, and any other SyncableModel in the list is dropped
        // before migration.
        return initUuidMigration.migrateRemote(remote.filterIsInstance<QuoteModel>(), remoteVersion, localVersion)
    }

    override fun onMigrated(models: List<SyncableModel>) {
        localStore.deleteByUuids(models.map { it.uuid })
    }

    override fun onRemoteSaved(saved: List<SyncableModel>) {
        val models = saved.filterIsInstance<QuoteModel>()
        // Models that fail to map to an entity are dropped, and logFiltered receives the original
        // count, models.size, along with the surviving list.
        val updatingQuoteEntities = models.mapNotNull { it.toQuoteEntity() }.logFiltered(models.size)
        localStore.saveListBlocking(updatingQuoteEntities)

        // Several quotes can share one book, so books are deduplicated by uuid first; for example,
        // three quotes from one book save that book once.
        val bookEntities =
            models
                .mapNotNull { it.book?.toBookEntity() }
                .logFiltered(models.size)
                .distinctBy { it.uuid }
        bookEntities.forEach { bookLocalStore.saveBook(it) }

        // Serials are stored as book entities too, deduplicated in their own pass, so a uuid
        // appearing both as a book and as a serial is saved twice.
        val serialBookEntities = models
            .mapNotNull { it.serial?.toBookEntity() }
            .logFiltered(models.size)
            .distinctBy { it.uuid }
        serialBookEntities.forEach { bookLocalStore.saveBook(it) }
    }

    override suspend fun onFinished() {
        // Quotes with no changes sent yet are created remotely; the rest are deleted or updated
        localStore.getAllQuotes().forEach { quoteEntity: QuoteEntity ->
            when {
                // The branch order matters. A quote with zero changes that is already removed is
                // only deleted locally; without this branch it would reach the next one and be
                // created remotely. A null isRemoved counts as false here and below.
                quoteEntity.changesCount == 0L && quoteEntity.isRemoved ?: false -> {
                    Logger.i(TAG) { "delete unsynced quote that already isRemoved: $quoteEntity" }
                    localStore.deleteValue(quoteEntity)
                }
                quoteEntity.changesCount == 0L -> {
                    addQuote(quoteEntity)
                }
                quoteEntity.isRemoved ?: false -> {
                    Logger.i(TAG) { "delete quote: $quoteEntity" }
                    // The subscription does not block the loop. A failed delete is only logged,
                    // and the local row stays in place.
                    remoteStore
                        .deleteQuote(quoteEntity.uuid)
                        .subscribe(
                            { onDeleteCompleted(quoteEntity) },
                            { throwable ->
                                Logger.e(TAG) { "delete quote: throwable = $throwable" }
                            },
                        )
                }
                else                  -> {
                    updateQuote(quoteEntity)
                }
            }
        }
    }

    private fun onDeleteCompleted(quoteEntity: QuoteEntity) {
        // The local row is removed using a copy whose localStatus is "updated", not the original
        // entity.
        localStore.removeOne(quoteEntity.copy(localStatus = "updated"))
    }

    private fun addQuote(quoteEntity: QuoteEntity) {
        Logger.i(TAG) { "add new quote: $quoteEntity" }
        // The quote is created under its bookUuid, and the returned model is handled by
        // onQuoteCreated.
        remoteStore.createQuote(quoteEntity.bookUuid, quoteEntity.toQuoteDto())
            .subscribe(
                { model -> onQuoteCreated(quoteEntity, model) },
                { throwable -> onCreateError(throwable) }
            )
    }

    private fun onQuoteCreated(
        quoteEntity: QuoteEntity,
        model: QuoteModel
    ) {
        when (val newEntityWithUuid = model.toQuoteEntity()) {
            null -> {
                Logger.w(TAG) { "quote entity == null! model: $model" }
            }
            else -> {
                // Merges the server's version into the local quote; the extra true argument is
                // passed only on this create path.
                val savedQuote =
                    saveRemoteEntityWithConflicts(quoteEntity, newEntityWithUuid, true)
                // Emits the old local quote together with the saved one.
                localStore.emitQuoteChange(quoteEntity, savedQuote)
                // A missing book is skipped silently here, while the update path logs a warning.
                model.book
                    ?.toBookEntity()
                    ?.let { bookEntity -> bookLocalStore.saveBook(bookEntity) }
            }
        }
    }

    private fun onCreateError(throwable: Throwable) {
        Logger.e(TAG) { "error while creating quote: $throwable" }
    }

    private fun updateQuote(quoteEntity: QuoteEntity) {
        Logger.i(TAG) { "update quote: $quoteEntity" }
        remoteStore.updateQuote(quoteEntity.uuid, quoteEntity.toQuoteDto())
            .subscribe(
                { model -> onQuoteUpdated(quoteEntity, model) },
                { throwable -> onUpdateError(throwable) }
            )
    }

    private fun onQuoteUpdated(quoteEntity: QuoteEntity, model: QuoteModel) {
        when (val newEntityWithUuid = model.toQuoteEntity()) {
            null -> {
                Logger.w(TAG) { "quote entity == null! model: $model" }
            }
            else -> {
                saveRemoteEntityWithConflicts(quoteEntity, newEntityWithUuid)
                // A missing book is only logged, because the quote has already been saved above.
                when (val book = model.book?.toBookEntity()) {
                    null -> Logger.w(TAG) { "book == null! model: $model" }
                    else -> bookLocalStore.saveBook(book)
                }
            }
        }
    }

    private fun onUpdateError(throwable: Throwable) {
        Logger.e(TAG) { "update quote: throwable = $throwable" }
    }

    companion object {
        private const val TAG = "QuoteSynchronizer"
    }
}
