/*
 * Builds the Room insert statement for chat-organization cross-references. Unlike the notification
 * adapter, it uses INSERT OR IGNORE. A pair that clashes with an existing unique key is skipped,
 * and the existing row stays as it was.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class ChatOrganizationInsertAdapter : EntityInsertAdapter<ChatOrganizationCrossRef>() {
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `chat_organization_cross_ref` (`chat_internal_id`,`organization_id`) VALUES (?,?)"

    /**
     * chatInternalId goes to placeholder 1 and organizationId to placeholder 2, matching the
     * column order in createQuery.
     */
    override fun bind(statement: SQLiteStatement, entity: ChatOrganizationCrossRef) {
        val _tmpChatInternalId: Long = entity.chatInternalId
        statement.bindLong(1, _tmpChatInternalId)
        val _tmpOrganizationId: Long = entity.organizationId
        statement.bindLong(2, _tmpOrganizationId)
    }
}
