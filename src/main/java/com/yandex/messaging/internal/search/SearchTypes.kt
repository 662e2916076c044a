/*
 * Factory functions that build SearchItem instances, used by SearchManager for user, chat and
 * message entries. messageItem derives the message reference from the chat id and timestamp, so
 * the chat id is held both directly and inside the reference. The group and department factories
 * pass their arguments through unchanged.
 */
package com.yandex.messaging.internal.search

import com.yandex.messaging.internal.ServerMessageRef

object SearchTypes {
    fun userItem(id: String) = SearchItem.RecentUserItem(id)

    fun chatItem(id: String) = SearchItem.ChatItem(id)

    fun messageItem(
        chatId: String,
        timestamp: Long,
        authorId: String,
        text: String,
        isOwn: Boolean
    ) = SearchItem.MessageItem(chatId, ServerMessageRef(chatId, timestamp), authorId, text, isOwn)

    fun groupItem(
        id: Long,
        name: String,
        membersCount: Int,
        organizationId: Long,
        organizationName: String?
    ) =
        SearchItem.GroupSearchItem(id, name, membersCount, organizationId, organizationName)

    fun departmentItem(
        id: Long,
        name: String,
        membersCount: Int,
        organizationId: Long,
        organizationName: String?
    ) =
        SearchItem.DepartmentSearchItem(id, name, membersCount, organizationId, organizationName)
}
