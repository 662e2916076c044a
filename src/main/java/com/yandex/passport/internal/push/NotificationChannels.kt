/*
 * Extension properties on NotificationManagerCompat that look up the passport channel group and
 * whether the sign-in channel may bypass Do Not Disturb.
 */
package com.yandex.passport.internal.push

import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationManagerCompat

val NotificationManagerCompat.passportChannelGroup: NotificationChannelGroupCompat?
    get() = getNotificationChannelGroupCompat("passport_channel_group_id")

val NotificationManagerCompat.isSignInChannelBypassingDnd: Boolean
    get() = getNotificationChannel("sign_in_notification_channel_id")?.canBypassDnd() ?: false
