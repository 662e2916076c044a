/*
 * Runs the local contacts queries directly on Room's SQLite connections. Each public method hands
 * a companion helper to performBlocking, asking for a read-only connection without a transaction
 * for SELECTs and a writable transaction for every change. The helper prepares the SQL, binds
 * arguments at 1-based positions in placeholder order, steps, and closes the statement in finally.
 * Writes return the changed-row count read from the connection right after the step, reads map
 * rows into LocalContactEntity, and inserts go through one insertion adapter held per instance,
 * while markDeletedExcept defers to the parent class, which compiles its own statement.
 */
package com.yandex.messaging.core.db.contacts

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Holds no state besides the database and the insertion adapter.
 */
internal class LocalContactsDaoImpl(
    private val __db: RoomDatabase
) : AbstractLocalContactsDao(__db) {

    /**
     * Created once per DAO and reused for every insert; its createQuery column list and the bind
     * positions must stay aligned with the entity's columns.
     */
    private val __insertionAdapterOfLocalContactEntity = LocalContactInsertionAdapter()

    /**
     * Removes every row regardless of flags, so the count covers live and soft-deleted rows alike.
     */
    override fun deleteAll(): Int {
        return performBlocking(__db, false, true) { connection ->
            executeDeleteAll("DELETE FROM local_contacts", connection)
        }
    }

    /**
     * Runs the parent's list-sized update inside a writable transaction block; the block's
     * connection goes unused because the parent compiles its statement through the open helper's
     * writable database.
     */
    override fun markDeletedExcept(excludedUploadIds: List<String>): Int {
        return performBlocking(__db, false, true) { _ ->
            super.markDeletedExcept(excludedUploadIds)
        }
    }

    /**
     * Hard-deletes only rows already soft-deleted, for example after markDeletedExcluding; rows
     * with deleted=0 stay.
     */
    override fun purgeDeleted(): Int {
        return performBlocking(__db, false, true) { connection ->
            executeDelete("DELETE FROM local_contacts WHERE locals_deleted=1", connection)
        }
    }

    /**
     * Changes only the timestamp; unlike updateContact it leaves dirty and deleted untouched, so
     * the row is not queued for another upload.
     */
    override fun updateLastTimeContacted(uploadId: String, lastTimeContacted: Long): Int {
        return performBlocking(__db, false, true) { connection ->
            executeUpdateLastTimeContacted("UPDATE local_contacts SET locals_last_time_contacted=? WHERE locals_upload_id=?", lastTimeContacted, uploadId, connection)
        }
    }

    /**
     * Soft delete by primary key: returns 1 when the upload id exists and 0 otherwise, even if the
     * row was already flagged.
     */
    override fun markDeleted(uploadId: String): Int {
        return performBlocking(__db, false, true) { connection ->
            executeMarkDeleted("UPDATE local_contacts SET locals_deleted=1 WHERE locals_upload_id=?", uploadId, connection)
        }
    }

    /**
     * Clears dirty and sets uploaded together with the phone id, so the contact leaves getDirty
     * and, once deleted later, appears in getPhoneIdsToRemove if the id is non-null.
     */
    override fun markSynced(uploadId: String, phoneId: String?): Int {
        return performBlocking(__db, false, true) { connection ->
            executeMarkSynced("UPDATE local_contacts SET locals_dirty=0, locals_uploaded=1, locals_phone_id=?  WHERE locals_upload_id=?", phoneId, uploadId, connection)
        }
    }

    /**
     * The locals_deleted != 1 filter keeps already-flagged rows out of the count, so the result is
     * the number newly flagged.
     */
    override fun markAllDeleted(): Int {
        return performBlocking(__db, false, true) { connection ->
            executeMarkAllDeleted("UPDATE local_contacts SET locals_deleted=1 WHERE locals_deleted != 1", connection)
        }
    }

    /**
     * Read-only and without a transaction, like every SELECT here.
     */
    override fun getAll(): List<LocalContactEntity> {
        return performBlocking(__db, true, false) { connection ->
            queryAllContacts("SELECT * FROM local_contacts", connection)
        }
    }

    /**
     * Rows needing upload: live rows with a nonzero dirty flag, such as those just inserted
     * through insertContact or edited through updateContact.
     */
    override fun getDirty(): List<LocalContactEntity> {
        return performBlocking(__db, true, false) { connection ->
            queryDirty("SELECT * FROM local_contacts WHERE locals_deleted = 0 AND locals_dirty != 0", connection)
        }
    }

    /**
     * The public parameter order differs from the SQL; the helper binds displayName first, then
     * phone, time and upload id, following the placeholders.
     */
    override fun updateContact(uploadId: String, phone: String?, displayName: String?, lastTimeContacted: Long): Int {
        return performBlocking(__db, false, true) { connection ->
            executeUpdateContact("UPDATE local_contacts SET locals_display_name=?, locals_phone=?, locals_last_time_contacted=?, locals_deleted=0, locals_dirty=1 WHERE locals_upload_id=?", displayName, phone, lastTimeContacted, uploadId, connection)
        }
    }

    /**
     * Only the first matching row is returned, so the ORDER BY decides which contact wins.
     */
    override fun findByPhoneId(phoneId: String): LocalContactEntity? {
        return performBlocking(__db, true, false) { connection ->
            queryByPhoneId("SELECT * FROM local_contacts WHERE locals_phone_id = ? AND locals_deleted = 0 ORDER BY locals_last_time_contacted DESC, locals_lookup_id", phoneId, connection)
        }
    }

    /**
     * Phone ids the remote side should drop: rows that were uploaded, are now soft-deleted and
     * still carry a phone id.
     */
    override fun getPhoneIdsToRemove(): List<String> {
        return performBlocking(__db, true, false) { connection ->
            queryPhoneIdsToRemove("SELECT locals_phone_id FROM local_contacts  WHERE locals_uploaded=1 AND locals_deleted != 0 AND locals_phone_id IS NOT NULL", connection)
        }
    }

    /**
     * Returns the new row id from the insertion adapter; a duplicate upload id aborts the
     * statement and surfaces as an exception.
     */
    override fun insert(contact: LocalContactEntity): Long {
        return performBlocking(__db, false, true) { connection ->
            insertEntity(this, contact, connection)
        }
    }

    /**
     * Clears only the deleted flag; dirty and the synced state stay as they were.
     */
    override fun unmarkDeleted(uploadId: String): Int {
        return performBlocking(__db, false, true) { connection ->
            executeUnmarkDeleted("UPDATE local_contacts SET locals_deleted=0 WHERE locals_upload_id=?", uploadId, connection)
        }
    }

    /**
     * Turns a LocalContactEntity into one INSERT OR ABORT over all ten columns.
     */
    private class LocalContactInsertionAdapter : EntityInsertAdapter<LocalContactEntity>() {
        override fun createQuery(): String {
            // The column order here fixes bind positions 1 to 10 used in bind below.
            return "INSERT OR ABORT INTO `local_contacts` (`locals_upload_id`,`locals_system_id`,`locals_uploaded`,`locals_display_name`,`locals_phone`,`locals_phone_id`,`locals_last_time_contacted`,`locals_dirty`,`locals_deleted`,`locals_lookup_id`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        }

        /**
         * Booleans become 1 or 0 and the two nullable text columns bind SQL NULL when absent;
         * every other field binds directly.
         */
        override fun bind(statement: SQLiteStatement, entity: LocalContactEntity) {
            statement.bindText(1, entity.uploadId)
            statement.bindLong(2, entity.systemId)
            // Rows built by insertContact keep the default uploaded=false, so they bind 0 here.
            val _tmp = if (entity.uploaded) 1L else 0L
            statement.bindLong(3, _tmp)
            val _tmpDisplayName = entity.displayName
            if (_tmpDisplayName == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpDisplayName)
            }
            statement.bindText(5, entity.phone)
            val _tmpPhoneId = entity.phoneId
            // phoneId is null until markSynced sets it, so rows from insertContact store NULL in
            // this column.
            if (_tmpPhoneId == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpPhoneId)
            }
            statement.bindLong(7, entity.lastTimeContacted)
            val _tmpDirty = if (entity.dirty) 1L else 0L
            statement.bindLong(8, _tmpDirty)
            val _tmpDeleted = if (entity.deleted) 1L else 0L
            statement.bindLong(9, _tmpDeleted)
            statement.bindText(10, entity.lookupId)
        }
    }

    companion object {
        /**
         * No type converters are needed because every column maps to text, an integer or a
         * boolean.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * A DELETE yields no rows, so a single step runs it; finally closes the statement whether
         * the step succeeds or throws.
         */
        private fun executeDelete(query: String, connection: SQLiteConnection): Int {
            val statement = connection.prepare(query)
            try {
                statement.step()
                // Read right after the step, so the count belongs to this statement and not to a
                // later one on the same connection.
                return getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

        /**
         * A null phoneId binds SQL NULL, which keeps the row out of getPhoneIdsToRemove later.
         */
        private fun executeMarkSynced(query: String, phoneId: String?, uploadId: String, connection: SQLiteConnection): Int {
            val statement = connection.prepare(query)
            try {
                var argIndex = 1
                if (phoneId == null) {
                    statement.bindNull(argIndex)
                } else {
                    statement.bindText(argIndex, phoneId)
                }
                argIndex = 2
                statement.bindText(argIndex, uploadId)
                statement.step()
                return getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

        /**
         * Same steps as executeDelete, on a statement with no WHERE clause.
         */
        private fun executeDeleteAll(query: String, connection: SQLiteConnection): Int {
            val statement = connection.prepare(query)
            try {
                statement.step()
                return getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

        /**
         * Column indexes are looked up by name once before the loop, so the table's column order
         * does not matter, and a missing column throws before any row is read.
         */
        private fun queryAllContacts(query: String, connection: SQLiteConnection): List<LocalContactEntity> {
            val statement = connection.prepare(query)
            try {
                val _cursorIndexOfUploadId = getColumnIndexOrThrow(statement, "locals_upload_id")
                val _cursorIndexOfSystemId = getColumnIndexOrThrow(statement, "locals_system_id")
                val _cursorIndexOfUploaded = getColumnIndexOrThrow(statement, "locals_uploaded")
                val _cursorIndexOfDisplayName = getColumnIndexOrThrow(statement, "locals_display_name")
                val _cursorIndexOfPhone = getColumnIndexOrThrow(statement, "locals_phone")
                val _cursorIndexOfPhoneId = getColumnIndexOrThrow(statement, "locals_phone_id")
                val _cursorIndexOfLastTimeContacted = getColumnIndexOrThrow(statement, "locals_last_time_contacted")
                val _cursorIndexOfDirty = getColumnIndexOrThrow(statement, "locals_dirty")
                val _cursorIndexOfDeleted = getColumnIndexOrThrow(statement, "locals_deleted")
                val _cursorIndexOfLookupId = getColumnIndexOrThrow(statement, "locals_lookup_id")
                val _result = mutableListOf<LocalContactEntity>()
                // step returns false after the last row, so an empty table yields an empty list.
                while (statement.step()) {
                    val _tmpUploadId: String
                    _tmpUploadId = statement.getText(_cursorIndexOfUploadId)
                    val _tmpSystemId: Long
                    _tmpSystemId = statement.getLong(_cursorIndexOfSystemId)
                    val _tmpUploaded: Boolean
                    // Booleans are stored as integers and any nonzero value reads as true, so 2
                    // also gives true.
                    val _tmp = statement.getLong(_cursorIndexOfUploaded).toInt()
                    _tmpUploaded = _tmp != 0
                    val _tmpDisplayName: String?
                    if (statement.isNull(_cursorIndexOfDisplayName)) {
                        // Nullable columns are checked with isNull first; the non-null ones are
                        // read directly with getText or getLong.
                        _tmpDisplayName = null
                    } else {
                        _tmpDisplayName = statement.getText(_cursorIndexOfDisplayName)
                    }
                    val _tmpPhone: String
                    _tmpPhone = statement.getText(_cursorIndexOfPhone)
                    val _tmpPhoneId: String?
                    if (statement.isNull(_cursorIndexOfPhoneId)) {
                        _tmpPhoneId = null
                    } else {
                        _tmpPhoneId = statement.getText(_cursorIndexOfPhoneId)
                    }
                    val _tmpLastTimeContacted: Long
                    _tmpLastTimeContacted = statement.getLong(_cursorIndexOfLastTimeContacted)
                    val _tmpDirty: Boolean
                    val _tmp_1 = statement.getLong(_cursorIndexOfDirty).toInt()
                    _tmpDirty = _tmp_1 != 0
                    val _tmpDeleted: Boolean
                    val _tmp_2 = statement.getLong(_cursorIndexOfDeleted).toInt()
                    _tmpDeleted = _tmp_2 != 0
                    val _tmpLookupId: String
                    _tmpLookupId = statement.getText(_cursorIndexOfLookupId)
                    // Arguments are positional and follow the entity constructor's order, not the
                    // column index order.
                    val _item = LocalContactEntity(
                        _tmpUploadId,
                        _tmpSystemId,
                        _tmpUploaded,
                        _tmpDisplayName,
                        _tmpPhone,
                        _tmpPhoneId,
                        _tmpLastTimeContacted,
                        _tmpDirty,
                        _tmpDeleted,
                        _tmpLookupId,
                    )
                    _result.add(_item)
                }
                return _result
            } finally {
                statement.close()
            }
        }

        /**
         * Binds the phone id at position 1 and steps at most once, so among live rows sharing a
         * phone id only the top-ordered one is built: times 200 and 100 return the 200 row, and
         * equal times fall back to the smaller lookup id.
         */
        private fun queryByPhoneId(query: String, phoneId: String, connection: SQLiteConnection): LocalContactEntity? {
            val statement = connection.prepare(query)
            try {
                var argIndex = 1
                statement.bindText(argIndex, phoneId)
                val _cursorIndexOfUploadId = getColumnIndexOrThrow(statement, "locals_upload_id")
                val _cursorIndexOfSystemId = getColumnIndexOrThrow(statement, "locals_system_id")
                val _cursorIndexOfUploaded = getColumnIndexOrThrow(statement, "locals_uploaded")
                val _cursorIndexOfDisplayName = getColumnIndexOrThrow(statement, "locals_display_name")
                val _cursorIndexOfPhone = getColumnIndexOrThrow(statement, "locals_phone")
                val _cursorIndexOfPhoneId = getColumnIndexOrThrow(statement, "locals_phone_id")
                val _cursorIndexOfLastTimeContacted = getColumnIndexOrThrow(statement, "locals_last_time_contacted")
                val _cursorIndexOfDirty = getColumnIndexOrThrow(statement, "locals_dirty")
                val _cursorIndexOfDeleted = getColumnIndexOrThrow(statement, "locals_deleted")
                val _cursorIndexOfLookupId = getColumnIndexOrThrow(statement, "locals_lookup_id")
                // Stays null when no live row carries the phone id.
                var _result: LocalContactEntity? = null
                if (statement.step()) {
                    val _tmpUploadId: String
                    _tmpUploadId = statement.getText(_cursorIndexOfUploadId)
                    val _tmpSystemId: Long
                    _tmpSystemId = statement.getLong(_cursorIndexOfSystemId)
                    val _tmpUploaded: Boolean
                    val _tmp = statement.getLong(_cursorIndexOfUploaded).toInt()
                    _tmpUploaded = _tmp != 0
                    val _tmpDisplayName: String?
                    if (statement.isNull(_cursorIndexOfDisplayName)) {
                        _tmpDisplayName = null
                    } else {
                        _tmpDisplayName = statement.getText(_cursorIndexOfDisplayName)
                    }
                    val _tmpPhone: String
                    _tmpPhone = statement.getText(_cursorIndexOfPhone)
                    val _tmpPhoneId: String?
                    if (statement.isNull(_cursorIndexOfPhoneId)) {
                        _tmpPhoneId = null
                    } else {
                        _tmpPhoneId = statement.getText(_cursorIndexOfPhoneId)
                    }
                    val _tmpLastTimeContacted: Long
                    _tmpLastTimeContacted = statement.getLong(_cursorIndexOfLastTimeContacted)
                    val _tmpDirty: Boolean
                    val _tmp_1 = statement.getLong(_cursorIndexOfDirty).toInt()
                    _tmpDirty = _tmp_1 != 0
                    val _tmpDeleted: Boolean
                    val _tmp_2 = statement.getLong(_cursorIndexOfDeleted).toInt()
                    _tmpDeleted = _tmp_2 != 0
                    val _tmpLookupId: String
                    _tmpLookupId = statement.getText(_cursorIndexOfLookupId)
                    _result = LocalContactEntity(
                        _tmpUploadId,
                        _tmpSystemId,
                        _tmpUploaded,
                        _tmpDisplayName,
                        _tmpPhone,
                        _tmpPhoneId,
                        _tmpLastTimeContacted,
                        _tmpDirty,
                        _tmpDeleted,
                        _tmpLookupId,
                    )
                }
                return _result
            } finally {
                statement.close()
            }
        }

        /**
         * Same row mapping as queryAllContacts, applied to the dirty-row query; an empty result
         * gives an empty list.
         */
        private fun queryDirty(query: String, connection: SQLiteConnection): List<LocalContactEntity> {
            val statement = connection.prepare(query)
            try {
                val _cursorIndexOfUploadId = getColumnIndexOrThrow(statement, "locals_upload_id")
                val _cursorIndexOfSystemId = getColumnIndexOrThrow(statement, "locals_system_id")
                val _cursorIndexOfUploaded = getColumnIndexOrThrow(statement, "locals_uploaded")
                val _cursorIndexOfDisplayName = getColumnIndexOrThrow(statement, "locals_display_name")
                val _cursorIndexOfPhone = getColumnIndexOrThrow(statement, "locals_phone")
                val _cursorIndexOfPhoneId = getColumnIndexOrThrow(statement, "locals_phone_id")
                val _cursorIndexOfLastTimeContacted = getColumnIndexOrThrow(statement, "locals_last_time_contacted")
                val _cursorIndexOfDirty = getColumnIndexOrThrow(statement, "locals_dirty")
                val _cursorIndexOfDeleted = getColumnIndexOrThrow(statement, "locals_deleted")
                val _cursorIndexOfLookupId = getColumnIndexOrThrow(statement, "locals_lookup_id")
                val _result = mutableListOf<LocalContactEntity>()
                while (statement.step()) {
                    val _tmpUploadId: String
                    _tmpUploadId = statement.getText(_cursorIndexOfUploadId)
                    val _tmpSystemId: Long
                    _tmpSystemId = statement.getLong(_cursorIndexOfSystemId)
                    val _tmpUploaded: Boolean
                    val _tmp = statement.getLong(_cursorIndexOfUploaded).toInt()
                    _tmpUploaded = _tmp != 0
                    val _tmpDisplayName: String?
                    if (statement.isNull(_cursorIndexOfDisplayName)) {
                        _tmpDisplayName = null
                    } else {
                        _tmpDisplayName = statement.getText(_cursorIndexOfDisplayName)
                    }
                    val _tmpPhone: String
                    _tmpPhone = statement.getText(_cursorIndexOfPhone)
                    val _tmpPhoneId: String?
                    if (statement.isNull(_cursorIndexOfPhoneId)) {
                        _tmpPhoneId = null
                    } else {
                        _tmpPhoneId = statement.getText(_cursorIndexOfPhoneId)
                    }
                    val _tmpLastTimeContacted: Long
                    _tmpLastTimeContacted = statement.getLong(_cursorIndexOfLastTimeContacted)
                    val _tmpDirty: Boolean
                    val _tmp_1 = statement.getLong(_cursorIndexOfDirty).toInt()
                    _tmpDirty = _tmp_1 != 0
                    val _tmpDeleted: Boolean
                    val _tmp_2 = statement.getLong(_cursorIndexOfDeleted).toInt()
                    _tmpDeleted = _tmp_2 != 0
                    val _tmpLookupId: String
                    _tmpLookupId = statement.getText(_cursorIndexOfLookupId)
                    val _item = LocalContactEntity(
                        _tmpUploadId,
                        _tmpSystemId,
                        _tmpUploaded,
                        _tmpDisplayName,
                        _tmpPhone,
                        _tmpPhoneId,
                        _tmpLastTimeContacted,
                        _tmpDirty,
                        _tmpDeleted,
                        _tmpLookupId,
                    )
                    _result.add(_item)
                }
                return _result
            } finally {
                statement.close()
            }
        }

        /**
         * Reads column 0, the only selected column; the IS NOT NULL filter means getText never
         * meets NULL here.
         */
        private fun queryPhoneIdsToRemove(query: String, connection: SQLiteConnection): List<String> {
            val statement = connection.prepare(query)
            try {
                val _result = mutableListOf<String>()
                while (statement.step()) {
                    val _item: String
                    _item = statement.getText(0)
                    _result.add(_item)
                }
                return _result
            } finally {
                statement.close()
            }
        }

        /**
         * The companion has no access to instance state, so the DAO is passed in to reach its
         * adapter.
         */
        private fun insertEntity(daoImpl: LocalContactsDaoImpl, contact: LocalContactEntity, connection: SQLiteConnection): Long {
            return daoImpl.__insertionAdapterOfLocalContactEntity.insertAndReturnId(connection, contact)
        }

        /**
         * Matches by primary key, so at most one row changes.
         */
        private fun executeMarkDeleted(query: String, uploadId: String, connection: SQLiteConnection): Int {
            val statement = connection.prepare(query)
            try {
                var argIndex = 1
                statement.bindText(argIndex, uploadId)
                statement.step()
                return getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

        /**
         * The WHERE clause leaves already-flagged rows alone, so the count holds only the rows
         * flagged by this call.
         */
        private fun executeMarkAllDeleted(query: String, connection: SQLiteConnection): Int {
            val statement = connection.prepare(query)
            try {
                statement.step()
                return getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

        /**
         * Placeholders bind in SQL order: 1 displayName, 2 phone, 3 lastTimeContacted, 4 uploadId;
         * either text value may be null and then binds SQL NULL.
         */
        private fun executeUpdateContact(
            query: String,
            displayName: String?,
            phone: String?,
            lastTimeContacted: Long,
            uploadId: String,
            connection: SQLiteConnection
        ): Int {
            val statement = connection.prepare(query)
            try {
                var argIndex = 1
                if (displayName == null) {
                    statement.bindNull(argIndex)
                } else {
                    statement.bindText(argIndex, displayName)
                }
                argIndex = 2
                if (phone == null) {
                    statement.bindNull(argIndex)
                } else {
                    statement.bindText(argIndex, phone)
                }
                argIndex = 3
                statement.bindLong(argIndex, lastTimeContacted)
                argIndex = 4
                statement.bindText(argIndex, uploadId)
                statement.step()
                return getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

        /**
         * Binds the upload id at position 1 and returns 1 or 0 for the key match.
         */
        private fun executeUnmarkDeleted(query: String, uploadId: String, connection: SQLiteConnection): Int {
            val statement = connection.prepare(query)
            try {
                var argIndex = 1
                statement.bindText(argIndex, uploadId)
                statement.step()
                return getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

        /**
         * The time binds at 1 and the upload id at 2, matching the SET and WHERE placeholders.
         */
        private fun executeUpdateLastTimeContacted(query: String, lastTimeContacted: Long, uploadId: String, connection: SQLiteConnection): Int {
            val statement = connection.prepare(query)
            try {
                var argIndex = 1
                statement.bindLong(argIndex, lastTimeContacted)
                argIndex = 2
                statement.bindText(argIndex, uploadId)
                statement.step()
                return getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }
    }
}
