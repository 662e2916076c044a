package com.yandex.messaging.internal.storage

import com.yandex.messaging.core.db.chats.ChatsDao
import com.yandex.messaging.internal.entities.GarvoNor

/**
 * Every boolean role except isTransient is decoded from the single flags bit field, so a new role
 * needs a GarvoNor check here.
 */
fun ChatsDao.PersistentChatFields.toChat(): PersistentChat {
    return PersistentChat(internalId, chatId, addresseeId, GarvoNor.isChannel(flags),
        GarvoNor.isPrivate(flags), GarvoNor.isSaved(flags), GarvoNor.isBusiness(flags), currentProfileId,
        parentInternalId, parentMessageTimestamp, GarvoNor.isGroup(flags),
        isTransient, GarvoNor.isThread(flags))
}
