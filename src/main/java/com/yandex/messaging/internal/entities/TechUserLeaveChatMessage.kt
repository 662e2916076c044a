package com.yandex.messaging.internal.entities

/** The technical message of a user who left the chat. */
class TechUserLeaveChatMessage : TechBaseMessage()
