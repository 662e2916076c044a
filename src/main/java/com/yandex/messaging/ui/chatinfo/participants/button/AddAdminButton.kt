/*
 * Supplies a participant-list button that opens user selection for granting the admin role in an
 * existing chat. Its title is a fixed string resource, and its visibility is recomputed from the
 * chat rights on every chat-info emission from the use case. A click hands the chat id and the
 * ADD_ADMIN behaviour to the router.
 */
package com.yandex.messaging.ui.chatinfo.participants.button

import analytics.NavigationSource
import chatrights.ChatRights as ChatRights2
import chatinfo.RequestUserArguments
import app.navigation3.Router
import com.yandex.messaging.R
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.ui.selectusers.RequestUserForActionBehaviour
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class AddAdminButton(
    private val router: Router,
    private val chatRequest: ExistingChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase
) : AddParticipantButton2 {

    override fun getTitleFlow(): Flow<Int> = flowOf(R.string.mesaging_chat_info_add_member_or_admin)

    // Visible only when the user may both add members and change their role.
    override fun getVisibleFlow(): Flow<Boolean> = getChatInfoUseCase.observe(chatRequest).map { chatInfo ->
        val rights = ChatRights2.fromFlags(chatInfo.rights)
        // Both flags are required, so a user holding only AddUsers gets false here, while
        // AddMemberButton would still be visible for that user.
        rights.has(ChatRightsFlag.AddUsers) && rights.has(ChatRightsFlag.ChangeRole)
    }

    override fun onClick() {
        router.navigate(RequestUserArguments(NavigationSource.ChannelParticipants, chatRequest.getChatId(), RequestUserForActionBehaviour.ADD_ADMIN))
    }

}
