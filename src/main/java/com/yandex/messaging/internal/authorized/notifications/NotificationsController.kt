package com.yandex.messaging.internal.authorized.notifications

import android.os.Bundle

/**
 * The signed-in user's handling of the messenger's push notifications, as the notification
 * actions (NotificationHandleAction, NotificationMarkReadAction) call it with the push's data.
 */
interface NotificationsController {
    /** Shows or updates what the push carries. */
    fun handleNotification(data: Bundle)

    /** Marks the chat the push is about as read up to its message. */
    fun markAsRead(data: Bundle)
}
