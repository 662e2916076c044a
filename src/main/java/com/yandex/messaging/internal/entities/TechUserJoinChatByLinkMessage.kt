package com.yandex.messaging.internal.entities

/** The technical message of a user who joined the chat by its invite link. */
class TechUserJoinChatByLinkMessage : TechBaseMessage()
