/*
 * Loads book download tasks joined with their local book records. It reads the tasks of the book
 * type from the shared task store and fetches the books with those UUIDs in one of three states.
 * Each book is converted with toBook and paired with its task. Persisting tasks comes from
 * BaseDownloadRepository.
 */
package app.downloader.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.common.rx.asRxSingle
import com.lanvivan.core.data.downloader.toEntity
import com.lanvivan.core.data.downloader.DownloaderTaskStore
import com.lanvivan.core.data.downloader.repository.DownloadTaskType
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.mapper.toBook
import downloader.DownloaderTask
import rx.Single

class BookDownloadRepository(
    taskStoreLocal: DownloaderTaskStore,
    private val bookStoreLocal: BookStoreLocal
) : BaseDownloadRepository(taskStoreLocal) {

    private val taskType: String = DownloadTaskType.Books.type

    override fun getTaskType(): String = taskType

    override fun loadAllBooks(): Single<List<DownloaderTask>> {
        return getStore().findTasksByTypeSingle(getTaskType())
            .flatMap { tasks ->
                if (tasks.isEmpty()) {
                    // An empty task list skips the book query.
                    Single.just(emptyList())
                } else {
                    // Query only task-backed books by UUID
                    val states = arrayOf(
                        "reading",
                        "pending",
                        "finished"
                    )
                    val uuids = tasks.map { it.uuid }
                    val bookEntities = bookStoreLocal.getBooksByUuidsInChunks(uuids, states).asRxSingle()
                    // The result follows the order in which the store returns books, not the order
                    // of the tasks.
                    bookEntities.map { inBooks ->
                        inBooks.mapNotNull {
                            val book = it.toBook(null)

                            // This is a linear search for each book, so n books against m tasks
                            // cost up to n times m comparisons: 40 by 40 gives 1,600. A book
                            // without a matching task is logged and dropped by mapNotNull.
                            val task = tasks.find { it.uuid == book.uuid }
                            if (task == null) {
                                Logger.logger.e(TAG, "task for book not found")
                            }

                            task?.let { it.toEntity(book) }
                        }
                    }
                }
            }
    }

    companion object {
        private const val TAG = "BookDownloaderRepository"
    }
}
