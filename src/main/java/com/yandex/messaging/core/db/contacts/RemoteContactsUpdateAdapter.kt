/*
 * Binds a RemoteContactEntity into an UPDATE OR ABORT that rewrites all five columns of the row
 * whose row_id matches. Placeholders 1 to 5 carry the new values in column order. Placeholder 6
 * carries the key for the WHERE clause.
 */
package com.yandex.messaging.core.db.contacts

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class RemoteContactsUpdateAdapter : EntityDeleteOrUpdateAdapter<RemoteContactEntity>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `remote_contacts` SET `row_id` = ?,`remotes_user_id` = ?,`remotes_phone_id` = ?,`remotes_deleted` = ?,`remotes_contact_name` = ? WHERE `row_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: RemoteContactEntity) {
        var _argIndex: Int = 1
        if (entity.rowId == null) statement.bindNull(_argIndex) else statement.bindLong(_argIndex, entity.rowId)
        _argIndex = 2
        statement.bindText(_argIndex, entity.userId)
        _argIndex = 3
        statement.bindText(_argIndex, entity.phoneId)
        _argIndex = 4
        val _tmp: Int = if (entity.deleted) 1 else 0
        statement.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 5
        if (entity.contactName == null) statement.bindNull(_argIndex) else
            statement.bindText(_argIndex, entity.contactName)
        // The key is the same rowId bound at index 1. A null binds NULL, and row_id = NULL is
        // never true in SQL, so no row is updated and the handle call returns 0.
        _argIndex = 6
        if (entity.rowId == null) statement.bindNull(_argIndex) else statement.bindLong(_argIndex, entity.rowId)
    }
}
