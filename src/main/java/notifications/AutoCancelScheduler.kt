package notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.common.TimeProvider
import app.ui.util.PendingIntents
import com.yandex.messaging.internal.authorized.chat.notifications.autocancel.CancelNotificationBroadcastReceiver
import javax.inject.Inject

/**
 * Manages automatic notification cancellation based on a notification lifetime.
 * 
 * The lifetime is either applied to the notification builder directly or
 * an alarm is set to cancel the notification at the specified time.
 */
class AutoCancelScheduler @Inject constructor(
    private val context: Context,
    private val clock: TimeProvider
) {

    companion object

    /**
     * Lazy so the system service is only looked up when an alarm is actually scheduled, which
     * never happens while direct cancel is on.
     */
    private val alarmManager: AlarmManager by lazy {
        createAlarmManager()
    }

    /**
     * When true, the lifetime is applied to the notification builder directly
     * instead of using alarm scheduling.
     */
    private val ENABLE_DIRECT_CANCEL = true

    /**
     * Obtains the system alarm manager for scheduling cancellation alarms.
     */
    private fun createAlarmManager(): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * Applies auto-cancel logic to a notification builder based on the lifetime duration.
     * 
     * @param lifeTimeMs The lifetime duration in milliseconds after which the notification should be cancelled
     * @param tag The notification tag for cancellation identification
     * @param id The notification ID for cancellation identification
     */
    fun NotificationCompat.Builder.applyAutoCancel(
        lifeTimeMs: Long,
        tag: String?,
        id: Int
    ) {
        // With the flag fixed to true, the alarm path is never reached from here.
        if (ENABLE_DIRECT_CANCEL) {
            // Apply the lifetime on the builder itself
            setTimeoutAfter(lifeTimeMs)!!
        } else {
            // Schedule an alarm when direct cancel is disabled
            scheduleCancel(lifeTimeMs, tag, id)
        }
    }


    /**
     * Schedules the notification to be cancelled after the specified duration.
     * 
     * Creates a broadcast intent that will be fired by the AlarmManager at the
     * scheduled time to remove the notification.
     */
    private fun scheduleCancel(
        lifeTimeMs: Long,
        tag: String?,
        id: Int
    ) {
        // A zero lifetime means no expiry, so no alarm is set.
        if (lifeTimeMs == 0L) {
            return
        }
        
        val cancelIntent = Intent(context, CancelNotificationBroadcastReceiver::class.java)
            .putExtra("notification_tag", tag)
            .putExtra("notification_id", id)

        // Request code is always 1, so every cancel alarm shares one broadcast slot; with
        // FLAG_ONE_SHOT the intent can fire only once.
        val pendingIntent = PendingIntents.getBroadcastIntent(
            context,
            1,
            cancelIntent,
            PendingIntent.FLAG_ONE_SHOT
        )
        
        // Wall clock plus lifetime, e.g. now 1,000,000 ms and lifetime 30,000 ms triggers at
        // 1,030,000 ms.
        val triggerTimeMillis = clock.wallTimeMillis() + lifeTimeMs
        
        // RTC does not wake the device; the cancel fires on the next wake after the trigger time.
        alarmManager.set(
            AlarmManager.RTC,
            triggerTimeMillis,
            pendingIntent
        )
    }
}
