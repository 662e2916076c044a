package com.yandex.passport.internal.core.announcing

import android.content.Intent
import com.yandex.passport.common.value.DeviceIdValue

/**
 * Written from its callers (AccountsChangedBroadcaster, EventReporter): the accounts-changed
 * broadcast. The sender's package, reason, device id and creation time travel as intent extras;
 * on receipt, speed is how long the broadcast took to arrive (0 when the creation time is unknown).
 */
class Announcement(
    val action: String,
    val reason: String?,
    val sender: String?,
    val deviceId: String?,
    val created: Long,
    val speed: Long,
) {
    fun toIntent(): Intent =
        Intent(action)
            .putExtra(EXTRA_REASON, reason)
            .putExtra(EXTRA_SENDER, sender)
            .putExtra(EXTRA_DEVICE_ID, deviceId)
            .putExtra(EXTRA_CREATED, created)

    companion object {
        private const val EXTRA_REASON = "reason"
        private const val EXTRA_SENDER = "sender"
        private const val EXTRA_DEVICE_ID = "device_id"
        private const val EXTRA_CREATED = "created"

        fun create(action: String, reason: String?, sender: String?, deviceId: DeviceIdValue?, created: Long) =
            Announcement(action, reason, sender, deviceId?.value, created, 0)

        fun fromIntent(intent: Intent, now: Long): Announcement {
            val created = intent.getLongExtra(EXTRA_CREATED, 0)
            return Announcement(
                intent.action.orEmpty(),
                intent.getStringExtra(EXTRA_REASON),
                intent.getStringExtra(EXTRA_SENDER),
                intent.getStringExtra(EXTRA_DEVICE_ID),
                created,
                if (created > 0) now - created else 0,
            )
        }
    }
}
