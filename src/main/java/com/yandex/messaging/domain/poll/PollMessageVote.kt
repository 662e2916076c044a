package com.yandex.messaging.domain.poll

import com.yandex.messaging.ui.timeline.MessageMenuData

/**
 * One vote (or vote reset) on a poll message, as the timeline and the thread list build it and
 * ChatActions.enqueuePollVote queues it. Written from its callers: PollMessageViewHolder (create),
 * TimelinePresenter (fromMenuData) and ThreadListActionHandler (createResetVote).
 */
data class PollMessageVote(
    val chatId: String,
    val messageId: Long,
    val isEdited: Boolean,
    val timestamp: Long?,
    val clientId: String?,
    val chatIdText: String?,
    val chosenIndices: List<Int>,
    val type: OperationType,
) {

    enum class OperationType { SetVote, ResetVote }

    companion object {

        fun create(
            chatId: String,
            messageId: Long,
            isEdited: Boolean,
            timestamp: Long?,
            clientId: String?,
            chatIdText: String?,
            chosenIndices: List<Int>,
            type: OperationType,
        ) = PollMessageVote(chatId, messageId, isEdited, timestamp, clientId, chatIdText, chosenIndices, type)

        /**
         * The vote on the poll of the message a menu was opened for.
         */
        fun fromMenuData(menuData: MessageMenuData, chosenIndices: List<Int>, type: OperationType) =
            PollMessageVote(
                chatId = menuData.chatId,
                messageId = menuData.internalId,
                isEdited = false,
                timestamp = menuData.timestamp,
                clientId = null,
                chatIdText = menuData.originalMessageChatId,
                chosenIndices = chosenIndices,
                type = type,
            )

        fun createResetVote(menuData: MessageMenuData, chosenIndices: List<Int>, type: OperationType) =
            fromMenuData(menuData, chosenIndices, type)
    }
}
