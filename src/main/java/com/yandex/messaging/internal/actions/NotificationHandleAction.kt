/*
 * Hands the notification bundle to the authorized component's notifications controller. execute
 * never calls finish.
 */
package com.yandex.messaging.internal.actions

import android.os.Bundle
import com.yandex.messaging.internal.authorized.AuthorizedComponent

internal class NotificationHandleAction(private val notificationData: Bundle) : UserComponentAction() {

    override fun execute(component: AuthorizedComponent) {
        component.notificationsController.handleNotification(notificationData)
    }
}
