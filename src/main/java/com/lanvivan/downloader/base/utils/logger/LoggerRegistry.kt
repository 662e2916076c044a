/*
 * Fans each log call out to every registered logger, in list order.
 */
package com.lanvivan.downloader.base.utils.logger

import java.util.concurrent.CopyOnWriteArrayList

object LoggerRegistry : DownloaderLogger {

    /**
     * The list is copy-on-write, so adding a logger during a log call does not disturb the
     * iteration.
     */
    val loggers: MutableList<DownloaderLogger> = CopyOnWriteArrayList()

    override fun log(priority: DownloaderLogger.Priority, tag: String, message: String?, throwable: Throwable?) {
        loggers.forEach {
            it.log(priority, tag, message, throwable)
        }
    }

}
