package com.yandex.messaging.core.db.messages

/** Checks on a stored message's flags column. */
object MessageUtils {
    const val FLAG_EPHEMERAL = 1L

    @JvmStatic
    fun isEphemeralFlag(flags: Long): Boolean = flags and FLAG_EPHEMERAL != 0L

    @JvmStatic
    fun hasFlag(flags: Long): Boolean = isEphemeralFlag(flags)
}
