package com.yandex.messaging.core.db.users

import androidx.room.RoomDatabase
import B2.d_2
import kotlin.reflect.KClass
import app.query.l_2
import y2.i_2
import y2.j_2

/**
 * Room-style DAO over the user_employee table: reads build UserEmployeeEntity rows column by
 * column, writes go through an INSERT OR REPLACE adapter.
 */
internal class UserEmployeeDao(private val database: RoomDatabase) : EmployeeInfoDaoBase() {
    private val insertionAdapter = UserEmployeeInsertionAdapter()

    override fun getByUserId(userId: String): List<UserEmployeeEntity> {
        // Flags (true, false) here and (false, true) on writes separate read-only queries from
        // ones run inside a write transaction; all three readers use the read form.
        return y2.b_2.e(database, true, false) { connection ->
            val statement = connection.B1("SELECT * FROM user_employee WHERE user_id=?")
            try {
                var index = 1
                // Placeholders are 1-based, so the single user_id parameter binds at index 1.
                statement.V1(index, userId)
                // Columns are looked up by name rather than position because the query is SELECT
                // *, so a reordered table schema still maps correctly; a missing column throws
                // here before any row is read.
                val columnIndexOrThrow = j_2.c(statement, "user_id")
                val columnIndexOrThrow2 = j_2.c(statement, "organization_id")
                val columnIndexOrThrow3 = j_2.c(statement, "organization_name")
                val columnIndexOrThrow4 = j_2.c(statement, "department_name")
                val columnIndexOrThrow5 = j_2.c(statement, "position")
                val columnIndexOrThrow6 = j_2.c(statement, "is_guest")
                val columnIndexOrThrow7 = j_2.c(statement, "deleted")
                val columnIndexOrThrow8 = j_2.c(statement, "guest_organization_name")
                val columnIndexOrThrow9 = j_2.c(statement, "display_name")
                val result = mutableListOf<UserEmployeeEntity>()
                // Each call advances to the next row; an unknown user_id yields an empty list,
                // never null.
                while (statement.H()) {
                    val tmpUserId: String
                    tmpUserId = statement.V2(columnIndexOrThrow)
                    val tmpOrganizationId: Long
                    // organization_id is read without a null check, so the mapping assumes the
                    // column always holds a value.
                    tmpOrganizationId = statement.getLong(columnIndexOrThrow2)
                    val tmpOrganizationName: String?
                    if (statement.isNull(columnIndexOrThrow3)) {
                        tmpOrganizationName = null
                    } else {
                        tmpOrganizationName = statement.V2(columnIndexOrThrow3)
                    }
                    val tmpDepartmentName: String?
                    if (statement.isNull(columnIndexOrThrow4)) {
                        tmpDepartmentName = null
                    } else {
                        tmpDepartmentName = statement.V2(columnIndexOrThrow4)
                    }
                    val tmpPosition: String?
                    if (statement.isNull(columnIndexOrThrow5)) {
                        tmpPosition = null
                    } else {
                        tmpPosition = statement.V2(columnIndexOrThrow5)
                    }
                    val tmpIsGuest: Boolean
                    val _tmp: Int
                    // Booleans are stored as integers; any non-zero value reads as true, e.g. 1 or
                    // 2 both give true and only 0 gives false.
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
                        tmpGuestOrganizationName = statement.V2(columnIndexOrThrow8)
                    }
                    val tmpDisplayName: String?
                    if (statement.isNull(columnIndexOrThrow9)) {
                        tmpDisplayName = null
                    } else {
                        tmpDisplayName = statement.V2(columnIndexOrThrow9)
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
                // The statement is closed in finally so a failed column lookup or read does not
                // leak it.
                statement.close()
            }
        }
    }

    override fun getIdsByUserId(userId: String): List<Long> {
        return y2.b_2.e(database, true, false) { connection ->
            val statement = connection.B1("SELECT organization_id FROM user_employee WHERE user_id=?")
            try {
                var index = 1
                statement.V1(index, userId)
                val result = mutableListOf<Long>()
                while (statement.H()) {
                    val item: Long
                    // Index 0 is the only column of this projection, so no name lookup is needed.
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
     * The list can hold more than one entry only if the table key allows several rows per user and
     * organization pair; with INSERT OR REPLACE on a key of both columns it holds at most one.
     */
    override fun getByUserAndOrganization(
        userId: String,
        organizationId: Long,
    ): List<UserEmployeeEntity> {
        return y2.b_2.e(database, true, false) { connection ->
            val statement = connection.B1("SELECT * FROM user_employee WHERE user_id=? AND organization_id=?")
            try {
                var index = 1
                statement.V1(index, userId)
                // Parameters bind in the order of the placeholders: user_id first, organization_id
                // second.
                index = 2
                statement.D(index, organizationId)
                val columnIndexOrThrow = j_2.c(statement, "user_id")
                val columnIndexOrThrow2 = j_2.c(statement, "organization_id")
                val columnIndexOrThrow3 = j_2.c(statement, "organization_name")
                val columnIndexOrThrow4 = j_2.c(statement, "department_name")
                val columnIndexOrThrow5 = j_2.c(statement, "position")
                val columnIndexOrThrow6 = j_2.c(statement, "is_guest")
                val columnIndexOrThrow7 = j_2.c(statement, "deleted")
                val columnIndexOrThrow8 = j_2.c(statement, "guest_organization_name")
                val columnIndexOrThrow9 = j_2.c(statement, "display_name")
                val result = mutableListOf<UserEmployeeEntity>()
                while (statement.H()) {
                    val tmpUserId: String
                    tmpUserId = statement.V2(columnIndexOrThrow)
                    val tmpOrganizationId: Long
                    tmpOrganizationId = statement.getLong(columnIndexOrThrow2)
                    val tmpOrganizationName: String?
                    if (statement.isNull(columnIndexOrThrow3)) {
                        tmpOrganizationName = null
                    } else {
                        tmpOrganizationName = statement.V2(columnIndexOrThrow3)
                    }
                    val tmpDepartmentName: String?
                    if (statement.isNull(columnIndexOrThrow4)) {
                        tmpDepartmentName = null
                    } else {
                        tmpDepartmentName = statement.V2(columnIndexOrThrow4)
                    }
                    val tmpPosition: String?
                    if (statement.isNull(columnIndexOrThrow5)) {
                        tmpPosition = null
                    } else {
                        tmpPosition = statement.V2(columnIndexOrThrow5)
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
                        tmpGuestOrganizationName = statement.V2(columnIndexOrThrow8)
                    }
                    val tmpDisplayName: String?
                    if (statement.isNull(columnIndexOrThrow9)) {
                        tmpDisplayName = null
                    } else {
                        tmpDisplayName = statement.V2(columnIndexOrThrow9)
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

    override fun deleteByUserId(userId: String): Int {
        // Runs as a write so the delete and the change count read afterwards see the same
        // connection state.
        return y2.b_2.e(database, false, true) { connection ->
            val statement = connection.B1("DELETE FROM user_employee WHERE user_id=?")
            try {
                var index = 1
                statement.V1(index, userId)
                // A DELETE returns no rows; one step executes it.
                statement.H()
                // Returns the number of rows removed by the statement just run on this connection,
                // 0 when the user had none.
                i_2.b(connection)
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Rows whose key already exists are replaced rather than failing, so re-inserting the same
     * employee info updates it in place.
     */
    override fun insert(userEmployee: List<UserEmployeeEntity>) {
        return y2.b_2.e(database, false, true) { connection ->
            replaceInTransaction(
                userEmployee,
                connection
            )
        }
    }

    private fun replaceInTransaction(
        userEmployee: List<UserEmployeeEntity>,
        connection: B2.b_2,
    ) {
        // The adapter binds and runs the insert once per entity; an empty list writes nothing.
        insertionAdapter.c(connection, userEmployee)
    }

    internal class UserEmployeeInsertionAdapter : l_2<UserEmployeeEntity>() {
        override fun b(): String {
            // Column order here must match the bind indexes 1 to 9 in the method below.
            return "INSERT OR REPLACE INTO `user_employee` (`user_id`,`organization_id`,`organization_name`,`department_name`,`position`,`is_guest`,`deleted`,`guest_organization_name`,`display_name`) VALUES (?,?,?,?,?,?,?,?,?)"
        }

        override fun a(statement: d_2, entity: UserEmployeeEntity) {
            statement.V1(1, entity.userId)
            statement.D(2, entity.organizationId)
            val _tmpOrganizationName: String? = entity.organizationName
            if (_tmpOrganizationName == null) {
                // Nullable fields bind SQL NULL explicitly so a replaced row does not keep a stale
                // value at that index.
                statement.G(3)
            } else {
                statement.V1(3, _tmpOrganizationName)
            }
            val _tmpDepartmentName: String? = entity.departmentName
            if (_tmpDepartmentName == null) {
                statement.G(4)
            } else {
                statement.V1(4, _tmpDepartmentName)
            }
            val _tmpPosition: String? = entity.position
            if (_tmpPosition == null) {
                statement.G(5)
            } else {
                statement.V1(5, _tmpPosition)
            }
            // Booleans are written as 1 or 0, matching the non-zero test used when reading.
            val _tmp: Int = if (entity.isGuest) 1 else 0
            statement.D(6, _tmp.toLong())
            val _tmp_1: Int = if (entity.deleted) 1 else 0
            statement.D(7, _tmp_1.toLong())
            val _tmpGuestOrganizationName: String? = entity.guestOrganizationName
            if (_tmpGuestOrganizationName == null) {
                statement.G(8)
            } else {
                statement.V1(8, _tmpGuestOrganizationName)
            }
            val _tmpDisplayName: String? = entity.displayName
            if (_tmpDisplayName == null) {
                statement.G(9)
            } else {
                statement.V1(9, _tmpDisplayName)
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
