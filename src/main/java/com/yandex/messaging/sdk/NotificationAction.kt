/*
 * Lists the behaviours a notification action can have: nothing, dismissal, a caller-supplied
 * PendingIntent factory, or an Intent with a fixed action string that carries a MessagingAction as
 * a bundle extra.
 */
package com.yandex.messaging.sdk

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.action.toBundle

sealed class NotificationAction {
    object Noop : NotificationAction()

    object Dismiss : NotificationAction()

    class Provided(
        val provider: (Context, String) -> PendingIntent
    ) : NotificationAction()

    object ActionIntent : NotificationAction() {
        fun toIntent(messagingAction: MessagingAction): Intent {
            val intent = Intent("com.yandex.messenger.Notification.ACTION")
            // A receiver must read the bundle under this same key to rebuild the action.
            intent.putExtra("com.yandex.messenger.MESSAGING_ACTION", messagingAction.toBundle())
            return intent
        }
    }
}
