/*
 * Tracks which download tasks are active so that isTaskQueued can answer by uuid. A task is added
 * when it starts and dropped on completion, failure or removal.
 */
package app.download.progress

import app.downloader.task.DownloadTask
import app.downloader2.DownloadObserver
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class TaskSet : DownloadObserver {
    @Volatile
    private var tasks: Set<DownloadTask> = Collections.newSetFromMap(ConcurrentHashMap<DownloadTask, Boolean>())

    @Synchronized
    private fun addTask(task: DownloadTask) {
        tasks = tasks + task
    }

    @Synchronized
    private fun removeTasks(listTask: List<DownloadTask>) {
        tasks = tasks - listTask
    }

    override fun onTaskFailed(task: DownloadTask, throwable: Throwable) {
        removeTasks(listOf(task))
    }

    override fun onTaskStarted(task: DownloadTask) {
        addTask(task)
    }

    override fun onTasksRemoved(listTask: List<DownloadTask>) {
        removeTasks(listTask)
    }

    override fun isTaskQueued(taskUuid: String): Boolean {
        // A linear scan that matches on uuid, not on task equality.
        return tasks.any { it.uuid == taskUuid }
    }

    override fun onTaskCompleted(task: DownloadTask) {
        removeTasks(listOf(task))
    }
}
