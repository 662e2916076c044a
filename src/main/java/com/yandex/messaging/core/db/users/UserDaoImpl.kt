/*
 * Reads and updates rows of the users table through Room's blocking connection API. Lookups are
 * read-only without a transaction, and the shown-name update runs in a write transaction.
 * getUserInfo and getByGuid select a renamed subset of columns into UserInfo via readUserInfo.
 * findById and findByPhoneId select every column into UserEntity via readUserEntity. Both readers
 * locate columns by name with columnIndexOf and replace missing or NULL values with fixed
 * defaults, so a schema or alias change shows up as a default value rather than an error.
 */
package com.yandex.messaging.core.db.users

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The users' rows, on Room.
 */
class UserDaoImpl(private val __db: RoomDatabase) : UserDao {
    override fun getUserInfo(userId: String): UserInfo? {
        // Each column is aliased to the UserInfo property name, which is the first name
        // readUserInfo searches for. Renaming an alias here without changing the reader leaves
        // that field at its default.
        val _sql = "SELECT shown_name AS shownName, avatar_url AS avatarUrl, user_id AS guid, nickname, phone_id AS phoneId, contact_id AS contactId, lookup_id AS lookupId, robot AS isRobot, cannot_be_blocked AS cannotBeBlocked, is_support_bot AS isSupportBot, disable_privates AS disablePrivates, version, display_name AS displayName, deleted, is_fake AS isFake FROM users WHERE user_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, userId)
                // Only the first matching row is mapped; no match gives null.
                if (_stmt.step()) readUserInfo(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the same query as getUserInfo with the argument bound to user_id, so equal strings give
     * the same result from both.
     */
    override fun getByGuid(guid: String): UserInfo? {
        val _sql = "SELECT shown_name AS shownName, avatar_url AS avatarUrl, user_id AS guid, nickname, phone_id AS phoneId, contact_id AS contactId, lookup_id AS lookupId, robot AS isRobot, cannot_be_blocked AS cannotBeBlocked, is_support_bot AS isSupportBot, disable_privates AS disablePrivates, version, display_name AS displayName, deleted, is_fake AS isFake FROM users WHERE user_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, guid)
                if (_stmt.step()) readUserInfo(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun isSupportBot(userId: String): Boolean {
        val _sql = "SELECT is_support_bot FROM users WHERE user_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, userId)
                // No matching user gives false, the same as a stored 0, and any nonzero value
                // counts as true.
                if (_stmt.step()) (_stmt.getLong(0) != 0L) else false
            } finally {
                _stmt.close()
            }
        }
    }

    override fun findById(userId: String): UserEntity? {
        // SELECT * yields the table's own column names, which readUserEntity matches through the
        // second name it passes to columnIndexOf.
        val _sql = "SELECT * FROM users WHERE user_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, userId)
                // Only the first row is mapped, and the result is null when no user has this id.
                if (_stmt.step()) readUserEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun findByPhoneId(phoneId: String): UserEntity? {
        val _sql = "SELECT * FROM users WHERE phone_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, phoneId)
                // The query has no ORDER BY, so if several users share this phone_id, the one
                // returned is whichever row SQLite yields first.
                if (_stmt.step()) readUserEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun updateShownName(userId: String, shownName: String) {
        val _sql = "UPDATE users SET shown_name = ? WHERE user_id = ?"
        performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, shownName)
                _stmt.bindText(2, userId)
                // No changed-row count is returned, so an unknown userId leaves the table as it
                // was and the call returns normally.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Builds a UserInfo from the current row. shownName and guid default to an empty string, the
     * other text and number fields to null, and the flags to false, each when its column is
     * missing or NULL.
     */
    private fun readUserInfo(_stmt: SQLiteStatement): UserInfo {
        // Indexes are looked up again on every call, so they follow whatever column order the
        // query produces.
        val _indexShownName = columnIndexOf(_stmt, "shownName", "shown_name")
        val _indexAvatarUrl = columnIndexOf(_stmt, "avatarUrl", "avatar_url")
        // guid is searched under the same name twice, because the query already renames user_id to
        // guid.
        val _indexGuid = columnIndexOf(_stmt, "guid", "guid")
        val _indexNickname = columnIndexOf(_stmt, "nickname", "nickname")
        val _indexPhoneId = columnIndexOf(_stmt, "phoneId", "phone_id")
        val _indexContactId = columnIndexOf(_stmt, "contactId", "contact_id")
        val _indexLookupId = columnIndexOf(_stmt, "lookupId", "lookup_id")
        // The query's alias isRobot matches the first name. In the select list above it sits at
        // index 7, so a stored robot value of 1 yields isRobot true.
        val _indexIsRobot = columnIndexOf(_stmt, "isRobot", "is_robot")
        val _indexCannotBeBlocked = columnIndexOf(_stmt, "cannotBeBlocked", "cannot_be_blocked")
        val _indexIsSupportBot = columnIndexOf(_stmt, "isSupportBot", "is_support_bot")
        val _indexDisablePrivates = columnIndexOf(_stmt, "disablePrivates", "disable_privates")
        val _indexVersion = columnIndexOf(_stmt, "version", "version")
        val _indexDisplayName = columnIndexOf(_stmt, "displayName", "display_name")
        val _indexDeleted = columnIndexOf(_stmt, "deleted", "deleted")
        val _indexIsFake = columnIndexOf(_stmt, "isFake", "is_fake")
        // For example, a row with nickname NULL and deleted 0 maps to nickname null and deleted
        // false, while a NULL shown_name becomes an empty string, not null.
        return UserInfo(
            shownName = if (_indexShownName < 0 || _stmt.isNull(_indexShownName)) "" else _stmt.getText(_indexShownName),
            avatarUrl = if (_indexAvatarUrl < 0 || _stmt.isNull(_indexAvatarUrl)) null else _stmt.getText(_indexAvatarUrl),
            guid = if (_indexGuid < 0 || _stmt.isNull(_indexGuid)) "" else _stmt.getText(_indexGuid),
            nickname = if (_indexNickname < 0 || _stmt.isNull(_indexNickname)) null else _stmt.getText(_indexNickname),
            phoneId = if (_indexPhoneId < 0 || _stmt.isNull(_indexPhoneId)) null else _stmt.getText(_indexPhoneId),
            contactId = if (_indexContactId < 0 || _stmt.isNull(_indexContactId)) null else _stmt.getLong(_indexContactId),
            lookupId = if (_indexLookupId < 0 || _stmt.isNull(_indexLookupId)) null else _stmt.getText(_indexLookupId),
            isRobot = if (_indexIsRobot < 0 || _stmt.isNull(_indexIsRobot)) false else (_stmt.getLong(_indexIsRobot) != 0L),
            cannotBeBlocked = if (_indexCannotBeBlocked < 0 || _stmt.isNull(_indexCannotBeBlocked)) false else (_stmt.getLong(_indexCannotBeBlocked) != 0L),
            isSupportBot = if (_indexIsSupportBot < 0 || _stmt.isNull(_indexIsSupportBot)) false else (_stmt.getLong(_indexIsSupportBot) != 0L),
            disablePrivates = if (_indexDisablePrivates < 0 || _stmt.isNull(_indexDisablePrivates)) false else (_stmt.getLong(_indexDisablePrivates) != 0L),
            version = if (_indexVersion < 0 || _stmt.isNull(_indexVersion)) null else _stmt.getLong(_indexVersion),
            displayName = if (_indexDisplayName < 0 || _stmt.isNull(_indexDisplayName)) null else _stmt.getText(_indexDisplayName),
            deleted = if (_indexDeleted < 0 || _stmt.isNull(_indexDeleted)) false else (_stmt.getLong(_indexDeleted) != 0L),
            isFake = if (_indexIsFake < 0 || _stmt.isNull(_indexIsFake)) false else (_stmt.getLong(_indexIsFake) != 0L),
        )
    }

    /**
     * Builds a UserEntity from a SELECT * row. userId, displayName, shownName and userSearchKey
     * fall back to an empty string, the other text and number fields to null, and every flag to
     * false when its column is missing or NULL. Each flag treats any nonzero integer as true.
     */
    private fun readUserEntity(_stmt: SQLiteStatement): UserEntity {
        val _indexUserId = columnIndexOf(_stmt, "userId", "user_id")
        val _indexDisplayName = columnIndexOf(_stmt, "displayName", "display_name")
        val _indexAvatarUrl = columnIndexOf(_stmt, "avatarUrl", "avatar_url")
        val _indexWebsite = columnIndexOf(_stmt, "website", "website")
        val _indexAverageResponseTime = columnIndexOf(_stmt, "averageResponseTime", "average_response_time")
        val _indexShownName = columnIndexOf(_stmt, "shownName", "shown_name")
        val _indexNickname = columnIndexOf(_stmt, "nickname", "nickname")
        val _indexUserReducedVersion = columnIndexOf(_stmt, "userReducedVersion", "user_reduced_version")
        val _indexVersion = columnIndexOf(_stmt, "version", "version")
        val _indexPhoneId = columnIndexOf(_stmt, "phoneId", "phone_id")
        val _indexContactId = columnIndexOf(_stmt, "contactId", "contact_id")
        val _indexLookupId = columnIndexOf(_stmt, "lookupId", "lookup_id")
        val _indexUserSearchKey = columnIndexOf(_stmt, "userSearchKey", "user_search_key")
        val _indexRobot = columnIndexOf(_stmt, "robot", "robot")
        val _indexCannotBeBlocked = columnIndexOf(_stmt, "cannotBeBlocked", "cannot_be_blocked")
        val _indexIsSupportBot = columnIndexOf(_stmt, "isSupportBot", "is_support_bot")
        // isContact is read only by this mapper; UserInfo carries no such field.
        val _indexIsContact = columnIndexOf(_stmt, "isContact", "is_contact")
        val _indexDisablePrivates = columnIndexOf(_stmt, "disablePrivates", "disable_privates")
        val _indexDeleted = columnIndexOf(_stmt, "deleted", "deleted")
        val _indexIsFake = columnIndexOf(_stmt, "isFake", "is_fake")
        return UserEntity(
            userId = if (_indexUserId < 0 || _stmt.isNull(_indexUserId)) "" else _stmt.getText(_indexUserId),
            displayName = if (_indexDisplayName < 0 || _stmt.isNull(_indexDisplayName)) "" else _stmt.getText(_indexDisplayName),
            avatarUrl = if (_indexAvatarUrl < 0 || _stmt.isNull(_indexAvatarUrl)) null else _stmt.getText(_indexAvatarUrl),
            website = if (_indexWebsite < 0 || _stmt.isNull(_indexWebsite)) null else _stmt.getText(_indexWebsite),
            averageResponseTime = if (_indexAverageResponseTime < 0 || _stmt.isNull(_indexAverageResponseTime)) null else _stmt.getLong(_indexAverageResponseTime),
            shownName = if (_indexShownName < 0 || _stmt.isNull(_indexShownName)) "" else _stmt.getText(_indexShownName),
            nickname = if (_indexNickname < 0 || _stmt.isNull(_indexNickname)) null else _stmt.getText(_indexNickname),
            userReducedVersion = if (_indexUserReducedVersion < 0 || _stmt.isNull(_indexUserReducedVersion)) null else _stmt.getLong(_indexUserReducedVersion),
            version = if (_indexVersion < 0 || _stmt.isNull(_indexVersion)) null else _stmt.getLong(_indexVersion),
            phoneId = if (_indexPhoneId < 0 || _stmt.isNull(_indexPhoneId)) null else _stmt.getText(_indexPhoneId),
            contactId = if (_indexContactId < 0 || _stmt.isNull(_indexContactId)) null else _stmt.getLong(_indexContactId),
            lookupId = if (_indexLookupId < 0 || _stmt.isNull(_indexLookupId)) null else _stmt.getText(_indexLookupId),
            userSearchKey = if (_indexUserSearchKey < 0 || _stmt.isNull(_indexUserSearchKey)) "" else _stmt.getText(_indexUserSearchKey),
            robot = if (_indexRobot < 0 || _stmt.isNull(_indexRobot)) false else (_stmt.getLong(_indexRobot) != 0L),
            cannotBeBlocked = if (_indexCannotBeBlocked < 0 || _stmt.isNull(_indexCannotBeBlocked)) false else (_stmt.getLong(_indexCannotBeBlocked) != 0L),
            isSupportBot = if (_indexIsSupportBot < 0 || _stmt.isNull(_indexIsSupportBot)) false else (_stmt.getLong(_indexIsSupportBot) != 0L),
            isContact = if (_indexIsContact < 0 || _stmt.isNull(_indexIsContact)) false else (_stmt.getLong(_indexIsContact) != 0L),
            disablePrivates = if (_indexDisablePrivates < 0 || _stmt.isNull(_indexDisablePrivates)) false else (_stmt.getLong(_indexDisablePrivates) != 0L),
            deleted = if (_indexDeleted < 0 || _stmt.isNull(_indexDeleted)) false else (_stmt.getLong(_indexDeleted) != 0L),
            isFake = if (_indexIsFake < 0 || _stmt.isNull(_indexIsFake)) false else (_stmt.getLong(_indexIsFake) != 0L),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    // Called once per field for each mapped row, so building one UserEntity scans the result
    // columns 20 times and one UserInfo 15 times.
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    return -1
}
