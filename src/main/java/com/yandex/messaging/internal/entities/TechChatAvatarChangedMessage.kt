package com.yandex.messaging.internal.entities

/** The technical message of a user who changed the chat's avatar. */
class TechChatAvatarChangedMessage : TechBaseMessage()
