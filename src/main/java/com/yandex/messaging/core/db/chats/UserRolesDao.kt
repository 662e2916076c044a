/*
 * Serves a chat's role record from the user_roles table, one lookup per chat_internal_id, through
 * Room's blocking connection helper. Whole-record and single-column reads run read-only outside a
 * transaction, and insert runs in a write transaction. Role and rights are stored as 64-bit
 * integers and narrowed to Int on read, mirroring how the insert adapter widens them on write.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

internal class UserRolesDao(
    private val __db: RoomDatabase,
) : ChatIndex {

    override fun getVersion(chatInternalId: Long): Long? =
        performBlocking(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT version FROM user_roles WHERE chat_internal_id = ?")
            try {
                statement.bindLong(1, chatInternalId)
                // Null covers both a missing row and a NULL version column.
                if (statement.step() && !statement.isNull(0)) {
                    statement.getLong(0)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

    override fun getUserRole(chatInternalId: Long): ChatRoleRecord? =
        performBlocking(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM user_roles WHERE chat_internal_id = ?")
            try {
                statement.bindLong(1, chatInternalId)
                val _columnIndexOfChatInternalId = getColumnIndexOrThrow(statement, "chat_internal_id")
                val _columnIndexOfVersion = getColumnIndexOrThrow(statement, "version")
                val _columnIndexOfRole = getColumnIndexOrThrow(statement, "role")
                val _columnIndexOfRights = getColumnIndexOrThrow(statement, "rights")
                // toInt keeps only the low 32 bits, so a stored role of 4294967297 reads back as
                // 1; values written through this DAO come from Int and round-trip unchanged.
                if (statement.step()) {
                    ChatRoleRecord(
                        chatInternalId = statement.getLong(_columnIndexOfChatInternalId),
                        version = statement.getLong(_columnIndexOfVersion),
                        role = statement.getLong(_columnIndexOfRole).toInt(),
                        rights = statement.getLong(_columnIndexOfRights).toInt(),
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

    /**
     * The adapter uses INSERT OR REPLACE, so a row that conflicts on a key or unique constraint is
     * deleted and the new one inserted; where such a constraint exists, this call also serves as
     * an update.
     */
    override fun insert(entity: ChatRoleRecord): Long = performBlocking(__db, false, true) { connection ->
        insertionAdapter.insertAndReturnId(connection, entity)
    }

    override fun getRole(chatInternalId: Long): Int? =
        performBlocking(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT role FROM user_roles WHERE chat_internal_id = ?")
            try {
                statement.bindLong(1, chatInternalId)
                // Same narrowing as getUserRole; no row or a NULL role gives null.
                if (statement.step() && !statement.isNull(0)) {
                    statement.getLong(0).toInt()
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

    override fun getRights(chatInternalId: Long): Int? =
        performBlocking(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT rights FROM user_roles WHERE chat_internal_id = ?")
            try {
                statement.bindLong(1, chatInternalId)
                // Rights follow the same rule as role: null when absent, the low 32 bits
                // otherwise.
                if (statement.step() && !statement.isNull(0)) {
                    statement.getLong(0).toInt()
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

    private val insertionAdapter: EntityInsertAdapter<ChatRoleRecord> = UserRolesInsertAdapter()

    private class UserRolesInsertAdapter : EntityInsertAdapter<ChatRoleRecord>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `user_roles` (`chat_internal_id`,`version`,`role`,`rights`) VALUES (?,?,?,?)"

        // Bind positions match the column list in createQuery; role and rights widen from Int to
        // Long without loss.
        override fun bind(statement: SQLiteStatement, entity: ChatRoleRecord) {
            statement.bindLong(1, entity.chatInternalId)
            statement.bindLong(2, entity.version)
            statement.bindLong(3, entity.role.toLong())
            statement.bindLong(4, entity.rights.toLong())
        }
    }

    companion object {
        /**
         * Empty because every column binds as a plain integer.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
