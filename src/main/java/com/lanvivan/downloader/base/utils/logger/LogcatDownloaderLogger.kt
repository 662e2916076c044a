/*
 * Writes downloader log entries to Android's Log, choosing the Log method by priority.
 */
package com.lanvivan.downloader.base.utils.logger

import android.util.Log

class LogcatDownloaderLogger : DownloaderLogger {

    override fun log(priority: DownloaderLogger.Priority, tag: String, message: String?, throwable: Throwable?) {
        // VERBOSE through WARNING need a non-null message and drop any throwable. ERROR writes
        // <empty> for a null message and adds the throwable when one is present.
        when (priority) {
            DownloaderLogger.Priority.VERBOSE -> Log.v(tag, message!!)
            DownloaderLogger.Priority.DEBUG -> Log.d(tag, message!!)
            DownloaderLogger.Priority.INFO -> Log.i(tag, message!!)
            DownloaderLogger.Priority.WARNING -> Log.w(tag, message!!)
            DownloaderLogger.Priority.ERROR -> throwable?.let { Log.e(tag, message ?: "<empty>", throwable) } ?: Log.e(tag, message ?: "<empty>")
            DownloaderLogger.Priority.WTF -> {
                if (message != null && throwable != null) {
                    Log.wtf(tag, message, throwable)
                } else if (message != null) {
                    Log.wtf(tag, message)
                } else {
                    // This branch is reached only with a null message, so a throwable is required
                    // here.
                    Log.wtf(tag, throwable!!)
                }
            }
        }
    }
}
