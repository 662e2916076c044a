/*
 * Stores and reads the personal user-info row. insertUserInfo writes all twelve columns with
 * INSERT OR REPLACE inside a write transaction. getUserInfo maps the stored row back into a
 * PersonalUserInfoEntity, and getRegistrationStatus reads just one of its columns. Reads run
 * read-only without a transaction, and each prepared statement is closed in a finally block so it
 * is released even if mapping throws.
 */
package com.yandex.messaging.core.db.personal

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class PersonalUserInfoDaoImpl(
    private val __db: RoomDatabase,
) : PersonalInfoDao {
    /**
     * INSERT OR REPLACE deletes any existing row that conflicts with the new one on a key or
     * unique constraint and then inserts the new row, so rewriting the same row succeeds instead
     * of failing.
     */
    private val __insertAdapterOfPersonalUserInfoEntity: EntityInsertAdapter<PersonalUserInfoEntity> = object : EntityInsertAdapter<PersonalUserInfoEntity>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `personal_user_info` (`row_id`,`user_id`,`version`,`avatar_url`,`display_name`,`nickname`,`phone`,`registration_status`,`is_empty`,`is_corporate`,`is_onboarded`,`needs_migration_onboarding`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        // Bind positions follow the INSERT column list. avatarUrl, nickname and phone are bound as
        // SQL NULL when absent, and the four Boolean flags are stored as 1 or 0.
        override fun bind(statement: SQLiteStatement, entity: PersonalUserInfoEntity) {
            statement.bindLong(1, entity.rowId)
            statement.bindText(2, entity.userId)
            statement.bindLong(3, entity.version)
            val _tmpAvatarUrl: String? = entity.avatarUrl
            if (_tmpAvatarUrl == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpAvatarUrl)
            }
            statement.bindText(5, entity.displayName)
            val _tmpNickname: String? = entity.nickname
            if (_tmpNickname == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpNickname)
            }
            val _tmpPhone: String? = entity.phone
            if (_tmpPhone == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpPhone)
            }
            statement.bindText(8, entity.registrationStatus)
            val _tmp: Int = if (entity.isEmpty) 1 else 0
            statement.bindLong(9, _tmp.toLong())
            val _tmp_1: Int = if (entity.isCorporate) 1 else 0
            statement.bindLong(10, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.isOnboarded) 1 else 0
            statement.bindLong(11, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.needsMigrationOnboarding) 1 else 0
            statement.bindLong(12, _tmp_3.toLong())
        }
    }

    /**
     * Returns the stored user info, or null when the table is empty. Only the first row SQLite
     * returns is read, since the query has no WHERE or LIMIT; the table is meant to hold a single
     * row, as the entity's rowId check expects.
     */
    override fun getUserInfo(): PersonalUserInfoEntity? {
        val _sql: String = "SELECT * FROM personal_user_info"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
                val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _cursorIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
                val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
                val _cursorIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
                val _cursorIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
                val _cursorIndexOfRegistrationStatus: Int = getColumnIndexOrThrow(_stmt, "registration_status")
                val _cursorIndexOfIsEmpty: Int = getColumnIndexOrThrow(_stmt, "is_empty")
                val _cursorIndexOfIsCorporate: Int = getColumnIndexOrThrow(_stmt, "is_corporate")
                val _cursorIndexOfIsOnboarded: Int = getColumnIndexOrThrow(_stmt, "is_onboarded")
                val _cursorIndexOfNeedsMigrationOnboarding: Int = getColumnIndexOrThrow(_stmt, "needs_migration_onboarding")
                val _result: PersonalUserInfoEntity?
                if (_stmt.step()) {
                    val _tmpRowId: Long
                    _tmpRowId = _stmt.getLong(_cursorIndexOfRowId)
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_cursorIndexOfUserId)
                    val _tmpVersion: Long
                    _tmpVersion = _stmt.getLong(_cursorIndexOfVersion)
                    val _tmpAvatarUrl: String?
                    if (_stmt.isNull(_cursorIndexOfAvatarUrl)) {
                        _tmpAvatarUrl = null
                    } else {
                        _tmpAvatarUrl = _stmt.getText(_cursorIndexOfAvatarUrl)
                    }
                    val _tmpDisplayName: String
                    _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName)
                    val _tmpNickname: String?
                    if (_stmt.isNull(_cursorIndexOfNickname)) {
                        _tmpNickname = null
                    } else {
                        _tmpNickname = _stmt.getText(_cursorIndexOfNickname)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_cursorIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.getText(_cursorIndexOfPhone)
                    }
                    val _tmpRegistrationStatus: String
                    _tmpRegistrationStatus = _stmt.getText(_cursorIndexOfRegistrationStatus)
                    val _tmpIsEmpty: Boolean
                    val _tmp: Int
                    // Each flag column is read as an integer and any nonzero value maps to true,
                    // matching the 1/0 written by the insert adapter.
                    _tmp = _stmt.getLong(_cursorIndexOfIsEmpty).toInt()
                    _tmpIsEmpty = _tmp != 0
                    val _tmpIsCorporate: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfIsCorporate).toInt()
                    _tmpIsCorporate = _tmp_1 != 0
                    val _tmpIsOnboarded: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_cursorIndexOfIsOnboarded).toInt()
                    _tmpIsOnboarded = _tmp_2 != 0
                    val _tmpNeedsMigrationOnboarding: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_cursorIndexOfNeedsMigrationOnboarding).toInt()
                    _tmpNeedsMigrationOnboarding = _tmp_3 != 0
                    // Arguments follow the entity constructor's parameter order, and the rowId
                    // read here goes through the entity's init check when assertions are enabled.
                    _result = PersonalUserInfoEntity(_tmpRowId,_tmpUserId,_tmpVersion,_tmpAvatarUrl,_tmpDisplayName,_tmpNickname,_tmpPhone,_tmpRegistrationStatus,_tmpIsEmpty,_tmpIsCorporate,_tmpIsOnboarded,_tmpNeedsMigrationOnboarding)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes the entity in a write transaction and returns the SQLite rowid of the inserted row,
     * as reported by the insert adapter.
     */
    override fun insertUserInfo(entity: PersonalUserInfoEntity): Long {
        return performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfPersonalUserInfoEntity.insertAndReturnId(_connection, entity)
        }
    }

    /**
     * Reads only registration_status. A null result means either that no row is stored or that the
     * column holds NULL, and callers cannot tell the two cases apart.
     */
    override fun getRegistrationStatus(): String? {
        val _sql: String = "SELECT registration_status FROM personal_user_info"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: String?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getText(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reports that this DAO needs no type converters, since its columns map directly to Long,
     * String or Boolean.
     */
    public companion object {
        public fun getRequiredConverters(): List<Any> = emptyList()
    }
}
