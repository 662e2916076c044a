/*
 * Rewrites the organizations table for PersonalDao2: clear deletes every row and insertAll writes
 * the list. Each runs in its own write transaction, so a caller that needs both to be atomic must
 * wrap them in one itself.
 */
package com.yandex.messaging.core.db.personal

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The user's personal rows, on Room.
 */
class PersonalDao2Impl(private val __db: RoomDatabase) : PersonalDao2 {
    override fun clear() {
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

    override fun insertAll(organizations: List<PersonalOrganizationEntity>) {
        // OR REPLACE lets a repeated key replace the stored row instead of aborting, unlike
        // PersonalOrganizationDaoImpl.insert.
        val _sql = "INSERT OR REPLACE INTO `organizations` (`organization_id`,`organization_name`,`registration_status`,`is_public`,`is_guest`,`organization_rights`,`disabled`) VALUES (?,?,?,?,?,?,?)"
        return performBlocking(__db, false, true) { _connection ->
            var _rowId = -1L
            // One statement is prepared and closed per entity. Because all run inside one
            // transaction, an exception on any row rolls back the rows this call already wrote; an
            // empty list writes nothing.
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
}
