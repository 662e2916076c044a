/*
 * Supplies a participant-list button that opens user selection for adding people to an existing
 * chat. Its visibility is recomputed for every chat-info emission, and a click passes the chat id
 * and the ADD_TO_CHAT behaviour to the router.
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
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class AddMemberButton(
    private val router: Router,
    private val chatRequest: ExistingChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase
) : AddParticipantButton2 {

    override fun getTitleFlow(): Flow<Int> = flowOf(R.string.mesaging_chat_info_add_member_or_admin)

    /**
     * Collects the observed chat info and emits one Boolean per update. Only the AddUsers flag is
     * checked here, unlike the admin button, which also needs ChangeRole.
     */
    override fun getVisibleFlow(): Flow<Boolean> = flow {
        getChatInfoUseCase.observe(chatRequest).collect { chatInfo ->
            val rights = ChatRights2.fromFlags(chatInfo.rights)
            emit(rights.has(ChatRightsFlag.AddUsers))
        }
    }

    override fun onClick() {
        router.navigate(RequestUserArguments(NavigationSource.ChannelParticipants, chatRequest.getChatId(), RequestUserForActionBehaviour.ADD_TO_CHAT))
    }
}
