/*
 * Holds the id, text and optional tap intent that the notification builders read.
 */
package app.notification

import android.app.PendingIntent

data class NotificationContent(
    val id: Int,
    val title: String,
    val content: String,
    val intent: PendingIntent?,
)
