package app.notification

import android.app.Notification
import android.content.Context
import androidx.core.app.q_2
import com.lanvivan.downloader.R
import kotlin.math.roundToInt

/**
 * Builds a notification from the receiver's title, content and intent, tinted with the dark
 * colour.
 */
fun NotificationContent.buildNotification(
    context: Context,
    channelId: String,
    smallIconResId: Int
): Notification {
    return q_2.i_2(context, channelId)
        .M(true)
        .l(true)
        .U(smallIconResId)
        .w(title)
        .v(content)
        .r(context.getColor(R.color.dark))
        .u(intent)
        .a0(
            q_2.g_2()
                .o(content)
        )
        .g()
}

/**
 * timeoutMillis and channelId are passed through to the builder unchanged.
 */
fun NotificationContent.buildProgressNotification(
    context: Context,
    progress: Double,
    timeoutMillis: Long,
    channelId: String
): Notification {
    // Both the bar maximum and the scale applied to the fractional progress.
    val maxProgress = 100
    // progress is a fraction scaled to 0..100 and capped at 100, e.g. 0.456 becomes 46 and 1.2
    // becomes 100.
    val normalizedProgress = (progress * maxProgress).roundToInt().coerceAtMost(maxProgress)
    // No progress yet is shown as an indeterminate bar
    val indeterminate = normalizedProgress == 0
    return q_2.i_2(context, channelId)
        .M(true)
        .U(android.R.drawable.stat_sys_download)
        .w(title)
        .v(content)
        .r(context.getColor(R.color.dark))
        .o("progress")
        .O(maxProgress, normalizedProgress, indeterminate)
        .h0(timeoutMillis)
        .u(intent)
        .a0(
            q_2.g_2()
                .o(content)
        )
        .g()
}
