/*
 * Puts chat-to-organization helpers on top of four storage primitives that a subclass supplies.
 * The read helpers pass straight through to the query. replaceOrganizationIds compares the current
 * list with the new one and rewrites it by deleting and then reinserting.
 */
package com.yandex.messaging.core.db.chats

abstract class ChatOrganizationDaoBase {
    abstract fun queryOrganizationIds(chatInternalId: Long): List<Long>

    abstract fun insertCrossRefs(chatOrganizations: List<ChatOrganizationCrossRef>): LongArray

    abstract fun hasOrganizations(chatInternalId: Long): Boolean

    fun hasAny(chatInternalId: Long): Boolean = hasOrganizations(chatInternalId)

    fun getOrganizationIds(chatInternalId: Long): List<Long> = queryOrganizationIds(chatInternalId)

    fun getByChat(chatInternalId: Long): List<Long>? = queryOrganizationIds(chatInternalId)

    abstract fun deleteByChatId(chatInternalId: Long)

    /**
     * An empty result becomes the single-element list [0], so callers never get an empty list.
     */
    fun getOrganizationIdsOrDefault(chatInternalId: Long): List<Long> {
        val ids = queryOrganizationIds(chatInternalId)
        return if (ids.isEmpty()) listOf(0L) else ids
    }

    /**
     * Compares the two lists as sets, so order and duplicates don't count. For example, existing
     * [3, 5] and new [5, 3, 3] give false and nothing is written. A null array is treated as
     * empty, so it clears every row unless none exist. Returns true only when a rewrite happened.
     */
    fun replaceOrganizationIds(chatInternalId: Long, organizationIds: LongArray?): Boolean {
        val newIds = organizationIds?.asSequence()?.toList() ?: emptyList()
        val existing = queryOrganizationIds(chatInternalId)
        if (newIds.toSet() == existing.toSet()) {
            return false
        }
        deleteByChatId(chatInternalId)
        insertCrossRefs(
            newIds.map { org -> ChatOrganizationCrossRef(chatInternalId, org) }
        )
        return true
    }
}
