/*
 * Sets up one general notification channel at low importance and removes the channel id used for
 * that purpose before. createNotificationChannels deletes the legacy id first, then creates the
 * new channel. Creating an id that already exists does not duplicate the channel.
 */
package app.platform

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.lanvivan.core.tanker.R

object NotificationChannels {

    private const val LEGACY_OTHER_CHANNEL_ID = "com_lanvivan_notification_channels_other"
    /**
     * An app cannot raise or lower a channel's importance after creation, so low importance needs
     * its own id.
     */
    private const val OTHER_LOW_IMPORTANCE_CHANNEL_ID = "com_lanvivan_notification_channels_other_low_importance"

    fun createNotificationChannels(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        deleteLegacyChannel(manager)
        manager.createNotificationChannel(createChannel(context))
    }

    private fun createChannel(context: Context): NotificationChannel {
        return NotificationChannel(
            OTHER_LOW_IMPORTANCE_CHANNEL_ID,
            context.getString(R.string.notification_channel_other),
            NotificationManager.IMPORTANCE_LOW
        )
    }

    private fun deleteLegacyChannel(manager: NotificationManager) {
        val channel = manager.getNotificationChannel(LEGACY_OTHER_CHANNEL_ID)

        // The legacy channel is deleted only when it still exists, so calls after the first are
        // no-ops here.
        if (channel != null) {
            manager.deleteNotificationChannel(LEGACY_OTHER_CHANNEL_ID)
        }
    }
}
