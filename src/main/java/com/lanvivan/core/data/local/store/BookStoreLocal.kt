/*
 * Keeps book rows and their composite views in the local database, mostly by forwarding calls to
 * the book dao, while ItemSource and BookDao calls are delegated whole to the two composite daos.
 * A save merges the incoming entity with the stored row of the same uuid inside one transaction,
 * so fields held locally survive. Lookups by many uuids run lazily in a Single, split into chunks
 * of 900. Book files are read from the archive through the encryption manager's stream and emitted
 * as name and bytes pairs.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.common.logger.Logger
import app.sync6.ConflictUuid
import app.sync6.TextBookMigration
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.BookUuidPair
import quote.dao.BookComposite
import quote.dao.ItemSource
import quote.dao.ListeningDao
import app.nullsafety.EncryptedFileManager
import app.exceptions.DetailException
import app.exceptions.MessageException
import app.exceptions.ReasonException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.composite.BookDao
import app.platform.StorageUtils
import transaction.TransactionRunner

/**
 * Local store for [BookEntity] and [BookComposite] models.
 */
class BookStoreLocal @Inject constructor(
    private val bookDao: ListeningDao,
    private val serialCompositeDao: BookDao,
    private val bookCompositeDao: ItemSource,
    private val encryptionManager: EncryptedFileManager,
    private val transactionRunner: TransactionRunner
) : BaseStore<BookEntity>(bookDao, TAG), ItemSource by bookCompositeDao, BookDao by serialCompositeDao {

    /**
     * The lookup and the insert run in one transaction, so they act as a single step; the row id
     * returned by saveBookEntity is dropped.
     */
    fun saveBook(bookEntity: BookEntity) {
        transactionRunner.runInTransaction {
            saveBookEntity(this@BookStoreLocal, bookEntity)
        }
    }

    fun getBookUuids(): List<String> = bookDao.getBookUuidsWithoutInitUuid()

    fun countBooks(): Int = bookDao.getTextBookMigrationsCount()

    fun observeAllBooks(): Flow<Int> = bookDao.observeTextBookMigrationsCount()

    fun getAllBooks(): List<ConflictUuid> = bookDao.getDuplicateInitUuids()

    /**
     * Nothing is queried until the Single is subscribed, and then on the subscriber's thread; an
     * empty uuid list gives zero chunks and an empty result without any query.
     */
    fun getBooksByUuidsInChunks(bookUuids: List<String>, cardStates: Array<String>): Single<List<BookEntity>> {
        return Single.fromCallable { queryBooksInChunks(bookUuids, this, cardStates) }
    }

    fun countUnsynced(): Int = bookDao.getBooksWithoutInitUuidCount()

    fun getBookByUuid(cardUuid: String): BookEntity? = bookDao.getByLibraryCardUuid(cardUuid)

    fun getBooksByCardStates(cardStates: List<String>): List<BookEntity> {
        return bookDao.getBooksByCardStates(cardStates)
    }

    /**
     * The books whose library card is in one of the given states, each with its card.
     */
    fun getCardsByStates(cardStates: List<String>): List<BookComposite> =
        getBooksByCardStates(cardStates).mapNotNull { findItemModel(it.uuid) }

    /**
     * Each subscription opens and reads the archive again; anything thrown while reading reaches
     * the subscriber as onError.
     */
    fun getFilesInBook(bookFile: File, fileNames: Set<String>): Observable<Pair<String, ByteArray>> {
        return Observable.create<Pair<String, ByteArray>> {
            readFilesFromZip(fileNames, this, bookFile, it)
        }
    }

    fun getBookEntities(): List<TextBookMigration> = bookDao.getTextBookMigrations()

    /**
     * Blocks until the first pair arrives and returns its bytes; a null filename gives an empty
     * set, the stream completes with nothing, and blockingFirst then throws
     * NoSuchElementException.
     */
    fun getBookStream(bookFile: File, filename: String?): ByteArray {
        return getFilesInBook(bookFile, setOfNotNull(filename)).blockingFirst().second
    }

    fun countByUuids(pairs: List<BookUuidPair>): Int = bookDao.updateUuidPairs(pairs)

    /**
     * The number of queries is ceil(n / 900): 2000 uuids give 3 queries of 900, 900 and 200. Each
     * chunk's start offset is its index times 900.
     */
    private fun queryBooksInChunks(bookUuids: List<String>, bookStoreLocal: BookStoreLocal, cardStates: Array<String>): List<BookEntity> {
        val items = ArrayList<BookEntity>(bookUuids.size)
        // Queried in chunks of 900 uuids
        for (i in 0 until (Math.ceil(bookUuids.size.toDouble() / 900).toInt())) {
            val chunk = bookUuids.subList(
                i * 900,
                Math.min(i * 900 + 900, bookUuids.size)
            )
            items.addAll(bookStoreLocal.bookDao.getBooksByUuidsAndCardStates(chunk, cardStates))
        }
        return items
    }

    private fun readFilesFromZip(filenames: Set<String>, bookStoreLocal: BookStoreLocal, book: File, emitter: ObservableEmitter<Pair<String, ByteArray>>) {
        // Found names are removed from this copy, so it holds only what is still to be found, and
        // the caller's set is never changed.
        val remainingFiles = filenames.toMutableSet()
        if (filenames.isEmpty()) {
            emitter.onComplete()
            return
        }

        val zipStream = ZipInputStream(bookStoreLocal.encryptionManager.openInputStream(book))
        try {
            var entry: ZipEntry? = zipStream.nextEntry
            // The loop stops once every requested name has been read, so later entries are never
            // decompressed; a second entry with a name already found is skipped.
            while (entry != null && remainingFiles.isNotEmpty()) {
                if (!entry.isDirectory) {
                    val entryName = entry.name
                    if (remainingFiles.contains(entryName)) {
                        val bytes = zipStream.readBytes()
                        remainingFiles.remove(entryName)
                        val priority = Logger.Priority.DEBUG
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, TAG, "getFilesInBook(): decompressed $entryName, ${remainingFiles.size} left.", null)
                        }
                        emitter.onNext(entryName to bytes)
                    }
                }
                entry = zipStream.nextEntry
            }
        } catch (e: Throwable) {
            // Only failures while walking entries are wrapped here; the stream is opened before
            // the try, so a failure there is not wrapped.
            throw BookStreamException(e)
        } finally {
            try {
                // A failure to close only logs a warning, so it never replaces the result or the
                // wrapped error.
                zipStream.close()
            } catch (e: Exception) {
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG, "Closing BookStream: $e", null)
                }
            }
        }
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "getFilesInBook(): decompressed ${filenames.size - remainingFiles.size} files.", null)
        }
        // Only the first missing name, in the requested set's order, is reported, and pairs for
        // found files were already emitted; the exception type follows which StorageUtils check
        // that name passes, image before html.
        if (remainingFiles.isNotEmpty()) {
            val firstMissing = remainingFiles.firstOrNull()
            if (firstMissing != null) {
                val reason = "Cannot find file $firstMissing"
                throw when {
                    StorageUtils.isImageUrl(firstMissing) -> ReasonException(reason)
                    StorageUtils.isHtmlUrl(firstMissing) -> DetailException(reason)
                    else -> MessageException(reason)
                }
            }
        }
        emitter.onComplete()
    }

    private fun saveBookEntity(bookStoreLocal: BookStoreLocal, bookEntity: BookEntity): Long {
        val checked = bookStoreLocal.bookDao.getByUuid(bookEntity.uuid)
        val userBook = checked?.let {
            // With a stored row, all fields come from the incoming entity except these seven,
            // which keep their stored values; with no stored row the entity is inserted as given.
            bookEntity.copy(
                tags = it.tags,
                isbn = it.isbn,
                isAvailable = it.isAvailable,
                bookshelfTitle = it.bookshelfTitle,
                documentUuid = it.documentUuid,
                synthesisIsAvailable = it.synthesisIsAvailable,
                syncedBookUuid = it.syncedBookUuid,
            )
        } ?: bookEntity

        return bookStoreLocal.bookDao.insert(userBook)
    }

    companion object {
        private const val TAG = "BookStoreLocal"
    }
}
