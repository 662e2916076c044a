/*
 * Verifies that CancelNotificationBroadcastReceiver cancels exactly one notification, chosen by
 * the tag and id extras of its intent. Both posted notifications use id 7 and differ only in tag,
 * so the test fails if the receiver cancels by id alone. Robolectric's shadow NotificationManager
 * then lists what is still active.
 */
package com.yandex.messaging.internal.authorized.chat.notifications.autocancel

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CancelNotificationBroadcastReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(NotificationManager::class.java)!!

    private fun post(tag: String, id: Int) {
        // A notification built with a channel id needs that channel to exist. Creating it again on
        // the second post is harmless, because creating a channel with an existing id updates it.
        manager.createNotificationChannel(NotificationChannel("chats", "chats", NotificationManager.IMPORTANCE_DEFAULT))
        manager.notify(tag, id, Notification.Builder(context, "chats").setSmallIcon(android.R.drawable.ic_dialog_info).build())
    }

    @Test
    fun cancelsOnlyTheNotificationNamedByTagAndId() {
        post("chat-a", 7)
        post("chat-b", 7)

        CancelNotificationBroadcastReceiver().onReceive(
            context,
            Intent(context, CancelNotificationBroadcastReceiver::class.java)
                .putExtra(CancelNotificationBroadcastReceiver.NOTIFICATION_TAG_KEY, "chat-a")
                .putExtra(CancelNotificationBroadcastReceiver.NOTIFICATION_ID_KEY, 7)
        )

        val left = shadowOf(manager).activeNotifications.map { it.tag to it.id }
        assertEquals(listOf("chat-b" to 7), left)
    }
}
