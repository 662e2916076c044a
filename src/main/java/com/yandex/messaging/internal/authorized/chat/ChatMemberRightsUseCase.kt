package com.yandex.messaging.internal.authorized.chat

import app.bits.MemberRights
import app.chat.admins.ListenableFlow
import app.chat.admins.MemberRightsProvider
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * A chat member's rights in one chat, written from its caller (the user list): the rights MemberRightsProvider
 * computes for the chat's internal id and the user.
 */
class ChatMemberRightsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val memberRightsProvider: MemberRightsProvider,
) : ListenableFlow<ChatMemberRightsUseCase.Params, MemberRights?>(dispatchers.io()) {

    data class Params(
        val chatRequest: ChatRequest,
        val chatInternalId: Long,
        val userId: String,
    )

    override fun createFlow(params: Params): Flow<MemberRights?> =
        memberRightsProvider.observeRights(ChatAndUser(params.chatInternalId, params.userId))
}
