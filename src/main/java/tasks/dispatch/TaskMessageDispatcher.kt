/*
 * Moves download task callbacks onto the thread of the given looper before they reach the
 * listener. Each callback posts a Handler message with a numeric code, wrapping its tasks,
 * progress or error in a MessageObjectWrapper. The handler unwraps the message, and
 * dispatchMessage calls the listener method that matches the code. The listener is read when the
 * message is handled, not when it is posted, so setting or clearing it in between decides who gets
 * the event.
 */
package tasks.dispatch

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.download.queue.LaunchTaskListener
import app.downloader.task.DownloadTask
import app.downloader2.Progress

class TaskMessageDispatcher(
    looper: Looper,
    override var actionTaskStateListener: LaunchTaskListener? = null
) :
    DownloadActionHandler {

    /**
     * Returning false from the callback lets Handler go on to its own handleMessage as well.
     */
    private val handler = Handler(looper) { message ->
        handleMessage(message = message)
    }

    fun setListener(listener: LaunchTaskListener?) {
        this.actionTaskStateListener = listener
    }

    private fun handleMessage(message: Message): Boolean {
        // If obj is not a wrapper it becomes null, which only code 6 tolerates, because every
        // other branch dereferences the wrapper data with !!.
        dispatchMessage(message.what.toLong(), message.obj as? MessageObjectWrapper)
        return false
    }

    // Runs on the handler's looper and forwards the event to the listener by its message code.
    private fun dispatchMessage(
        what: Long,
        wrapper: MessageObjectWrapper?,
    ) {
        val listTask: List<DownloadTask>? = wrapper?.listTask
        val progress = wrapper?.progress
        val throwable = wrapper?.throwable
        // With no listener set, the event is dropped.
        getListener()?.let {
            // The codes match the senders below: 0 start, 1 added, 2 error, 3 progress, 4
            // completed, 5 removed, 6 queue empty. Single-task events read the first task of the
            // list.
            when {
                what == 5L -> {
                    it.onCancelled(listTask!!)
                }

                what == 4L -> {
                    it.onCompleted(listTask!!.first())
                }

                what == 3L -> {
                    it.onProgressChanged(listTask!!.first(), progress!!)
                }
                what == 0L -> {
                    it.onStart(listTask!!.first())
                }
                what == 1L -> {
                    it.onAdded(listTask!!)
                }
                what == 2L -> {
                    it.onError(listTask!!.first(), throwable!!)
                }
                what == 6L -> {
                    it.onActiveQueueIsEmpty()
                }
            }
        }
    }

    companion object;

    private data class MessageObjectWrapper(
        val listTask: List<DownloadTask>,
        val progress: Progress? = null,
        val throwable: Throwable? = null
    )

    private fun sendMessage(
        what: Long,
        wrapper: MessageObjectWrapper? = null,
    ) {
        /**
         * Only codes 0 to 6 are sent, so the conversion to Int is exact; sendToTarget queues the
         * message on this handler's looper.
         */
        handler.obtainMessage(what.toInt(), wrapper).sendToTarget()
    }

    override fun onTaskFailed(task: DownloadTask, throwable: Throwable) {
        sendMessage(2,  MessageObjectWrapper(listOf(task), throwable = throwable))
    }

    override fun onTaskStarted(task: DownloadTask) {
        sendMessage(0,  MessageObjectWrapper(listOf(task)))
    }

    override fun onTaskProgress(task: DownloadTask, progress: Progress) {
        sendMessage(3,  MessageObjectWrapper(listOf(task), progress = progress))
    }

    override fun onAllTasksComplete() {
        sendMessage(6)
    }

    override fun onTaskCompleted(task: DownloadTask) {
        sendMessage(4, MessageObjectWrapper(listOf(task)))
    }

    override fun onTasksRemoved(listTask: List<DownloadTask>) {
        sendMessage(5, MessageObjectWrapper(listTask))
    }

    override fun onTasksStarted(listTask: List<DownloadTask>) {
        sendMessage(1, MessageObjectWrapper(listTask))
    }

    fun getListener() = actionTaskStateListener
}
