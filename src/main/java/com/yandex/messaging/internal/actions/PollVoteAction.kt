package com.yandex.messaging.internal.actions

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2

/**
 * A poll vote of the chat. The chat's PollManager has no sender of votes yet, so the vote goes no
 * further (see PollPendingVotesRepository); the action finishes at once. Written from its caller,
 * ChatActions.enqueuePollVote.
 */
internal class PollVoteAction(
    chatRequest: ChatRequest,
    private val vote: PollMessageVote,
) : ChatAction(chatRequest) {
    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        finish()
    }
}
