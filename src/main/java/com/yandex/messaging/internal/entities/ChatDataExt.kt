/*
 * Helpers for ChatData and ChatHistoryResponse: building the saved-messages chat for one user, and
 * checking chat ids through ChatIdUtils and ChatNamespaces.
 */
package com.yandex.messaging.internal.entities

import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.ChatIdUtils

/**
 * The chat is public, has the given user as its only member, and grants only the read and write
 * rights.
 */
fun createChatData(myGuid: String) = ChatData(
    chatId = ChatIdUtils.savedMessagesChatId(myGuid),
    isPublic = true,
    members = arrayOf(myGuid),
    rights = arrayOf(ChatRightsFlag.Read.flagName, ChatRightsFlag.Write.flagName),
)

val ChatData.isBusiness: Boolean
    get() = ChatNamespaces.isChannelChatId(chatId)

fun ChatData.hasChatIdFormat() = ChatIdUtils.isValidChatId(chatId)

fun ChatHistoryResponse.hasHistoryChatIdFormat() = ChatIdUtils.isValidChatId(chatId)
