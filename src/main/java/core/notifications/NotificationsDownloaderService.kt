/*
 * Extends the base downloader service with one extra logger and the notification channel and small
 * icon for its notifications. It also lets the session storage decide whether the service may
 * stop.
 */
package core.notifications

import app.download.service.DownloaderService
import app.notification.NotificationParams
import adapters.DownloaderLoggerAdapter
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.downloader.base.utils.logger.DownloaderLogger

abstract class NotificationsDownloaderService(baseName: String) : DownloaderService(baseName) {

    override val extraLoggers: List<DownloaderLogger> =
        super.extraLoggers + DownloaderLoggerAdapter()

    override val notificationFactory: NotificationParams =
        NotificationParams(
            channelId = "com_lanvivan_notification_channels_other_low_importance",
            smallIconResId = R.drawable.ic_stat_name,
        )

    /**
     * Looked up again on every read, so the result follows the storage's current open state.
     */
    override val isAllowedToStop: Boolean
        get() = SessionStorageProvider.storageFor(this).isOpen()
}
