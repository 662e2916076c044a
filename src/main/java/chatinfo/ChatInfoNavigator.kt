/*
 * Turns chat-info screen actions into Router calls, building argument objects for the target
 * screens. Except for the invite route, each call passes the chat id from the injected
 * ChatInfoArguments and a navigation source computed once at construction.
 */
package chatinfo

import analytics.NavigationSource
import messaging.chat.edit.EditChatArguments
import chatlist.ChatInfoRouteParams
import com.yandex.messaging.internal.entities.ChatNamespaces
import javax.inject.Inject
import app.navigation3.Router
import chat.factory.ChatOrganizationsListArguments
import app.participants.ParticipantsArguments
import starred.StarredListArguments

class ChatInfoNavigator @Inject constructor(
    private val router: Router,
    arguments: ChatInfoArguments
) {
    private val chatId: String = arguments.chatId
    private val isNamespaceChat: Boolean = ChatNamespaces.isGroupChatId(chatId)
    /**
     * The source is ChannelInfo when ChatNamespaces.isGroupChatId accepts chatId and ChatInfo
     * otherwise. Every route except openInviteScreen reports it.
     */
    private val source = when {
        isNamespaceChat -> NavigationSource.ChannelInfo
        else -> NavigationSource.ChatInfo
    }

    /**
     * This route uses neither chatId nor the computed source. It always opens the chat list with
     * NavigationSource.ChatLeave.
     */
    fun openInviteScreen() = with(router) {
        openChatList(ChatInfoRouteParams(NavigationSource.ChatLeave))
    }

    fun openMediaGallery() = with(router) {
        openChatOrganizations(ChatOrganizationsListArguments(source, chatId))
    }

    fun openSearchHistory() = with(router) {
        openEditChat(EditChatArguments(source, chatId))
    }

    fun openAddMembers() = with(router) {
        openParticipants(ParticipantsArguments(source, chatId))
    }

    fun openCommonFiles() = with(router) {
        openStarred(StarredListArguments(source, chatId))
    }
}
