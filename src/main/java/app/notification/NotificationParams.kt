/*
 * Pairs a notification channel id with a small icon resource.
 */
package app.notification

data class NotificationParams(
    val channelId: String,
    val smallIconResId: Int
)
