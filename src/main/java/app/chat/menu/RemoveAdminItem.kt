/*
 * Adds a chat_info_remove_from_admin entry in chats whose id ChatNamespaces.isGroupChatId accepts,
 * when the rights carry both ChangeRole and AddUsers. Unlike RemoveAdminGroupItem, it ignores
 * isAdmin. A tap calls promoteAdmin on ChatRequestActions with the target uuid. Its conditions are
 * the same as MakeAdminItem's, so the two items pass or fail together for a given chat and set of
 * rights.
 */
package app.chat.menu

import android.view.Menu
import android.view.MenuItem
import chatrights.ChatRights as ChatRights2
import app.chat.requests2.ChatRequestActions
import com.yandex.messaging.AppResources
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.entities.ChatNamespaces

class RemoveAdminItem(private val chatActions: ChatRequestActions) : ChatMenuItem {

    override fun populate(
            menu: Menu,
            params: UserMenuParams
    ) {
        val rights = ChatRights2.fromFlags(params.chatInfo.rights)
        if (!ChatNamespaces.isGroupChatId(params.chatInfo.chatId)) return
        if (rights.has(ChatRightsFlag.ChangeRole) &&
                rights.has(ChatRightsFlag.AddUsers)
        ) {
            menu.add(AppResources.string.chat_info_remove_from_admin)
                    .setOnMenuItemClickListener { return@setOnMenuItemClickListener onRemoveAdminClick(params, it) }
        }
    }

    private fun onRemoveAdminClick(params: UserMenuParams, it: MenuItem): Boolean {
        chatActions.promoteAdmin(params.uuid); return true
    }
}
