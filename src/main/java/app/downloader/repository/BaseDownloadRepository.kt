/*
 * Base for the per-type download repositories. It owns the task store and turns
 * BookSyncRepository's save, fetch, delete and clear into task-store writes and deletes.
 * Subclasses supply only the type key and loadAllBooks.
 */
package app.downloader.repository

import com.lanvivan.common.rx.asRxSingle
import com.lanvivan.core.data.downloader.toTask
import com.lanvivan.core.data.downloader.DownloaderTaskStore
import com.lanvivan.core.data.repository.BookSyncRepository
import downloader.DownloaderTask
import rx.Completable
import rx.Single

abstract class BaseDownloadRepository(private val taskStoreLocal: DownloaderTaskStore) : BookSyncRepository {

    abstract fun getTaskType(): String
    protected fun getStore(): DownloaderTaskStore = taskStoreLocal

    // The Java interface takes raw lists: the callers pass task uuids here and tasks below.
    @Suppress("UNCHECKED_CAST")
    override fun deleteBooks(listTaskUuid: List<*>): Completable {
        // The cast is not checked at runtime, so a non-String element fails only where it is read
        // as a String.
        return taskStoreLocal.deleteTasks(listTaskUuid as List<String>)
    }

    override fun fetchBooks(listTask: List<*>): Single<List<DownloaderTask>> {
        @Suppress("UNCHECKED_CAST")
        listTask as List<DownloaderTask>
        // Each task is stored tagged with this repository's type, which clearBooks later uses to
        // remove it.
        val listTaskEntity = listTask.map { it.toTask(getTaskType()) }
        return taskStoreLocal.saveAll(listTaskEntity)
            .asRxSingle()
            .map { listTask }
    }

    override fun saveBooks(listTask: List<*>): Single<List<DownloaderTask>> {
        return fetchBooks(listTask)
    }

    override fun clearBooks(): Completable {
        // Removes only the tasks tagged with this repository's type; tasks of other types stay.
        return taskStoreLocal.deleteTasksByType(getTaskType())
    }
}
