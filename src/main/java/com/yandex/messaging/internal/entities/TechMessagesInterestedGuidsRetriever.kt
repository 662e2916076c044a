package com.yandex.messaging.internal.entities

import com.yandex.messaging.veltevan.domain.entities.TechVeldeLinEndedMessage

/**
 * The guids a technical message's text names, in the order the text providers read them: the
 * message's author first, then the users and guests it added or removed (TechMessageTextProvider
 * prefixes each with "@" before the texts are formatted).
 */
class TechMessagesInterestedGuidsRetriever(
    private val authorId: String,
    /** The chat the message belongs to; null when the request names no existing chat. */
    private val chatId: String?,
) : TechBaseMessage.MessageHandler {

    private fun author(): Array<String> = arrayOf(authorId)

    private fun withAffected(users: List<String>?, guests: List<String>?): Array<String> =
        (listOf(authorId) + users.orEmpty() + guests.orEmpty()).toTypedArray()

    override fun userJoinByLinkText(message: TechUserJoinChatByLinkMessage): Array<String> = author()

    override fun userJoinChatText(message: TechUserJoinChatMessage): Array<String> = author()

    override fun userLeaveText(message: TechUserLeaveChatMessage): Array<String> = author()

    override fun usersAddedText(message: TechUsersAddedToChatMessage): Array<String> =
        withAffected(message.users, message.guestsGuids)

    override fun usersRemovedText(message: TechUsersRemovedFromChatMessage): Array<String> =
        withAffected(message.users, message.guestsGuids)

    override fun chatAvatarChangedText(message: TechChatAvatarChangedMessage): Array<String> = author()

    override fun chatCreatedText(message: TechChatCreatedMessage): Array<String> = author()

    override fun chatInfoChangedText(message: TechChatInfoChangedMessage): Array<String> = author()

    override fun genericText(message: TechGenericMessage): Array<String> = author()

    override fun meetingEndedText(message: TechMeetingEndedMessage): Array<String> = author()

    override fun meetingStartedText(message: TechMeetingStartedMessage): Array<String> = author()

    override fun veldeLinEndedText(message: TechVeldeLinEndedMessage): Array<String> = author()

    override fun getCallStatusText(message: TechCallInfoMessage): Array<String> = author()

    override fun unknownText(unknownMessage: TechUnknownMessage): Array<String> = author()
}
