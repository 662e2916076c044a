/*
 * Bridges the downloader's logging interface to the shared Logger: each log call maps its priority
 * one-to-one onto Logger.Priority and forwards tag, message and throwable unchanged.
 */
package adapters

import com.lanvivan.common.logger.Logger
import com.lanvivan.downloader.base.utils.logger.DownloaderLogger

class DownloaderLoggerAdapter : DownloaderLogger {
    /**
     * The when has no else branch, so a new downloader priority stops compilation until it is
     * mapped here.
     */
    private fun DownloaderLogger.Priority.toLoggerPriority(): Logger.Priority = when (this) {
        DownloaderLogger.Priority.VERBOSE -> Logger.Priority.VERBOSE
        DownloaderLogger.Priority.DEBUG -> Logger.Priority.DEBUG
        DownloaderLogger.Priority.INFO -> Logger.Priority.INFO
        DownloaderLogger.Priority.WARNING -> Logger.Priority.WARNING
        DownloaderLogger.Priority.ERROR -> Logger.Priority.ERROR
        DownloaderLogger.Priority.WTF -> Logger.Priority.WTF
    }

    override fun log(priority: DownloaderLogger.Priority, tag: String, message: String?, throwable: Throwable?) {
        Logger.log(priority.toLoggerPriority(), tag, message, throwable)
    }
}
