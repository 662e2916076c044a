/*
 * Enqueues the downloaded-comicbooks clean-up worker from an RxJava io thread, then logs
 * completion at debug level or the failure at error level. Each log call is made only when its
 * priority reaches Logger.minPriority.
 */
package app.cleanup

import com.lanvivan.common.logger.Logger
import com.lanvivan.downloader.comics.DownloadedComicbooksCleanUpWorker
import rx.Completable
import rx.schedulers.Schedulers

object CleanUpWorkerManager {

    private fun runCleanUp() {
        DownloadedComicbooksCleanUpWorker.enqueue()
    }

    private fun logCleanUpCompleted() {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "CleanUpWorkerManager", "scheduleCleanUp(): onCompleted", null)
        }
    }

    private fun logCleanUpError(throwable: Throwable) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "CleanUpWorkerManager", "scheduleCleanUp()", throwable)
        }
    }

    /**
     * Returns at once; the enqueue runs on the io scheduler, and the subscription is not kept, so
     * the call cannot be cancelled.
     */
    fun scheduleCleanUp() {
        Completable
            .fromAction(::runCleanUp)
            .subscribeOn(Schedulers.io())
            .subscribe(::logCleanUpCompleted, ::logCleanUpError)
    }
}
