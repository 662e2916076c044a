/*
 * Adapts the task interactor to the DataStorage contract by converting domain DownloadTask objects
 * to storage DownloaderTask objects on the way in, and converting the interactor's untyped answer
 * back into domain tasks on the way out. Deletes pass task uuids straight through.
 */
package app.download

import app.downloader.task.DownloadTask
import app.downloader.task.TaskData
import app.tasks3.TaskInteractor
import db.DataStorage
import downloader.DownloaderData
import downloader.DownloaderTask
import downloader.StorageTaskOptions
import rx.Completable
import rx.Single

class DownloaderTaskRepositoryImpl(
    private val downloaderStorageUsecase: TaskInteractor
) : DataStorage {

    override fun getAll(): Single<List<DownloadTask>> {
        return downloaderStorageUsecase.fetchTasks().map { it.asStorageTasks().toDomainList() }
    }

    override fun deleteAllTasks(): Completable {
        return downloaderStorageUsecase.deleteAllTasks()
    }

    override fun addTasks(listTask: List<DownloadTask>): Single<List<DownloadTask>> {
        // The result is rebuilt from what the interactor answers, not copied from listTask.
        return downloaderStorageUsecase.createTasks(listTask.map { it.toStorageTask() }).map { it.asStorageTasks().toDomainList() }
    }

    override fun updateTasks(listTask: List<DownloadTask>): Single<List<DownloadTask>> {
        return downloaderStorageUsecase.updateTasks(listTask.map { it.toStorageTask() }).map { it.asStorageTasks().toDomainList() }
    }

    override fun deleteTasks(listTaskUuid: List<String>): Completable {
        return downloaderStorageUsecase.deleteTasks(listTaskUuid)
    }

    override fun deleteTask(taskUuid: String): Completable {
        // A single delete reuses the batch call with a one-element list, so both kinds of delete
        // behave the same.
        return downloaderStorageUsecase.deleteTasks(listOf(taskUuid))
    }

    private fun DownloadTask.toStorageTask() =
        DownloaderTask(uuid, data.toStorageData(), options.toStorageOptions())

    private fun TaskData.toStorageData() = DownloaderData(uuid, value)
    private fun DownloadTask.Options.toStorageOptions() = StorageTaskOptions(useCellular)

    /**
     * The domain task is built only from the stored data and options; the storage task's own uuid
     * is not passed in.
     */
    private fun DownloaderTask.toDomainTask() = DownloadTask(data.toDomainData(), options.toDomainOptions())

    private fun DownloaderData.toDomainData() = TaskData(uuid, value)

    private fun StorageTaskOptions.toDomainOptions() = DownloadTask.Options(useCellular)

    /**
     * The interactor's results are untyped; the repository under it (BaseDownloadRepository) answers
     * with its list of storage tasks.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Any?.asStorageTasks() = this as List<DownloaderTask>

    /**
     * This conversion runs inside Single.map, so a failed cast or a wrong element type throws
     * there and reaches subscribers as an error. An empty list maps to an empty list.
     */
    private fun List<DownloaderTask>.toDomainList() = this.map { it.toDomainTask() }
}
