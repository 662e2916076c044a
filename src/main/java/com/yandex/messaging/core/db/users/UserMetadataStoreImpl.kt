/*
 * Stores rows of user_metadata per user and exposes them as UserKeys, using Room's blocking
 * connection calls. The lookup is read-only, while insert and remove run in a write transaction.
 * The query renames each stored column to a UserKeys property, and readUserKeys finds columns by
 * those names. insertRow binds the same properties back to the same columns, so a value written
 * and then read comes back unchanged.
 */
package com.yandex.messaging.core.db.users

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.squareup.moshi.Moshi
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.protojson.ProtoJsonMapper

/**
 * The users' metadata (chat bar, calls settings, complaint actions), on Room.
 */
class UserMetadataStoreImpl(private val __db: RoomDatabase) : UserMetadataStore {
    override fun findUserRow(userId: String): UserKeys? {
        // The pairing is user_guid to userId, chatbar to identityKey, calls_settings to
        // signingKey, complain_action to encryptionKey, and view_importants_list to verified.
        // insertRow uses the same pairing in the other direction.
        val _sql = "SELECT user_guid AS userId, chatbar AS identityKey, calls_settings AS signingKey, complain_action AS encryptionKey, view_importants_list AS verified FROM user_metadata WHERE user_guid = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, userId)
                if (_stmt.step()) readUserKeys(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun insertRow(userKeys: UserKeys): Long {
        val _sql = "INSERT OR REPLACE INTO `user_metadata` (`user_guid`,`chatbar`,`calls_settings`,`complain_action`,`view_importants_list`) VALUES (?,?,?,?,?)"
        return performBlocking(__db, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, userKeys.userId)
                val _identityKey = userKeys.identityKey
                // A null byte array is bound as SQL NULL, which readUserKeys turns back into null
                // rather than an empty array.
                if (_identityKey == null) _stmt.bindNull(2) else _stmt.bindBlob(2, _identityKey)
                val _signingKey = userKeys.signingKey
                if (_signingKey == null) _stmt.bindNull(3) else _stmt.bindBlob(3, _signingKey)
                val _encryptionKey = userKeys.encryptionKey
                if (_encryptionKey == null) _stmt.bindNull(4) else _stmt.bindBlob(4, _encryptionKey)
                val _verified = userKeys.verified
                // verified has three states: null is stored as NULL, true as 1 and false as 0.
                // Reading maps NULL to null and any nonzero value to true.
                if (_verified == null) _stmt.bindNull(5) else _stmt.bindLong(5, if (_verified) 1L else 0L)
                _stmt.step()
                // INSERT OR REPLACE replaces a conflicting row, and the value returned is the
                // rowid of the row just written.
                getLastInsertedRowId(_connection)
            }
        }
    }

    override fun remove(userId: String): Int {
        val _sql = "DELETE FROM user_metadata WHERE user_guid = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, userId)
                _stmt.step()
                // The number of rows deleted for this guid; 0 when none matched.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    private fun readUserKeys(_stmt: SQLiteStatement): UserKeys {
        // The result carries the alias userId, so the match comes from the first name. A result
        // lacking that column would give an empty string.
        val _indexUserId = columnIndexOf(_stmt, "userId", "user_id")
        val _indexIdentityKey = columnIndexOf(_stmt, "identityKey", "identity_key")
        val _indexSigningKey = columnIndexOf(_stmt, "signingKey", "signing_key")
        val _indexEncryptionKey = columnIndexOf(_stmt, "encryptionKey", "encryption_key")
        val _indexVerified = columnIndexOf(_stmt, "verified", "verified")
        return UserKeys(
            userId = if (_indexUserId < 0 || _stmt.isNull(_indexUserId)) "" else _stmt.getText(_indexUserId),
            identityKey = if (_indexIdentityKey < 0 || _stmt.isNull(_indexIdentityKey)) null else _stmt.getBlob(_indexIdentityKey),
            signingKey = if (_indexSigningKey < 0 || _stmt.isNull(_indexSigningKey)) null else _stmt.getBlob(_indexSigningKey),
            encryptionKey = if (_indexEncryptionKey < 0 || _stmt.isNull(_indexEncryptionKey)) null else _stmt.getBlob(_indexEncryptionKey),
            verified = if (_indexVerified < 0 || _stmt.isNull(_indexVerified)) null else (_stmt.getLong(_indexVerified) != 0L),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    return -1
}
