package tasks.dispatch

import app.download.progress.TaskListener
import app.download.queue.LaunchTaskListener

/** Takes the download queue's task events and hands them on to its listener. */
interface DownloadActionHandler : TaskListener {

    var actionTaskStateListener: LaunchTaskListener?
}
