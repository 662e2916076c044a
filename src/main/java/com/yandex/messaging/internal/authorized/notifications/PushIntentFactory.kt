/*
 * Builds the pending intent that opens chats from a push, marking the open source as "push" and
 * forwarding the push data.
 */
package com.yandex.messaging.internal.authorized.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.util.PendingIntents
import javax.inject.Inject

class PushIntentFactory @Inject constructor(private val context: Context) {

    fun createOpenChatPendingIntent(data: Bundle): PendingIntent {
        val intent = Intent("com.yandex.messenger.ChatSummary.OPEN")
            .setPackage(context.packageName)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("ChatList.OPEN_SOURCE", "push")
            .putExtras(data)
        // Pending intents match while ignoring extras, so with request code 0 each call overwrites
        // the extras of earlier ones.
        return PendingIntents.getActivityIntent(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
