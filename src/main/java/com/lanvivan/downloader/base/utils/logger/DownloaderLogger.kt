/*
 * Declares the logging sink that LoggerRegistry and its registered loggers implement, with
 * priorities ordered from VERBOSE up to WTF.
 */
package com.lanvivan.downloader.base.utils.logger

interface DownloaderLogger {

    enum class Priority {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR,
        WTF,
    }

    fun log(priority: Priority, tag: String, message: String?, throwable: Throwable?)
}
