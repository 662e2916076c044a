/*
 * Cancels a posted notification when a broadcast arrives whose extras carry its tag and id under
 * the companion keys; a null context or intent does nothing.
 */
package com.yandex.messaging.internal.authorized.chat.notifications.autocancel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

internal class CancelNotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            val manager = NotificationManagerCompat.from(context)
            // A missing id extra falls back to 0, and a missing tag is passed as null.
            manager.cancel(
                intent.getStringExtra(NOTIFICATION_TAG_KEY),
                intent.getIntExtra(NOTIFICATION_ID_KEY, 0)
            )
        }
    }

    companion object {
        const val NOTIFICATION_TAG_KEY = "notification_tag"
        const val NOTIFICATION_ID_KEY = "notification_id"
    }
}
