/*
 * Sets up the app's single low-importance notification channel, removing a channel left under an
 * older ID before creating the current one.
 */
package com.lanvivan.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.lanvivan.R

object NotificationChannelHelper {
    const val OTHER_CHANNEL_ID = "com_lanvivan_notification_channels_other_low_importance"

    private const val OTHER_CHANNEL_ID_DEPRECATED = "com_lanvivan_notification_channels_other"

    private fun createOtherChannel(context: Context): NotificationChannel {
        val id = context.getString(R.string.notification_channel_other)
        return NotificationChannel(
            OTHER_CHANNEL_ID,
            id,
            NotificationManager.IMPORTANCE_LOW
        )
    }

    /**
     * Returns Unit when the old channel existed and was deleted, null when there was nothing to
     * delete.
     */
    private fun NotificationManager.deleteDeprecatedOtherChannelIfPresent(): Unit? =
        if (getNotificationChannel(OTHER_CHANNEL_ID_DEPRECATED) != null)
            deleteNotificationChannel(OTHER_CHANNEL_ID_DEPRECATED)
        else null

    /**
     * Repeated calls re-register the same ID, which Android treats as an update of the existing
     * channel rather than a second channel.
     */
    fun init(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.run {
            deleteDeprecatedOtherChannelIfPresent()
            createNotificationChannel(createOtherChannel(context))
        }
    }
}
