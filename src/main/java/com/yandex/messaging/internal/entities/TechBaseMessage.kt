package com.yandex.messaging.internal.entities

import com.yandex.messaging.veltevan.domain.entities.TechVeldeLinEndedMessage

/**
 * The payload of a technical (service) message, e.g. a user joining or a call ending; each kind
 * is a subclass.
 */
open class TechBaseMessage : MessageData() {

    /**
     * Hands the message to the [handler] method for its kind and returns what that method returns
     * (a text, or the guids the text names). A technical message of no known kind goes to
     * [MessageHandler.unknownText].
     */
    fun accept(handler: MessageHandler): Any = when (this) {
        is TechUserJoinChatByLinkMessage -> handler.userJoinByLinkText(this)
        is TechUserJoinChatMessage -> handler.userJoinChatText(this)
        is TechUserLeaveChatMessage -> handler.userLeaveText(this)
        is TechUsersAddedToChatMessage -> handler.usersAddedText(this)
        is TechUsersRemovedFromChatMessage -> handler.usersRemovedText(this)
        is TechChatAvatarChangedMessage -> handler.chatAvatarChangedText(this)
        is TechChatCreatedMessage -> handler.chatCreatedText(this)
        is TechChatInfoChangedMessage -> handler.chatInfoChangedText(this)
        is TechGenericMessage -> handler.genericText(this)
        is TechMeetingEndedMessage -> handler.meetingEndedText(this)
        is TechMeetingStartedMessage -> handler.meetingStartedText(this)
        is TechVeldeLinEndedMessage -> handler.veldeLinEndedText(this)
        is TechCallInfoMessage -> handler.getCallStatusText(this)
        is TechUnknownMessage -> handler.unknownText(this)
        else -> handler.unknownText(TechUnknownMessage())
    }

    /** One method per kind of technical message (the text providers and the guid retriever). */
    interface MessageHandler {
        fun userJoinByLinkText(message: TechUserJoinChatByLinkMessage): Any
        fun userJoinChatText(message: TechUserJoinChatMessage): Any
        fun userLeaveText(message: TechUserLeaveChatMessage): Any
        fun usersAddedText(message: TechUsersAddedToChatMessage): Any
        fun usersRemovedText(message: TechUsersRemovedFromChatMessage): Any
        fun chatAvatarChangedText(message: TechChatAvatarChangedMessage): Any
        fun chatCreatedText(message: TechChatCreatedMessage): Any
        fun chatInfoChangedText(message: TechChatInfoChangedMessage): Any
        fun genericText(message: TechGenericMessage): Any
        fun meetingEndedText(message: TechMeetingEndedMessage): Any
        fun meetingStartedText(message: TechMeetingStartedMessage): Any
        fun veldeLinEndedText(message: TechVeldeLinEndedMessage): Any
        fun getCallStatusText(message: TechCallInfoMessage): Any
        fun unknownText(unknownMessage: TechUnknownMessage): Any
    }
}
