package app.downloader.repository

import com.lanvivan.common.rx.asRxSingle
import com.lanvivan.core.data.downloader.DownloadTaskMapper
import com.lanvivan.core.data.downloader.DownloaderTaskStore
import com.lanvivan.core.data.repository.BookSyncRepository
import downloader.DownloaderTask
import rx.Completable
import rx.Single

/**
 * Subclasses share one task store and separate their rows by getTaskType(), so each type string
 * must be unique.
 */
abstract class BaseDownloadRepository(private val taskStoreLocal: DownloaderTaskStore) : BookSyncRepository {

    abstract fun getTaskType(): String
    protected fun getStore(): DownloaderTaskStore = taskStoreLocal

    override fun deleteBooks(listTaskUuid: List<String>): Completable {
        return taskStoreLocal.deleteTasks(listTaskUuid)
    }

    /**
     * Saves the tasks tagged with this type, then emits the input list unchanged rather than what
     * the store returned.
     */
    override fun fetchBooks(listTask: List<DownloaderTask>): Single<List<DownloaderTask>> {
        val listTaskEntity = listTask.map { DownloadTaskMapper.toTask(it, getTaskType()) }
        return taskStoreLocal.saveAll(listTaskEntity)
            .asRxSingle()
            .map { listTask }
    }

    override fun saveBooks(listTask: List<DownloaderTask>): Single<List<DownloaderTask>> {
        return fetchBooks(listTask)
    }

    /**
     * Removes only tasks of this repository's type; other content types keep theirs.
     */
    override fun clearBooks(): Completable {
        return taskStoreLocal.deleteTasksByType(getTaskType())
    }
}
