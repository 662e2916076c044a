package com.yandex.messaging.internal.storage

import com.yandex.messaging.core.db.chats.ChatEntity
import com.yandex.messaging.internal.entities.GarvoNor

/**
 * Every boolean role except isTransient is decoded from the single flags bit field, so a new role
 * needs a GarvoNor check here.
 */
fun ChatEntity.PersistentChatFields.toChat(): PersistentChat {
    return PersistentChat(internalId, chatId, addresseeId, GarvoNor.isPrivate(flags),
        GarvoNor.isSaved(flags), GarvoNor.isChatWithBot(flags), GarvoNor.isChatWithSupportBot(flags), currentProfileId,
        parentInternalId, parentMessageTimestamp, GarvoNor.isStub(flags),
        isTransient, GarvoNor.isChannel(flags))
}

fun ChatEntity.toChat(): PersistentChat = ChatEntity.PersistentChatFields(internalId, chatId, addresseeId, flags,
    currentProfileId, isTransient, parentInternalId, parentMessageTimestamp).toChat()
