/*
 * Stores and reads per-user employment rows in the user_employee table through Room's low-level
 * SQLite connection API. Each read method prepares a parameterised SELECT, binds the user id (and
 * the organization id where asked), steps through the rows and builds its result, closing the
 * statement in a finally block. Writes run through performBlocking on a writable connection inside
 * a transaction. deleteByUserId reports how many rows it removed. insert hands the list to the
 * nested insertion adapter, which binds each entity into an INSERT OR REPLACE. Booleans are kept
 * as 0/1 integers and absent text as SQL NULL, and the read and bind code must agree on that
 * mapping.
 */
package com.yandex.messaging.core.db.users

import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements EmployeeInfoDaoBase's queries over the given RoomDatabase. It keeps no state besides
 * one insertion adapter.
 */
internal class UserEmployeeDao(private val database: RoomDatabase) : EmployeeInfoDaoBase() {
    /**
     * Created once with the DAO and reused by every insert call.
     */
    private val insertionAdapter = UserEmployeeInsertionAdapter()

    /**
     * Returns one entity per row for userId, or an empty list when none match. The flags passed to
     * performBlocking ask for a read-only connection without a transaction.
     */
    override fun getByUserId(userId: String): List<UserEmployeeEntity> {
        return performBlocking(database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM user_employee WHERE user_id=?")
            try {
                // SQLite parameter slots start at 1, so the only placeholder, user_id, is slot 1.
                var index = 1
                statement.bindText(index, userId)
                // Columns are looked up by name, so the order in which SELECT * returns them does
                // not matter. A missing column throws before any row is read.
                val columnIndexOrThrow = getColumnIndexOrThrow(statement, "user_id")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "organization_id")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "organization_name")
                val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "department_name")
                val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "position")
                val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "is_guest")
                val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "deleted")
                val columnIndexOrThrow8 = getColumnIndexOrThrow(statement, "guest_organization_name")
                val columnIndexOrThrow9 = getColumnIndexOrThrow(statement, "display_name")
                val result = mutableListOf<UserEmployeeEntity>()
                // Each step moves to the next row and returns false after the last one, which ends
                // the loop.
                while (statement.step()) {
                    val tmpUserId: String
                    // user_id and organization_id are read without a NULL check, matching the
                    // non-null fields of UserEmployeeEntity.
                    tmpUserId = statement.getText(columnIndexOrThrow)
                    val tmpOrganizationId: Long
                    tmpOrganizationId = statement.getLong(columnIndexOrThrow2)
                    val tmpOrganizationName: String?
                    if (statement.isNull(columnIndexOrThrow3)) {
                        tmpOrganizationName = null
                    } else {
                        tmpOrganizationName = statement.getText(columnIndexOrThrow3)
                    }
                    val tmpDepartmentName: String?
                    if (statement.isNull(columnIndexOrThrow4)) {
                        tmpDepartmentName = null
                    } else {
                        tmpDepartmentName = statement.getText(columnIndexOrThrow4)
                    }
                    val tmpPosition: String?
                    if (statement.isNull(columnIndexOrThrow5)) {
                        tmpPosition = null
                    } else {
                        tmpPosition = statement.getText(columnIndexOrThrow5)
                    }
                    val tmpIsGuest: Boolean
                    val _tmp: Int
                    // Booleans are stored as integers and any nonzero value reads as true. For
                    // example, 1 gives true and 0 gives false, matching what bind writes.
                    _tmp = statement.getLong(columnIndexOrThrow6).toInt()
                    tmpIsGuest = _tmp != 0
                    val tmpDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = statement.getLong(columnIndexOrThrow7).toInt()
                    tmpDeleted = _tmp_1 != 0
                    val tmpGuestOrganizationName: String?
                    if (statement.isNull(columnIndexOrThrow8)) {
                        tmpGuestOrganizationName = null
                    } else {
                        tmpGuestOrganizationName = statement.getText(columnIndexOrThrow8)
                    }
                    val tmpDisplayName: String?
                    if (statement.isNull(columnIndexOrThrow9)) {
                        tmpDisplayName = null
                    } else {
                        tmpDisplayName = statement.getText(columnIndexOrThrow9)
                    }
                    val tmpItem: UserEmployeeEntity
                    tmpItem = UserEmployeeEntity(
                        userId = tmpUserId,
                        organizationId = tmpOrganizationId,
                        organizationName = tmpOrganizationName,
                        departmentName = tmpDepartmentName,
                        position = tmpPosition,
                        isGuest = tmpIsGuest,
                        deleted = tmpDeleted,
                        guestOrganizationName = tmpGuestOrganizationName,
                        displayName = tmpDisplayName,
                    )
                    result.add(tmpItem)
                }
                // The list is the lambda's value, which performBlocking hands back as the method's
                // result.
                result
            } finally {
                // Closing in finally releases the prepared statement even when a read or the
                // entity mapping throws.
                statement.close()
            }
        }
    }

    /**
     * Lists the organization id of every row for userId, in the order SQLite returns them. The
     * list is empty when there are no rows.
     */
    override fun getIdsByUserId(userId: String): List<Long> {
        return performBlocking(database, true, false) { connection ->
            val statement = connection.prepare("SELECT organization_id FROM user_employee WHERE user_id=?")
            try {
                var index = 1
                statement.bindText(index, userId)
                val result = mutableListOf<Long>()
                while (statement.step()) {
                    val item: Long
                    // Index 0 is the only selected column, organization_id, so no lookup by name
                    // is needed.
                    item = statement.getLong(0)
                    result.add(item)
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Uses the same row mapping as getByUserId, narrowed to one organization. The list is empty
     * when the pair has no row.
     */
    override fun getByUserAndOrganization(
        userId: String,
        organizationId: Long,
    ): List<UserEmployeeEntity> {
        return performBlocking(database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM user_employee WHERE user_id=? AND organization_id=?")
            try {
                var index = 1
                statement.bindText(index, userId)
                // Parameters are bound by position: slot 1 is user_id and slot 2 is
                // organization_id, in the order they appear in the SQL.
                index = 2
                statement.bindLong(index, organizationId)
                val columnIndexOrThrow = getColumnIndexOrThrow(statement, "user_id")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "organization_id")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "organization_name")
                val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "department_name")
                val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "position")
                val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "is_guest")
                val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "deleted")
                val columnIndexOrThrow8 = getColumnIndexOrThrow(statement, "guest_organization_name")
                val columnIndexOrThrow9 = getColumnIndexOrThrow(statement, "display_name")
                val result = mutableListOf<UserEmployeeEntity>()
                while (statement.step()) {
                    val tmpUserId: String
                    tmpUserId = statement.getText(columnIndexOrThrow)
                    val tmpOrganizationId: Long
                    tmpOrganizationId = statement.getLong(columnIndexOrThrow2)
                    val tmpOrganizationName: String?
                    if (statement.isNull(columnIndexOrThrow3)) {
                        tmpOrganizationName = null
                    } else {
                        tmpOrganizationName = statement.getText(columnIndexOrThrow3)
                    }
                    val tmpDepartmentName: String?
                    if (statement.isNull(columnIndexOrThrow4)) {
                        tmpDepartmentName = null
                    } else {
                        tmpDepartmentName = statement.getText(columnIndexOrThrow4)
                    }
                    val tmpPosition: String?
                    if (statement.isNull(columnIndexOrThrow5)) {
                        tmpPosition = null
                    } else {
                        tmpPosition = statement.getText(columnIndexOrThrow5)
                    }
                    val tmpIsGuest: Boolean
                    val _tmp: Int
                    _tmp = statement.getLong(columnIndexOrThrow6).toInt()
                    tmpIsGuest = _tmp != 0
                    val tmpDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = statement.getLong(columnIndexOrThrow7).toInt()
                    tmpDeleted = _tmp_1 != 0
                    val tmpGuestOrganizationName: String?
                    if (statement.isNull(columnIndexOrThrow8)) {
                        tmpGuestOrganizationName = null
                    } else {
                        tmpGuestOrganizationName = statement.getText(columnIndexOrThrow8)
                    }
                    val tmpDisplayName: String?
                    if (statement.isNull(columnIndexOrThrow9)) {
                        tmpDisplayName = null
                    } else {
                        tmpDisplayName = statement.getText(columnIndexOrThrow9)
                    }
                    val tmpItem: UserEmployeeEntity
                    tmpItem = UserEmployeeEntity(
                        userId = tmpUserId,
                        organizationId = tmpOrganizationId,
                        organizationName = tmpOrganizationName,
                        departmentName = tmpDepartmentName,
                        position = tmpPosition,
                        isGuest = tmpIsGuest,
                        deleted = tmpDeleted,
                        guestOrganizationName = tmpGuestOrganizationName,
                        displayName = tmpDisplayName,
                    )
                    result.add(tmpItem)
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Deletes every row for userId and returns how many were removed, which is 0 when none
     * matched. It runs on a writable connection inside a transaction.
     */
    override fun deleteByUserId(userId: String): Int {
        return performBlocking(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM user_employee WHERE user_id=?")
            try {
                var index = 1
                statement.bindText(index, userId)
                // A single step runs the DELETE; it yields no rows, so no loop is needed.
                statement.step()
                // Reads the connection's change count right after the step, so the number reflects
                // the rows this DELETE removed.
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Writes the whole list inside one transaction opened by performBlocking, so an exception from
     * a bind or step leaves the transaction uncommitted. An empty list writes nothing.
     */
    override fun insert(userEmployee: List<UserEmployeeEntity>) {
        return performBlocking(database, false, true) { connection ->
            replaceInTransaction(
                userEmployee,
                connection
            )
        }
    }

    /**
     * Called only from insert, so it always runs on the connection inside the transaction insert
     * opened.
     */
    private fun replaceInTransaction(
        userEmployee: List<UserEmployeeEntity>,
        connection: SQLiteConnection,
    ) {
        insertionAdapter.insert(connection, userEmployee)
    }

    /**
     * Describes how one UserEmployeeEntity becomes one row. EntityInsertAdapter prepares the
     * statement from createQuery and calls bind for each entity in the list.
     */
    internal class UserEmployeeInsertionAdapter : EntityInsertAdapter<UserEmployeeEntity>() {
        override fun createQuery(): String {
            // With OR REPLACE, a new row that conflicts with an existing one on a unique or
            // primary key constraint deletes and replaces that row instead of failing the insert.
            return "INSERT OR REPLACE INTO `user_employee` (`user_id`,`organization_id`,`organization_name`,`department_name`,`position`,`is_guest`,`deleted`,`guest_organization_name`,`display_name`) VALUES (?,?,?,?,?,?,?,?,?)"
        }

        /**
         * Placeholder numbers 1 to 9 follow the column list in createQuery. Changing either side
         * without the other writes values into the wrong columns.
         */
        override fun bind(statement: SQLiteStatement, entity: UserEmployeeEntity) {
            statement.bindText(1, entity.userId)
            statement.bindLong(2, entity.organizationId)
            val _tmpOrganizationName: String? = entity.organizationName
            // Absent nullable fields are bound as SQL NULL, which the read methods turn back into
            // null through isNull.
            if (_tmpOrganizationName == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpOrganizationName)
            }
            val _tmpDepartmentName: String? = entity.departmentName
            if (_tmpDepartmentName == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpDepartmentName)
            }
            val _tmpPosition: String? = entity.position
            if (_tmpPosition == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpPosition)
            }
            // true is stored as 1 and false as 0; the reads treat any nonzero value as true.
            val _tmp: Int = if (entity.isGuest) 1 else 0
            statement.bindLong(6, _tmp.toLong())
            val _tmp_1: Int = if (entity.deleted) 1 else 0
            statement.bindLong(7, _tmp_1.toLong())
            val _tmpGuestOrganizationName: String? = entity.guestOrganizationName
            if (_tmpGuestOrganizationName == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpGuestOrganizationName)
            }
            val _tmpDisplayName: String? = entity.displayName
            if (_tmpDisplayName == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpDisplayName)
            }
        }
    }

    companion object {
        // This DAO needs no type converters.
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
