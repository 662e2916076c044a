/*
 * Wraps a text book repository for work on a book's downloaded files and on subsets of books.
 * Per-book calls pass the book's uuid straight to the repository and return its result on the
 * calling thread. Subset and removal calls convert the repository's streams to RxJava 1 types
 * through AccountTypes or CompletableAdapter and subscribe them on the injected scheduler. They
 * log failures with doOnError, which still lets the error reach the subscriber. Removal resets
 * download status through DownloadStatusNotifier only after the repository reports completion.
 */
package app.usecase2

import app.book.model.Book2
import app.book.model.RawBookMetadata
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksUsecase
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import interop.AccountTypes
import interop.CompletableAdapter
import io.reactivex.Observable
import rx.Completable
import rx.Scheduler
import rx.Single
import java.io.File
import javax.inject.Inject
import javax.inject.Named

/**
 * A use case to perform operations with downloaded files of a book, or a set (subset) of books.
 */
class BookFilesUsecase @Inject constructor(
    private val repository: BookRepository,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(null, subscribeScheduler), MixedBooksUsecase<Book2> {

    /**
     * Synchronous: the repository result is returned directly on the caller's thread, with no
     * scheduler applied.
     */
    fun getFileObservable(book: Book2): RawBookMetadata {
        return repository.getRawBookMeta(book.uuid)
    }

    /**
     * Same lookup as above, but the result type admits null, so callers must handle a book with no
     * stored metadata.
     */
    fun getFileSizeObservable(book: Book2): RawBookMetadata? {
        return repository.getRawBookMetaOrNull(book.uuid)
    }

    suspend fun getFileSuspend(uuid: String): RawBookMetadata {
        return repository.loadRawBookMeta(uuid)
    }

    fun bookDir(book: Book2): File {
        return repository.getBookDirectory(book.uuid)
    }

    fun readBookFile(book: Book2, fileName: String?): ByteArray {
        return repository.readBookFileBytes(book.uuid, fileName)
    }

    suspend fun saveFile(uuid: String, name: String) {
        repository.loadFile(uuid, name)
    }

    fun getDownloadedFileNamesWithStatus(
        book: Book2,
        fileNames: Set<String>
    ): Observable<Pair<String, ByteArray>> {
        // Emits pairs of file name and bytes for the requested names under the book's uuid.
        return repository.observeBookFiles(book.uuid, fileNames)
    }

    fun isDownloaded(book: Book2): Boolean {
        return repository.hasBook(book.uuid)
    }

    /**
     * The subset is translated with getForBooks before querying. filterIsInstance drops any entry
     * that is not a Book2, so the list can be shorter than the repository result.
     */
    override fun getBooks(subset: MixedBooksRepository.Subset): Single<List<Book2>> {
        return AccountTypes.toV1Single(repository.getBooksForSubset(subset.getForBooks()))
            .map { books -> books.filterIsInstance<Book2>() }
            .subscribeOn(subscribeScheduler)
            .doOnError { error -> logGetBooksError(subset, error) }
    }

    /**
     * zipWith waits for both sources to emit once. A failure in either fails the whole Single, and
     * a getBooks failure is logged twice: there and here.
     */
    override fun getNotDownloaded(subset: MixedBooksRepository.Subset): Single<List<Book2>> {
        return getBooks(subset)
            .zipWith(
                AccountTypes.toV1Single(repository.getDownloadedBookUuids()),
                { list: List<Book2>, downloadedUuids: List<String> ->
                    // NOTE: Filtered and sorted lazily as a sequence:
                    list.asSequence()
                        .filterNot { book: Book2 -> isUuidIn(downloadedUuids, book) }
                        .sortedWith(DownloadSizeComparator())
                        .toList()
                }
            )
            .subscribeOn(subscribeScheduler)
            .doOnError { error -> logNotDownloadedError(subset, error) }
    }

    /**
     * Performs a linear contains per book, so the cost is books times downloaded uuids; for books
     * a, b, c with only b downloaded, a and c remain.
     */
    private fun isUuidIn(uuids: List<String?>, book: Book2): Boolean {
        return uuids.contains(book.uuid)
    }

    /**
     * The repository value is widened with toLong and passed on unscaled.
     */
    override fun getDownloadedSizeKb(subset: MixedBooksRepository.Subset): Single<Long> {
        return AccountTypes.toV1Single(repository.getDownloadedSizeForSubset(subset.getForBooks()))
            .map { sizeKb -> sizeKb.toLong() }
            .subscribeOn(subscribeScheduler)
            .doOnError { error -> logDownloadedSizeError(subset, error) }
    }

    override fun removeFiles(books: List<Book2>): Completable {
        return CompletableAdapter.toV1Completable(repository.removeFiles2(books.map { it.uuid }))
            .subscribeOn(subscribeScheduler)
            .doOnCompleted {
                // Runs only after the repository removal completes. On error no book is reset and
                // only the uuids are logged.
                for (book in books) {
                    DownloadStatusNotifier.reset(book)
                }
            }
            .doOnError { e -> logRemoveFilesError(books, e) }
    }

    /**
     * Unlike removeFiles, this resets progress once for the whole Book2 class rather than per
     * book.
     */
    override fun removeAllFiles(): Completable {
        return CompletableAdapter.toV1Completable(repository.removeAllFiles2())
            .subscribeOn(subscribeScheduler)
            .doOnCompleted { notifyBookClassChanged() }
            .doOnError { e -> logRemoveAllFilesError(e) }
    }

    /**
     * Text books are stored whole under their book directory, with no partial files left to age out.
     */
    override fun cleanupOutdated(): Completable = Completable.complete()

    private fun logGetBooksError(
        subset: MixedBooksRepository.Subset,
        exception: Throwable
    ) {
        Logger.e("BookFilesUsecase", "getBooks(): $subset", exception)
    }

    private fun logNotDownloadedError(
        subset: MixedBooksRepository.Subset,
        exception: Throwable
    ) {
        Logger.e("BookFilesUsecase", "getNotDownloaded(): $subset", exception)
    }

    private fun logDownloadedSizeError(
        subset: MixedBooksRepository.Subset,
        exception: Throwable
    ) {
        Logger.e("BookFilesUsecase", "getDownloadedSizeKb(): $subset", exception)
    }

    /**
     * Logs only the books' uuids, not the whole objects.
     */
    private fun logRemoveFilesError(
        books: List<Book2>,
        exception: Throwable
    ) {
        Logger.e(
            "BookFilesUsecase",
            "removeFilesOf(): " + books.map { it.uuid },
            exception
        )
    }

    private fun logRemoveAllFilesError(exception: Throwable) {
        Logger.e("BookFilesUsecase", "removeAllFiles()", exception)
    }

    private fun notifyBookClassChanged() {
        // Empty download progress for the entire book class:
        DownloadStatusNotifier.resetProgress(Book2::class)
    }

    /**
     * Sorts by card.createdAt in descending order because the arguments to compareValues are
     * swapped, so 200 comes before 100. A book without a card counts as 0, placing it after any
     * positive value.
     */
    private class DownloadSizeComparator : Comparator<Book2> {
        override fun compare(book1: Book2, book2: Book2): Int {
            val size1 = book1.card?.createdAt ?: 0L
            val size2 = book2.card?.createdAt ?: 0L
            return compareValues(size2, size1)
        }
    }

    companion object
}
