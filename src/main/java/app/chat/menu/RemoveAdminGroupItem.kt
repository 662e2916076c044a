/*
 * Adds a chat_info_remove_from_admin entry only when the target user is an admin, isGroupChatId
 * rejects the chat id, and the viewer holds ChangeRole. A tap calls addMember on
 * ChatRequestActions with the target uuid and reports the click as handled. It uses the same
 * checks as MakeMemberAdminItem with the isAdmin test inverted, so at most one of the two shows
 * for a given user.
 */
package app.chat.menu

import android.view.Menu
import android.view.MenuItem
import chatrights.ChatRights as ChatRights2
import app.chat.requests2.ChatRequestActions
import com.yandex.messaging.AppResources
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.entities.ChatNamespaces

class RemoveAdminGroupItem(private val chatActions: ChatRequestActions) : ChatMenuItem {

    override fun populate(
            menu: Menu,
            params: UserMenuParams
    ) {
        val rights = ChatRights2.fromFlags(params.chatInfo.rights)
        if (!params.isAdmin) return

        if (ChatNamespaces.isGroupChatId(params.chatInfo.chatId)) return

        if (rights.has(ChatRightsFlag.ChangeRole)) {
            menu.add(AppResources.string.chat_info_remove_from_admin)
                    .setOnMenuItemClickListener { return@setOnMenuItemClickListener onRemoveAdminGroupClick(params, it) }
        }
    }

    private fun onRemoveAdminGroupClick(params: UserMenuParams, it: MenuItem): Boolean {
        chatActions.addMember(params.uuid); return true
    }
}
