package com.yandex.passport.internal.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Written from its callers (the silent-push performers, Push2faCodeUseCase's caller, the silent
 * track reports): one push message for an account, as the host keeps and hands it back. [uid] is
 * the account's uid value, [pushId] names the message, [trackId] the sign-in track it asks about
 * (none for a plain notice); [silent] marks a message meant for the host rather than the user.
 */
@Parcelize
data class PushPayload(
    val uid: Long,
    val pushId: String?,
    val trackId: String?,
    val silent: Boolean,
) : Parcelable

/** Whether the message is a silent one, for the host to handle without a notification. */
val PushPayload.isSilent: Boolean
    get() = silent
