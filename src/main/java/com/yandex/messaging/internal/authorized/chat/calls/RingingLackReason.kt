/*
 * Lists reasons a call may fail to ring, each carrying the lowercase string used as its reported
 * value.
 */
package com.yandex.messaging.internal.authorized.chat.calls

enum class RingingLackReason constructor(val value: String) {
    VISUAL_EFFECTS_SUPPRESSED_IN_DND("visual_effects_suppressed_in_dnd"),
    APP_NOTIFICATIONS_DISABLED("app_notifications_disabled"),
    NOTIFICATION_CHANNEL_DISABLED("notification_channel_disabled")
}
