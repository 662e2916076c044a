/*
 * Marks the notification described by the bundle as read through the notifications controller,
 * without calling finish.
 */
package com.yandex.messaging.internal.actions

import android.os.Bundle
import com.yandex.messaging.internal.authorized.AuthorizedComponent

internal class NotificationMarkReadAction(private val notificationData: Bundle) : UserComponentAction() {

    override fun execute(component: AuthorizedComponent) {
        component.notificationsController.markAsRead(notificationData)
    }
}
