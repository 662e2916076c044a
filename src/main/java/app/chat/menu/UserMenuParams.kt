/*
 * Bundles the target user and chat data that each ChatMenuItem reads during populate.
 */
package app.chat.menu

import com.yandex.messaging.internal.ChatInfo

data class UserMenuParams(
        val uuid: String,
        val isAdmin: Boolean,
        val chatInfo: ChatInfo,
        val organizationId: Long?
)
