/*
 * Binds a ChatRecord into an INSERT OR REPLACE on chat_metadata. A row that clashes on a unique
 * key is deleted and replaced instead of making the insert fail. Placeholders are filled by
 * position in the same order as the column list, and each nullable field binds SQL NULL when
 * absent.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class ChatMetadataInsertionAdapter : EntityInsertAdapter<ChatRecord>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `chat_metadata` (`chat_internal_id`,`chatbar`,`calls_settings`,`complain_action`,`miniapp_url`,`allow_unsafe_miniapp`,`view_importants_list`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ChatRecord) {
        // Indexes are 1-based and must follow the column order in createQuery. The mapping is: 1
        // internalId, 2 keyBytes to chatbar, 3 valueBytes to calls_settings, 4 extraBytes to
        // complain_action, 5 name to miniapp_url, 6 pinned to allow_unsafe_miniapp, and 7 muted to
        // view_importants_list.
        var _argIndex: Int = 1
        statement.bindLong(_argIndex, entity.internalId)
        _argIndex = 2
        if (entity.keyBytes == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindBlob(_argIndex, entity.keyBytes)
        }
        _argIndex = 3
        if (entity.valueBytes == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindBlob(_argIndex, entity.valueBytes)
        }
        _argIndex = 4
        if (entity.extraBytes == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindBlob(_argIndex, entity.extraBytes)
        }
        _argIndex = 5
        if (entity.name == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, entity.name)
        }
        _argIndex = 6
        // A nullable Boolean binds as 1, 0 or NULL, matching how ChatMetadataDaoImpl reads it back
        // with nonzero as true. For example, pinned=false binds 0 and pinned=null binds NULL.
        val _tmp: Int?
        if (entity.pinned == null) {
            _tmp = null
        } else {
            _tmp = if (entity.pinned) 1 else 0
        }
        if (_tmp == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindLong(_argIndex, _tmp.toLong())
        }
        _argIndex = 7
        val _tmp_1: Int?
        if (entity.muted == null) {
            _tmp_1 = null
        } else {
            _tmp_1 = if (entity.muted) 1 else 0
        }
        if (_tmp_1 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindLong(_argIndex, _tmp_1.toLong())
        }
    }
}
