/*
 * Adds a single removal entry whenever the viewer's rights include ChangeRole, whatever the chat
 * type or the target's admin status. ChatNamespaces.isGroupChatId picks the label:
 * chat_info_remove_from_channel when it accepts the id, and chat_info_remove_from_group otherwise.
 * A tap calls updateMemberRole with the uuid and the optional organizationId carried in
 * UserMenuParams.
 */
package app.chat.menu

import android.view.Menu
import android.view.MenuItem
import chatrights.ChatRights as ChatRights2
import app.chat.requests2.ChatRequestActions
import com.yandex.messaging.AppResources
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.entities.ChatNamespaces

class RemoveMemberItem(private val chatActions: ChatRequestActions) : ChatMenuItem {
    override fun populate(
            menu: Menu,
            params: UserMenuParams
    ) {
        val rights = ChatRights2.fromFlags(params.chatInfo.rights)
        val isChannel = ChatNamespaces.isGroupChatId(params.chatInfo.chatId)
        if (rights.has(ChatRightsFlag.ChangeRole))
            menu.add(
                    if (isChannel) {
                        AppResources.string.chat_info_remove_from_channel
                    } else {
                        AppResources.string.chat_info_remove_from_group

                    }
            )
                    .setOnMenuItemClickListener { return@setOnMenuItemClickListener onRemoveMemberClick(params, it) }
    }

    private fun onRemoveMemberClick(params: UserMenuParams, it: MenuItem): Boolean {
        // organizationId may be null here and is forwarded unchanged.
        chatActions.updateMemberRole(params.uuid, params.organizationId); return true
    }
}
