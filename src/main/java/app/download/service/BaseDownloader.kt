/*
 * Coordinates download tasks between persistent storage, an in-memory launch queue and a state
 * manager. The public operations subscribe on a private single-thread scheduler. add keeps the
 * tasks that pass the downloader check, writes them to storage by update or insert, and then
 * submits those not already active to the queue. Queue callbacks are passed on to the state
 * manager. When the active queue empties, a one-time stop sequence hands the remaining stored
 * tasks to the launcher and then calls onServiceStopped. Each submitted task downloads, retries
 * while the resolver handles its errors, and is then saved.
 */
package app.download.service

import app.download.queue.LaunchTaskListener
import app.download.queue.LaunchTaskQueue
import app.downloader.task.DownloadSession
import app.downloader.task.DownloadTask
import app.downloader2.DownloadingStateManager
import app.downloader2.Progress
import app.error.resolve.ErrorResolver
import app.error3.AppException
import com.lanvivan.downloader.base.launcher.DownloadLauncher
import com.lanvivan.downloader.base.utils.logger.logDebug
import com.lanvivan.downloader.base.utils.logger.logErrorLazyWithThrowable
import com.lanvivan.downloader.base.utils.logger.logVerbose
import com.lanvivan.downloader.base.utils.logger.logWarning
import db.DataStorage
import java.util.UUID
import java.util.concurrent.Executors
import rx.Completable
import rx.schedulers.Schedulers

internal abstract class BaseDownloader constructor(
        baseName: String,
        private val taskDownloader: DownloadStorage,
        private val exceptionResolver: ErrorResolver,
        private val scheduleManager: DownloadLauncher,
        private val downloadingStateManager: DownloadingStateManager,
        private val launchTaskQueue: LaunchTaskQueue,
        private val dataStorage: DataStorage
) : DownloadQueue {

    private val logTag = "$baseName-BaseDownloader"

    /**
     * Subscription for clear2, remove, add and loadQueuedTasks starts on this one thread, so their
     * first steps run one after another.
     */
    private val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    /**
     * Only ever set to true, so the stop sequence runs at most once for each instance.
     */
    private var stopped = false

    private val listener = object : LaunchTaskListener {

        override fun onProgressChanged(task: DownloadTask, progress: Progress) {
            logDebug(logTag) { "onProgressChanged():\ntask = $task,\nprogress = $progress,\nthread: ${Thread.currentThread()}" }
            downloadingStateManager.notifyProgressChanged(task, progress)
        }

        override fun onCancelled(listTask: List<DownloadTask>) {
            logDebug(logTag) { "onCancelled():\ntaskCount = ${listTask.size},\nlistTask = $listTask,\nthread: ${Thread.currentThread()}" }
            downloadingStateManager.notifyCancelled(listTask)
        }

        override fun onCompleted(task: DownloadTask) {
            logDebug(logTag) { "onCompleted():\ntask = $task,\nthread: ${Thread.currentThread()}" }
            downloadingStateManager.notifyComplete(task)
        }

        override fun onAdded(listTask: List<DownloadTask>) {
            logDebug(logTag) { "onAdded():\ntaskCount = ${listTask.size},\nlistTask = $listTask,\nthread: ${Thread.currentThread()}" }
            downloadingStateManager.notifyAdded(listTask)
        }

        override fun onError(task: DownloadTask, throwable: Throwable) {
            logWarning(logTag) { "onError():\nthread = ${Thread.currentThread()}\nthrowable = $throwable\ntask = $task" }
            downloadingStateManager.notifyError(task, throwable)
        }

        override fun onStart(task: DownloadTask) {
            logDebug(logTag) { "onStart():\ntask = $task,\nthread: ${Thread.currentThread()}" }
            downloadingStateManager.notifyStartLoading(task)
        }

        // Starts the one-time stop sequence once no task remains active.
        override fun onActiveQueueIsEmpty() {
            logDebug(logTag) { "onActiveQueueIsEmpty()" }
            stopService()
        }

    }

    init {
        // Registering in init means queue callbacks reach the state manager from construction
        // onward.
        launchTaskQueue.setActionTaskStateListener(listener)
    }

    /**
     * Storage deletion starts only after cancelAll has returned, so queued tasks are cancelled
     * before their records go.
     */
    override fun clear2(): Completable =
        Completable.fromCallable { launchTaskQueue.cancelAll() }
            .andThen(dataStorage.deleteAll())
            .doOnSubscribe { logVerbose(logTag) { "cancelAll()" } }
            .subscribeOn(scheduler)

    /**
     * Follows the same order as clear2 but only for the given uuids: cancel in the queue, then
     * delete from storage.
     */
    override fun remove(listTaskUuid: List<String>): Completable =
        Completable.fromAction { launchTaskQueue.cancel(listTaskUuid) }
            .andThen(dataStorage.deleteTasks(listTaskUuid))
            .doOnSubscribe { logVerbose(logTag) { "stop(): thread = ${Thread.currentThread()},\ntaskCount = ${listTaskUuid.size}" } }
            .subscribeOn(scheduler)

    /**
     * Reloads the tasks that are stored but not queued, and starts them again through add.
     */
    override fun retryAll(): Completable {
        // If no stored task is outside the active queue, this still ends in an add call with an
        // empty list.
        return loadQueuedTasks()
                .doOnSubscribe { logVerbose(logTag) { "restoreSuspended(): start suspended" } }
                .doOnSuccess { logVerbose(logTag) { "restoreSuspended(): size = ${it.size}\ntasks = ${it.map { it.uuid }}" } }
                .flatMapCompletable { add(it) }
    }

    override fun add(listTask: List<DownloadTask>): Completable =
            dataStorage.getAll()
                    .flatMapCompletable { tasksFromStorage: List<DownloadTask> ->
                        val filtredByOnDisk = ArrayList<DownloadTask>()

                        // Only tasks for which isDownloaded returns true are kept; the others are
                        // logged and dropped.
                        listTask.forEach { task: DownloadTask ->
                            taskDownloader.isDownloaded(task).let {
                                if (!it) logVerbose(logTag) { "start(): task filtered: $task" }
                                if (it) filtredByOnDisk.add(task)
                            }
                        }

                        // The split uses DownloadTask equality: kept [A,B] and stored [B,C] give
                        // an update of [B] and an insert of [A], and C is left untouched.
                        val tasksForDownloading = filtredByOnDisk.intersect(tasksFromStorage)
                        val tasksForAdd = filtredByOnDisk.subtract(tasksFromStorage)

                        logDebug(logTag) { "start(): tasksFromStorage = $tasksFromStorage, \ntasksForDownloading = $filtredByOnDisk, \ntasksForUpdate = $tasksForDownloading, \ntasksForAdd = $tasksForAdd" }

                        // Runs the update before the insert; an empty set is skipped with an
                        // already-completed Completable.
                        Completable.concat(
                                if (tasksForDownloading.isEmpty()) Completable.complete() else dataStorage.update(tasksForDownloading.toList()).toCompletable(),
                                if (tasksForAdd.isEmpty()) Completable.complete() else dataStorage.insert(tasksForAdd.toList()).toCompletable()
                        ).doOnCompleted {
                            // Checked after the storage writes finish: with kept [A,B] and active
                            // [B], only [A] is enqueued.
                            val newTasks = filtredByOnDisk.filter { !launchTaskQueue.getActiveTasks().contains(it) }
                            if (newTasks.isEmpty()) logVerbose(logTag) { "start(): nothing to download" }
                            enqueueTasks(newTasks)
                        }
                    }.subscribeOn(scheduler)

    /**
     * Locking around the flag check means that two empty-queue callbacks arriving together still
     * run the stop sequence only once.
     */
    @Synchronized
    private fun stopService() {
        if (stopped) {
            logDebug(logTag) { "stopService(): service already stopped" }
            return
        } else {
            stopped = true
            logDebug(logTag) { "stopService(): queue tasks is empty,\ncompleted tasks count = ${launchTaskQueue.getCompletedTaskCount()}" }
            downloadingStateManager.notifyAllTaskComplete()
            // await blocks the calling callback thread until launch returns. Load or launch errors
            // are logged and swallowed, so onServiceStopped still runs.
            loadQueuedTasks()
                    .doOnSuccess { scheduleManager.launch(it, this) }
                    .toCompletable()
                    .doOnError { logErrorLazyWithThrowable(logTag, it) { "stopService()" } }
                    .onErrorComplete()
                    .doOnCompleted { onServiceStopped() }
                    .await()
        }
    }


    /**
     * Called at the end of the stop sequence, even after a load or launch failure.
     */
    abstract fun onServiceStopped()

    private fun enqueueTasks(listTask: List<DownloadTask>) {
        // The queue runs this action for each task. Every run gets a fresh session uuid shared by
        // its retries. The awaited saveTask is reached only if the download does not throw.
        launchTaskQueue.submit(listTask) { currentTask ->
            val uuid = UUID.randomUUID().toString()
            val session = DownloadSession(uuid, currentTask)
            downloadWithRetry(session) { progress: Progress -> launchTaskQueue.getActionHandler().onTaskProgress(currentTask, progress) }
            logDebug(logTag) { "taskDownloadAction: completed successfully:\nsessionUuid = ${session.uuid},\ntask = $currentTask,\nthread = ${Thread.currentThread()}" }
            dataStorage.saveTask(currentTask.uuid).await()
        }
    }

    // Retries the download for as long as the resolver manages to handle the failure.
    private fun downloadWithRetry(session: DownloadSession, progressNotifyAction: (progress: Progress) -> Unit) {
        // Each resolved failure calls this method again, which restarts getFile with the same
        // session and adds one stack frame.
        try {
            taskDownloader.getFile(session.task, progressNotifyAction)
        } catch (exception: AppException) {
            resolveTaskError(session, exception)
            // Reached only when resolveTaskError returned without throwing.
            downloadWithRetry(session, progressNotifyAction)
        }
    }

    private fun resolveTaskError(session: DownloadSession, exception: AppException) {
        logWarning(logTag) { "startTaskLoading(): try to resolve\nexception = $exception,\nsession = $session" }

        // An unhandled error rethrows the original exception, which ends the retry loop and fails
        // the queue action.
        if (!exceptionResolver.handle(session, exception)) {
            logWarning(logTag) { "startTaskLoading(): unable to resolve, task will be stopped\nsession = $session" }
            throw exception
        } else {
            logDebug(logTag) { "startTaskLoading(): resolved successfully\nsession = $session" }
        }
    }

    /**
     * Stored tasks minus active ones: stored [A,B,C] with active [B] gives [A,C]. A storage error
     * is logged and yields an empty list.
     */
    private fun loadQueuedTasks() = dataStorage.getAll()
            .map { it - launchTaskQueue.getActiveTasks() }
            .onErrorReturn { logErrorLazyWithThrowable(logTag, it) { "getSuspended()" }; listOf<DownloadTask>() }
            .subscribeOn(scheduler)

}
