/*
 * Adds one entry, labelled with the chat_info_make_admin string, to a user's popup menu. It does
 * so only for chats whose id ChatNamespaces.isGroupChatId accepts, and only when the decoded
 * rights carry both ChangeRole and AddUsers. Tapping the entry calls removeMember on the shared
 * ChatRequestActions with the target uuid.
 */
package app.chat.menu

import android.view.Menu
import android.view.MenuItem
import chatrights.ChatRights as ChatRights2
import app.chat.requests2.ChatRequestActions
import com.yandex.messaging.AppResources
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.entities.ChatNamespaces

class MakeAdminItem(private val chatActions: ChatRequestActions) : ChatMenuItem {

    override fun populate(
            menu: Menu,
            params: UserMenuParams
    ) {
        val rights = ChatRights2.fromFlags(params.chatInfo.rights)
        if (!ChatNamespaces.isGroupChatId(params.chatInfo.chatId)) return
        if (rights.has(ChatRightsFlag.ChangeRole) &&
                rights.has(ChatRightsFlag.AddUsers)
        ) {
            menu.add(AppResources.string.chat_info_make_admin)
                    .setOnMenuItemClickListener { return@setOnMenuItemClickListener onMakeAdminClick(params, it) }
        }
    }

    private fun onMakeAdminClick(params: UserMenuParams, it: MenuItem): Boolean {
        // Returning true marks the click as consumed, so Android runs no further handling for it.
        chatActions.removeMember(params.uuid); return true
    }
}
