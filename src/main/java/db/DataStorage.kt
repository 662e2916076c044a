package db

import app.downloader.task.DownloadTask
import rx.Completable
import rx.Single

/**
 * The stored queue of a downloader's tasks: what is still to download, kept across restarts of
 * the download service.
 */
interface DataStorage {

    fun getAll(): Single<List<DownloadTask>>

    fun deleteAllTasks(): Completable

    fun addTasks(listTask: List<DownloadTask>): Single<List<DownloadTask>>

    fun updateTasks(listTask: List<DownloadTask>): Single<List<DownloadTask>>

    fun deleteTasks(listTaskUuid: List<String>): Completable

    fun deleteTask(taskUuid: String): Completable

    // The names the downloaders use for the same operations.

    fun deleteAll(): Completable = deleteAllTasks()

    fun insert(listTask: List<DownloadTask>): Single<List<DownloadTask>> = addTasks(listTask)

    fun update(listTask: List<DownloadTask>): Single<List<DownloadTask>> = updateTasks(listTask)

    fun remove(uuid: String): Completable = deleteTask(uuid)

    fun removeTask(uuid: String): Completable = deleteTask(uuid)

    /** A finished task leaves the queue. */
    fun saveTask(uuid: String): Completable = deleteTask(uuid)
}
