/*
 * Pairs optional status view data with an online status for display; a shared empty value has no
 * status data.
 */
package app.statuses

import app.chat.requests.OnlineStatus
import com.yandex.messaging.ui.statuses.UserStatusViewData

data class DisplayUserStatus(
        val userStatus: UserStatusViewData?,
        val onlineStatus: OnlineStatus
) {

    companion object {

        fun getEmpty() = EMPTY

        private val EMPTY = DisplayUserStatus(
                userStatus = null,
                onlineStatus = OnlineStatus(false, 0)
        )
    }

    /**
     * Exposes the online status's lastSeenMs for callers.
     */
    val onlineTimestamp get() = onlineStatus.lastSeenMs

}
