/*
 * Implements PersonalOrganizationDao on the organizations table with hand-prepared statements,
 * each closed in finally; writes run in a write transaction, reads run read-only without one.
 * getAll maps rows through readPersonalOrganizationEntity, which finds columns by name with
 * columnIndexOf, so the mapping does not depend on the order SELECT * returns them in.
 */
package com.yandex.messaging.core.db.personal

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The user's organizations, on Room.
 */
class PersonalOrganizationDaoImpl(private val __db: RoomDatabase) : PersonalOrganizationDao {
    override fun insert(organizations: List<PersonalOrganizationEntity>) {
        // OR ABORT makes a row that clashes on a unique key fail the statement, and the exception
        // rolls back every row this call inserted before it; PersonalDao2Impl.insertAll replaces
        // instead.
        val _sql = "INSERT OR ABORT INTO `organizations` (`organization_id`,`organization_name`,`registration_status`,`is_public`,`is_guest`,`organization_rights`,`disabled`) VALUES (?,?,?,?,?,?,?)"
        return performBlocking(__db, false, true) { _connection ->
            var _rowId = -1L
            // A statement is prepared per entity; an empty list inserts nothing.
            for (_entity in organizations) {
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindLong(1, _entity.organizationId)
                    _stmt.bindText(2, _entity.organizationName)
                    _stmt.bindText(3, _entity.registrationStatus)
                    _stmt.bindLong(4, if (_entity.isPublic) 1L else 0L)
                    _stmt.bindLong(5, if (_entity.isGuest) 1L else 0L)
                    _stmt.bindLong(6, _entity.organizationRights)
                    _stmt.bindLong(7, if (_entity.disabled) 1L else 0L)
                    _stmt.step()
                    _rowId = getLastInsertedRowId(_connection)
                } finally {
                    _stmt.close()
                }
            }
            Unit
        }
    }

    override fun hasDisabledOrganization(): Boolean {
        // Only the row with organization_id 0 is checked; disabled = 1 on any other organization
        // does not make this true.
        val _sql = "SELECT EXISTS(SELECT 1 FROM organizations WHERE organization_id = 0 AND disabled = 1 LIMIT 1 )"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (_stmt.step()) (_stmt.getLong(0) != 0L) else false
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getAll(): List<PersonalOrganizationEntity> {
        val _sql = "SELECT * FROM organizations"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<PersonalOrganizationEntity>()
                while (_stmt.step()) {
                    _result.add(readPersonalOrganizationEntity(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * True once the table has at least one row; LIMIT 1 inside EXISTS stops at the first row.
     */
    override fun hasAny(): Boolean {
        val _sql = "SELECT EXISTS(SELECT 1 FROM organizations LIMIT 1)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (_stmt.step()) (_stmt.getLong(0) != 0L) else false
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every organization row in a write transaction, the same statement as
     * PersonalDao2Impl.clear.
     */
    override fun deleteAll() {
        val _sql = "DELETE FROM organizations"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    private fun readPersonalOrganizationEntity(_stmt: SQLiteStatement): PersonalOrganizationEntity {
        // Indexes are looked up again by columnIndexOf for every row read, not once per query.
        val _indexOrganizationId = columnIndexOf(_stmt, "organizationId", "organization_id")
        val _indexOrganizationName = columnIndexOf(_stmt, "organizationName", "organization_name")
        val _indexRegistrationStatus = columnIndexOf(_stmt, "registrationStatus", "registration_status")
        val _indexIsPublic = columnIndexOf(_stmt, "isPublic", "is_public")
        val _indexIsGuest = columnIndexOf(_stmt, "isGuest", "is_guest")
        val _indexOrganizationRights = columnIndexOf(_stmt, "organizationRights", "organization_rights")
        val _indexDisabled = columnIndexOf(_stmt, "disabled", "disabled")
        // A missing column (index -1) or a NULL value gives the default: 0L for ids and rights, an
        // empty string for text and false for flags. For example, a row with disabled NULL maps to
        // disabled = false.
        return PersonalOrganizationEntity(
            organizationId = if (_indexOrganizationId < 0 || _stmt.isNull(_indexOrganizationId)) 0L else _stmt.getLong(_indexOrganizationId),
            organizationName = if (_indexOrganizationName < 0 || _stmt.isNull(_indexOrganizationName)) "" else _stmt.getText(_indexOrganizationName),
            registrationStatus = if (_indexRegistrationStatus < 0 || _stmt.isNull(_indexRegistrationStatus)) "" else _stmt.getText(_indexRegistrationStatus),
            isPublic = if (_indexIsPublic < 0 || _stmt.isNull(_indexIsPublic)) false else (_stmt.getLong(_indexIsPublic) != 0L),
            isGuest = if (_indexIsGuest < 0 || _stmt.isNull(_indexIsGuest)) false else (_stmt.getLong(_indexIsGuest) != 0L),
            organizationRights = if (_indexOrganizationRights < 0 || _stmt.isNull(_indexOrganizationRights)) 0L else _stmt.getLong(_indexOrganizationRights),
            disabled = if (_indexDisabled < 0 || _stmt.isNull(_indexDisabled)) false else (_stmt.getLong(_indexDisabled) != 0L),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    // Scans columns left to right and stops at the first match, so if both names occur the earlier
    // column wins; the comparison is exact and case-sensitive.
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    // Callers test for this with < 0 and fall back to defaults.
    return -1
}
