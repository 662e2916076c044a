/*
 * Turns a NotificationContent into an Android Notification with NotificationCompat.Builder, either
 * as a plain alert or as a download progress notification. Both versions show the content text as
 * the collapsed line and in the expanded big-text style, use R.color.dark as the tint, and alert
 * only once for each notification. The NotificationBuilders object forwards to the same extension
 * functions, so callers can pass the content as an argument.
 */
package app.notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.lanvivan.downloader.R
import kotlin.math.roundToInt

fun NotificationContent.buildNotification(
    context: Context,
    channelId: String,
    smallIconResId: Int
): Notification {
    // Auto-cancel removes the notification when it is tapped. A null intent gives it no tap
    // action.
    return NotificationCompat.Builder(context, channelId)
        .setOnlyAlertOnce(true)
        .setAutoCancel(true)
        .setSmallIcon(smallIconResId)
        .setContentTitle(title)
        .setContentText(content)
        .setColor(context.getColor(R.color.dark))
        .setContentIntent(intent)
        .setStyle(
            NotificationCompat.BigTextStyle()
                .bigText(content)
        )
        .build()
}

/**
 * showWhenTime and channelId are passed through to the builder unchanged.
 */
fun NotificationContent.buildProgressNotification(
    context: Context,
    progress: Double,
    showWhenTime: Long,
    channelId: String
): Notification {
    val maxProgress = 100
    // Progress is read as a fraction: 0.456 becomes 46 and 1.3 is capped at 100, while 0.004
    // rounds to 0 and so gives the indeterminate bar.
    val normalizedProgress = (progress * maxProgress).roundToInt().coerceAtMost(maxProgress)
    // No progress yet is shown as an indeterminate bar
    val indeterminate = normalizedProgress == 0
    return NotificationCompat.Builder(context, channelId)
        .setOnlyAlertOnce(true)
        .setSmallIcon(android.R.drawable.stat_sys_download)
        .setContentTitle(title)
        .setContentText(content)
        .setColor(context.getColor(R.color.dark))
        .setCategory("progress")
        .setProgress(maxProgress, normalizedProgress, indeterminate)
        .setWhen(showWhenTime)
        .setContentIntent(intent)
        .setStyle(
            NotificationCompat.BigTextStyle()
                .bigText(content)
        )
        .build()
}

/** The builders above, for callers that name them through this object. */
object NotificationBuilders {

    fun buildNotification(content: NotificationContent, context: Context, channelId: String, smallIconResId: Int) =
        content.buildNotification(context, channelId, smallIconResId)

    fun buildProgressNotification(
        content: NotificationContent,
        context: Context,
        progress: Double,
        showWhenTime: Long,
        channelId: String,
    ) = content.buildProgressNotification(context, progress, showWhenTime, channelId)
}
