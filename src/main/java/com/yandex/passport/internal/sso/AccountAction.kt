package com.yandex.passport.internal.sso

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.serialization.UidSerializer

/**
 * The last thing done to an account, shared between the apps that sign in together: [timestamp]
 * is the time the action is known by everywhere, [localTimestamp] the time this device stored it.
 */
internal data class AccountAction(
    val uid: Uid,
    val timestamp: Int,
    val lastAction: LastAction,
    val localTimestamp: Long,
) {
    enum class LastAction {
        ADD,
        DELETE,
    }

    companion object {
        /**
         * Builds the action from a stored row: the uid in its serialized form and the action by
         * its name; a row whose uid or action can't be read gives an error.
         */
        fun create(uid: String?, timestamp: Int, lastAction: String?, localTimestamp: Long): AccountAction =
            AccountAction(
                uid = uid?.let { UidSerializer.deserialize(it) } ?: error("bad uid in last action row: $uid"),
                timestamp = timestamp,
                lastAction = LastAction.valueOf(requireNotNull(lastAction)),
                localTimestamp = localTimestamp,
            )
    }
}
