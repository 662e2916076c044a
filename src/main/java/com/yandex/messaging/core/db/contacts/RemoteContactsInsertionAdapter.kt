/*
 * Binds a RemoteContactEntity into an INSERT OR ABORT on remote_contacts. A constraint clash
 * aborts the statement instead of replacing the existing row. Placeholders follow the column list
 * order: row_id, user id, phone id, deleted, contact name.
 */
package com.yandex.messaging.core.db.contacts

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class RemoteContactsInsertionAdapter : EntityInsertAdapter<RemoteContactEntity>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `remote_contacts` (`row_id`,`remotes_user_id`,`remotes_phone_id`,`remotes_deleted`,`remotes_contact_name`) VALUES (?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: RemoteContactEntity) {
        var _argIndex: Int = 1
        // A null rowId binds SQL NULL instead of a number.
        if (entity.rowId == null) statement.bindNull(_argIndex) else statement.bindLong(_argIndex, entity.rowId)
        _argIndex = 2
        statement.bindText(_argIndex, entity.userId)
        _argIndex = 3
        statement.bindText(_argIndex, entity.phoneId)
        _argIndex = 4
        // deleted is stored as 1 for true and 0 for false, which matches the nonzero test in
        // getById.
        val _tmp: Int = if (entity.deleted) 1 else 0
        statement.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 5
        if (entity.contactName == null) statement.bindNull(_argIndex) else
            statement.bindText(_argIndex, entity.contactName)
    }
}
