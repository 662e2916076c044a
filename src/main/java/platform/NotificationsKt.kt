/*
 * Treats notifications as enabled only when they are on for the app and the named low-importance
 * channel is not set to IMPORTANCE_NONE.
 */
package platform

import android.app.NotificationManager
import android.content.Context

fun Context.areNotificationsEnabled(): Boolean {
    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (!notificationManager.areNotificationsEnabled()) { return false }

    val channels = notificationManager.notificationChannels
    val channel =
        channels.firstOrNull { it.id == "com_lanvivan_notification_channels_other_low_importance" }
    // A channel that has not been created counts as enabled.
    return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
}
