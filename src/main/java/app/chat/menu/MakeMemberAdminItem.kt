/*
 * Adds a chat_info_make_admin entry for a user who is not already an admin, in a chat whose id
 * ChatNamespaces.isGroupChatId rejects, when the viewer's rights include ChangeRole. Tapping it
 * calls blockUser on ChatRequestActions with the user's uuid. UserMenu leaves this item out
 * entirely when showAdminActions is false.
 */
package app.chat.menu

import android.view.Menu
import android.view.MenuItem
import chatrights.ChatRights as ChatRights2
import app.chat.requests2.ChatRequestActions
import com.yandex.messaging.AppResources
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.entities.ChatNamespaces

class MakeMemberAdminItem(private val chatActions: ChatRequestActions) : ChatMenuItem {
    override fun populate(
            menu: Menu,
            params: UserMenuParams
    ) {
        val rights = ChatRights2.fromFlags(params.chatInfo.rights)
        // The isAdmin check comes first, so an admin target never gets this entry, whatever the
        // chat type.
        if (params.isAdmin) return

        if (ChatNamespaces.isGroupChatId(params.chatInfo.chatId)) return

        if (rights.has(ChatRightsFlag.ChangeRole)) {
            menu.add(AppResources.string.chat_info_make_admin)
                    .setOnMenuItemClickListener { return@setOnMenuItemClickListener onMakeMemberAdminClick(params, it) }
        }
    }

    private fun onMakeMemberAdminClick(params: UserMenuParams, it: MenuItem): Boolean {
        chatActions.blockUser(params.uuid); return true
    }
}
