/*
 * Each SearchItem subtype is flattened into a map tagged with "type", and that tag picks how the
 * map is read back. Items are rebuilt through the SearchTypes factories or the item constructors,
 * and absent fields are tolerated rather than rejected.
 */
package com.yandex.messaging.internal.search

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.yandex.messaging.internal.ServerMessageRef

/**
 * The global search's items (the recent items it keeps) as JSON objects: "type" names the kind,
 * the other keys are the item's fields. A header has no JSON form of its action; an unknown type
 * reads as null.
 */
class GlobalSearchItemTypeAdapter {

    /**
     * A message item keeps only its ref's timestamp, and fromJson rebuilds the ServerMessageRef
     * from chatId and that timestamp.
     */
    @ToJson
    fun toJson(item: SearchItem): Map<String, Any?> = when (item) {
        is SearchItem.RecentUserItem -> mapOf(TYPE to "user", "id" to item.id)
        is SearchItem.ChatItem -> mapOf(TYPE to "chat", "id" to item.id)
        is SearchItem.MessageItem -> mapOf(
            TYPE to "message", "chatId" to item.chatId, "timestamp" to item.messageRef.timestamp,
            "authorId" to item.authorId, "text" to item.text, "isOwn" to item.isOwn,
        )
        is SearchItem.InviteItem -> mapOf(TYPE to "invite")
        is SearchItem.GroupSearchItem -> organizationItem("group", item.id, item.name, item.membersCount, item.organizationId, item.organizationName)
        is SearchItem.DepartmentSearchItem -> organizationItem("department", item.id, item.name, item.membersCount, item.organizationId, item.organizationName)
        is SearchItem.HeaderItem -> mapOf(TYPE to "header", "groupName" to item.groupName, "subtitle" to item.subtitle)
    }

    @FromJson
    fun fromJson(json: Map<String, Any?>): SearchItem? {
        // A missing or wrongly typed value reads as null for strings and as 0 for numbers.
        fun string(key: String) = json[key] as? String
        // Moshi reads JSON numbers in a map as Double, so casting to Number before toLong turns
        // 1.7E9 into 1700000000.
        fun long(key: String) = (json[key] as? Number)?.toLong() ?: 0L
        // A user, chat, message or header without its required string key reads as null, while a
        // group or department always decodes, with 0 for any missing id or count.
        return when (string(TYPE)) {
            "user" -> string("id")?.let { SearchTypes.userItem(it) }
            "chat" -> string("id")?.let { SearchTypes.chatItem(it) }
            "message" -> string("chatId")?.let {
                // isOwn is true only when the stored value is the boolean true, so a missing key
                // gives false.
                SearchItem.MessageItem(it, ServerMessageRef(it, long("timestamp")), string("authorId").orEmpty(),
                    string("text").orEmpty(), json["isOwn"] == true)
            }
            "invite" -> SearchItem.InviteItem
            "group" -> SearchTypes.groupItem(long("id"), string("name").orEmpty(), long("membersCount").toInt(),
                long("organizationId"), string("organizationName"))
            "department" -> SearchTypes.departmentItem(long("id"), string("name").orEmpty(), long("membersCount").toInt(),
                long("organizationId"), string("organizationName"))
            "header" -> string("groupName")?.let { SearchItem.HeaderItem(it, string("subtitle")) }
            else -> null
        }
    }

    /**
     * Groups and departments share one layout and differ only in their type tag.
     */
    private fun organizationItem(type: String, id: Long, name: String, membersCount: Int, organizationId: Long, organizationName: String?) =
        mapOf(TYPE to type, "id" to id, "name" to name, "membersCount" to membersCount,
            "organizationId" to organizationId, "organizationName" to organizationName)

    private companion object {
        const val TYPE = "type"
    }
}
