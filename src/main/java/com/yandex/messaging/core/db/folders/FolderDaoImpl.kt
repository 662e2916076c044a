/*
 * Reads and writes chat folders, the links from folders to filters, and the per-organization main
 * folder records through Room's blocking connection API, with each method preparing its own SQL
 * statement. A folder is addressed by its id together with its organization id. Its included and
 * excluded chat ids live inside the folder row as JSON array text, written by toJsonArray and
 * parsed back by fromJsonArray. Rows are decoded by readFolderEntity and readMainFolderEntity,
 * which find columns by name through columnIndexOf rather than by position. Several queries join
 * folder_filter_cross_ref to filter_chats_cross_ref to turn a folder's filters into chat ids.
 */
package com.yandex.messaging.core.db.folders

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The chat folders, their filters' references and the main folders, on Room.
 */
class FolderDaoImpl(private val __db: RoomDatabase) : FolderDao {
    /**
     * Removes the folder row that matches both the id and the organization. This statement names
     * only chat_folders; the folder's refs are removed by deleteFolderFilters or
     * deleteFolderFilterRefs.
     */
    override fun deleteFolders(folderId: String, organizationId: Long) {
        val _sql = "DELETE FROM `chat_folders` WHERE (id = ? AND organization_id = ?)"
        // performBlocking(db, false, true) runs the block on a writable connection inside one
        // transaction. The read methods below pass (true, false), which gives a read-only
        // connection without one.
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            // try/finally closes the prepared statement even when binding or stepping throws.
            try {
                _stmt.bindText(1, folderId)
                _stmt.bindLong(2, organizationId)
                // A DELETE completes in a single step. The changed-row count is not read, so
                // deleting a folder that is not stored simply changes nothing.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Every folder of every organization, in the order SQLite returns them. getList is the variant
     * sorted by sort_order.
     */
    override fun getAllFolders(): List<FolderEntity> {
        val _sql = "SELECT * FROM chat_folders"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<FolderEntity>()
                // step() returns true while a row is available, so the loop reads each row once
                // and stops on false. An empty table yields an empty list.
                while (_stmt.step()) {
                    _result.add(readFolderEntity(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Folders of one organization only. A folder id used in another organization is not returned.
     */
    override fun getFoldersByOrganization(organizationId: Long): List<FolderEntity> {
        val _sql = "SELECT * FROM chat_folders WHERE organization_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, organizationId)
                val _result = mutableListOf<FolderEntity>()
                while (_stmt.step()) {
                    _result.add(readFolderEntity(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every filter ref of one folder in one organization, whatever their inclusive flag.
     */
    override fun deleteFolderFilters(folderId: String, organizationId: Long) {
        val _sql = "DELETE FROM folder_filter_cross_ref WHERE folder_id = ? AND organization_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, folderId)
                _stmt.bindLong(2, organizationId)
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes each given folder by its id and organization pair. All statements run in the same
     * transaction, so an exception partway through rolls back the earlier deletes. An empty set
     * runs no statement at all.
     */
    override fun deleteFolders(entities: Set<FolderEntity>) {
        val _sql = "DELETE FROM `chat_folders` WHERE `id` = ? AND `organization_id` = ?"
        return performBlocking(__db, false, true) { _connection ->
            var _changed = 0
            for (_entity in entities) {
                // A fresh statement is prepared and closed for every entity rather than being
                // rebound and reused.
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindText(1, _entity.id)
                    _stmt.bindLong(2, _entity.organizationId)
                    _stmt.step()
                    _changed += getTotalChangedRows(_connection)
                } finally {
                    _stmt.close()
                }
            }
            Unit
        }
    }

    /**
     * Writes each folder with INSERT OR IGNORE. A row that would break a key or unique constraint
     * is skipped, and the stored row keeps its name, order and chat lists. The whole set is
     * written in one transaction.
     */
    override fun insertFolders(entities: Set<FolderEntity>) {
        val _sql = "INSERT OR IGNORE INTO `chat_folders` (`id`,`name`,`organization_id`,`sort_order`,`folder_icon`,`included_chats`,`excluded_chats`) VALUES (?,?,?,?,?,?,?)"
        return performBlocking(__db, false, true) { _connection ->
            var _rowId = -1L
            for (_entity in entities) {
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindText(1, _entity.id)
                    _stmt.bindText(2, _entity.name)
                    _stmt.bindLong(3, _entity.organizationId)
                    // sortOrder and folderIcon are Ints widened to Long for binding.
                    // readFolderEntity narrows them back with toInt.
                    _stmt.bindLong(4, _entity.sortOrder.toLong())
                    _stmt.bindLong(5, _entity.folderIcon.toLong())
                    // Chat id sets are stored as JSON array text in the set's iteration order. For
                    // example, a set of a and b becomes ["a","b"].
                    _stmt.bindText(6, toJsonArray(_entity.includedChatIds))
                    _stmt.bindText(7, toJsonArray(_entity.excludedChatIds))
                    _stmt.step()
                    _rowId = getLastInsertedRowId(_connection)
                } finally {
                    _stmt.close()
                }
            }
            Unit
        }
    }

    /**
     * Writes each ref with INSERT OR REPLACE. A ref that collides with a stored one on a key or
     * unique constraint replaces it, so a changed inclusive flag overwrites the old row instead of
     * being dropped.
     */
    override fun insertFolderFilterRefs(entities: List<FolderFilterCrossRefEntity>) {
        val _sql = "INSERT OR REPLACE INTO `folder_filter_cross_ref` (`folder_id`,`organization_id`,`filter_id`,`inclusive`) VALUES (?,?,?,?)"
        return performBlocking(__db, false, true) { _connection ->
            var _rowId = -1L
            for (_entity in entities) {
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindText(1, _entity.folderId)
                    _stmt.bindLong(2, _entity.organizationId)
                    _stmt.bindText(3, _entity.filterId)
                    // The Boolean is stored as 1 or 0. The readers bind their inclusive argument
                    // the same way, and the join readers decode any nonzero value as true.
                    _stmt.bindLong(4, if (_entity.inclusive) 1L else 0L)
                    _stmt.step()
                    _rowId = getLastInsertedRowId(_connection)
                } finally {
                    _stmt.close()
                }
            }
            Unit
        }
    }

    /**
     * Counts refs per folder_id. The grouping is on folder_id alone, so refs of the same folder id
     * under different organizations add up in one entry. A folder with no refs is absent from the
     * map rather than mapped to 0.
     */
    override fun getFolderFilterCounts(): Map<String, Int> {
        val _sql = "SELECT folder_id AS folderId, COUNT(*) AS count FROM folder_filter_cross_ref GROUP BY folder_id"
        return performBlocking(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                val _result = LinkedHashMap<String, Int>()
                while (_stmt.step()) {
                    // COUNT comes back as a 64-bit integer and is narrowed to Int.
                    _result[_stmt.getText(0)] = _stmt.getLong(1).toInt()
                }
                _result
            }
        }
    }

    /**
     * Ids of the filters linked to the folder whose stored inclusive flag equals the argument. For
     * example, passing false returns only refs stored with 0.
     */
    override fun getFilterIdsForFolder(folderId: String, organizationId: Long, inclusive: Boolean): List<String> {
        val _sql = "SELECT filter_id FROM folder_filter_cross_ref WHERE folder_id = ? AND organization_id = ? AND inclusive = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, folderId)
                _stmt.bindLong(2, organizationId)
                _stmt.bindLong(3, if (inclusive) 1L else 0L)
                val _result = mutableListOf<String>()
                while (_stmt.step()) {
                    _result.add(_stmt.getText(0))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Chat ids reached through the folder's filters. Each matching ref row of the folder is joined
     * to the chat rows of its filter, and DISTINCT collapses repeats. If filters f1 and f2 of the
     * folder both list chat c, c is returned once.
     */
    override fun findChats(folderId: String, organizationId: Long, inclusive: Boolean): List<String> {
        val _sql = "SELECT DISTINCT filter_chats_cross_ref.chat_id FROM folder_filter_cross_ref JOIN filter_chats_cross_ref ON folder_filter_cross_ref.filter_id = filter_chats_cross_ref.filter_id WHERE folder_filter_cross_ref.folder_id = ? AND folder_filter_cross_ref.organization_id = ? AND folder_filter_cross_ref.inclusive = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, folderId)
                _stmt.bindLong(2, organizationId)
                _stmt.bindLong(3, if (inclusive) 1L else 0L)
                val _result = mutableListOf<String>()
                while (_stmt.step()) {
                    _result.add(_stmt.getText(0))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The main folder record of one organization, or null. If several rows match, only the first
     * is read.
     */
    override fun getMainFolder(organizationId: Long): MainFolderEntity? {
        val _sql = "SELECT * FROM main_chat_folders WHERE organization_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, organizationId)
                // A false step() means no row exists for the organization, which gives null rather
                // than a default entity.
                if (_stmt.step()) readMainFolderEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Every organization's main folder record, in SQLite's order.
     */
    override fun getMainFolders(): List<MainFolderEntity> {
        val _sql = "SELECT * FROM main_chat_folders"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<MainFolderEntity>()
                while (_stmt.step()) {
                    _result.add(readMainFolderEntity(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Rebuilds every folder with its refs from one LEFT JOIN, reading columns by fixed positions 0
     * to 10 in the order the SELECT lists them. The column list and the index reads must change
     * together.
     */
    override fun getAllFoldersWithFilters(): Map<FolderEntity, List<FolderFilterCrossRefEntity>> {
        // One row per folder and ref; a folder whose refs are all missing (the left join's nulls) maps to an
        // empty list.
        val _sql = "SELECT chat_folders.id, chat_folders.name, chat_folders.organization_id, chat_folders.sort_order, chat_folders.folder_icon, chat_folders.included_chats, chat_folders.excluded_chats, folder_filter_cross_ref.folder_id, folder_filter_cross_ref.organization_id, folder_filter_cross_ref.filter_id, folder_filter_cross_ref.inclusive FROM chat_folders LEFT JOIN folder_filter_cross_ref ON chat_folders.id = folder_filter_cross_ref.folder_id AND chat_folders.organization_id = folder_filter_cross_ref.organization_id"
        return performBlocking(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                val _result = LinkedHashMap<FolderEntity, MutableList<FolderFilterCrossRefEntity>>()
                while (_stmt.step()) {
                    val _folder = FolderEntity(
                        id = _stmt.getText(0),
                        name = _stmt.getText(1),
                        organizationId = _stmt.getLong(2),
                        sortOrder = _stmt.getLong(3).toInt(),
                        folderIcon = _stmt.getLong(4).toInt(),
                        includedChatIds = fromJsonArray(_stmt.getText(5)).toSet(),
                        excludedChatIds = fromJsonArray(_stmt.getText(6)).toSet(),
                    )
                    // Rows are grouped on the rebuilt FolderEntity, so they merge into one key
                    // only when those objects are equal. For example, folder A with refs f1 and f2
                    // gives two rows and ends as A mapped to [f1, f2].
                    val _refs = _result.getOrPut(_folder) { mutableListOf() }
                    // Column 7 is the ref's folder_id. It is NULL only on the filler row for a
                    // folder that has no refs, so that row registers the key but adds no ref.
                    if (!_stmt.isNull(7)) {
                        // Columns 7 to 10 are the ref's folder_id, organization_id, filter_id and
                        // inclusive, and a nonzero inclusive becomes true.
                        _refs.add(FolderFilterCrossRefEntity(_stmt.getText(7), _stmt.getLong(8), _stmt.getText(9), _stmt.getLong(10) != 0L))
                    }
                }
                _result
            }
        }
    }

    /**
     * EXISTS yields exactly one row holding 0 or 1. The result is true as soon as any organization
     * has any folder.
     */
    override fun hasFolders(): Boolean {
        val _sql = "SELECT EXISTS(SELECT 1 FROM chat_folders)"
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
     * One folder by id and organization, decoded from the first matching row, or null when none
     * matches.
     */
    override fun getFolder(id: String, organizationId: Long): FolderEntity? {
        val _sql = "SELECT * FROM chat_folders WHERE id = ? AND organization_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, id)
                _stmt.bindLong(2, organizationId)
                if (_stmt.step()) readFolderEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Every folder, ascending by sort_order. Folders with equal sort_order come back in SQLite's
     * order.
     */
    override fun getList(): List<FolderEntity> {
        val _sql = "SELECT * FROM chat_folders ORDER BY sort_order"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<FolderEntity>()
                while (_stmt.step()) {
                    _result.add(readFolderEntity(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same decoding as getAllFoldersWithFilters, restricted to one folder. When no such folder
     * exists, no row comes back and the map is empty.
     */
    override fun getFolderWithFilters(folderId: String, organizationId: Long): Map<FolderEntity, List<FolderFilterCrossRefEntity>> {
        // One row per folder and ref; a folder whose refs are all missing (the left join's nulls) maps to an
        // empty list.
        val _sql = "SELECT chat_folders.id, chat_folders.name, chat_folders.organization_id, chat_folders.sort_order, chat_folders.folder_icon, chat_folders.included_chats, chat_folders.excluded_chats, folder_filter_cross_ref.folder_id, folder_filter_cross_ref.organization_id, folder_filter_cross_ref.filter_id, folder_filter_cross_ref.inclusive FROM chat_folders LEFT JOIN folder_filter_cross_ref ON chat_folders.id = folder_filter_cross_ref.folder_id AND chat_folders.organization_id = folder_filter_cross_ref.organization_id WHERE chat_folders.id = ? AND chat_folders.organization_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, folderId)
                _stmt.bindLong(2, organizationId)
                val _result = LinkedHashMap<FolderEntity, MutableList<FolderFilterCrossRefEntity>>()
                while (_stmt.step()) {
                    val _folder = FolderEntity(
                        id = _stmt.getText(0),
                        name = _stmt.getText(1),
                        organizationId = _stmt.getLong(2),
                        sortOrder = _stmt.getLong(3).toInt(),
                        folderIcon = _stmt.getLong(4).toInt(),
                        includedChatIds = fromJsonArray(_stmt.getText(5)).toSet(),
                        excludedChatIds = fromJsonArray(_stmt.getText(6)).toSet(),
                    )
                    val _refs = _result.getOrPut(_folder) { mutableListOf() }
                    if (!_stmt.isNull(7)) {
                        _refs.add(FolderFilterCrossRefEntity(_stmt.getText(7), _stmt.getLong(8), _stmt.getText(9), _stmt.getLong(10) != 0L))
                    }
                }
                _result
            }
        }
    }

    override fun getVersions(): Map<String, Long> {
        throw UnsupportedOperationException("no folder version is stored: chat_folders has no version column and FolderEntity no version")
    }

    /**
     * Folder ids that pull in the chat with the given internal id. The first half of the UNION
     * expands each folder's included_chats JSON with json_each and matches the chat's chat_id. The
     * second half finds folders whose inclusive filter refs list that chat. UNION removes ids
     * found by both halves, and neither half reads excluded_chats or refs stored with inclusive 0.
     */
    override fun getChatFolders(chatInternalId: Long): List<String> {
        val _sql = "SELECT DISTINCT chat_folders.id FROM chat_folders, json_each(chat_folders.included_chats) WHERE json_each.value = (SELECT chat_id FROM chats WHERE chat_internal_id = ?) UNION SELECT DISTINCT folder_filter_cross_ref.folder_id FROM folder_filter_cross_ref JOIN filter_chats_cross_ref ON folder_filter_cross_ref.filter_id = filter_chats_cross_ref.filter_id WHERE folder_filter_cross_ref.inclusive = 1 AND filter_chats_cross_ref.chat_id = (SELECT chat_id FROM chats WHERE chat_internal_id = ?)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                // The same id is bound twice because each half of the UNION has its own chat_id
                // subquery.
                _stmt.bindLong(2, chatInternalId)
                val _result = mutableListOf<String>()
                while (_stmt.step()) {
                    _result.add(_stmt.getText(0))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getInclusionMap(id: String, organizationId: Long): Map<String, Boolean> {
        // Each chat the folder names, mapped to true when the folder includes it and false when it excludes it.
        val _sql = "SELECT included_chats, excluded_chats FROM chat_folders WHERE id = ? AND organization_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, id)
                _stmt.bindLong(2, organizationId)
                val _result = LinkedHashMap<String, Boolean>()
                // When no folder matches, the loop body never runs and the map is empty.
                while (_stmt.step()) {
                    fromJsonArray(_stmt.getText(0)).forEach { _result[it] = true }
                    // Excluded ids are written after included ones, so a chat listed in both ends
                    // as false. For example, included ["a","b"] and excluded ["b"] give a mapped
                    // to true and b mapped to false.
                    fromJsonArray(_stmt.getText(1)).forEach { _result[it] = false }
                }
                _result
            }
        }
    }

    /**
     * Removes all refs of each keyed folder in one transaction. use closes each statement whether
     * or not step throws.
     */
    override fun deleteFolderFilterRefs(keys: Set<FolderKey>) {
        val _sql = "DELETE FROM `folder_filter_cross_ref` WHERE `folder_id` = ? AND `organization_id` = ?"
        performBlocking(__db, false, true) { _connection ->
            for (_key in keys) {
                _connection.prepare(_sql).use { _stmt ->
                    _stmt.bindText(1, _key.folderId)
                    _stmt.bindLong(2, _key.organizationId)
                    _stmt.step()
                }
            }
        }
    }

    /**
     * Finds columns by name, so the column order of SELECT * does not matter. A column that is
     * missing or NULL falls back to "", 0 or an empty set. For example, a NULL included_chats
     * reads as an empty set instead of reaching the JSON parser.
     */
    private fun readFolderEntity(_stmt: SQLiteStatement): FolderEntity {
        val _indexId = columnIndexOf(_stmt, "id", "id")
        val _indexName = columnIndexOf(_stmt, "name", "name")
        val _indexOrganizationId = columnIndexOf(_stmt, "organizationId", "organization_id")
        val _indexSortOrder = columnIndexOf(_stmt, "sortOrder", "sort_order")
        val _indexFolderIcon = columnIndexOf(_stmt, "folderIcon", "folder_icon")
        val _indexIncludedChatIds = columnIndexOf(_stmt, "includedChatIds", "included_chats")
        val _indexExcludedChatIds = columnIndexOf(_stmt, "excludedChatIds", "excluded_chats")
        return FolderEntity(
            id = if (_indexId < 0 || _stmt.isNull(_indexId)) "" else _stmt.getText(_indexId),
            name = if (_indexName < 0 || _stmt.isNull(_indexName)) "" else _stmt.getText(_indexName),
            organizationId = if (_indexOrganizationId < 0 || _stmt.isNull(_indexOrganizationId)) 0L else _stmt.getLong(_indexOrganizationId),
            sortOrder = if (_indexSortOrder < 0 || _stmt.isNull(_indexSortOrder)) 0 else _stmt.getLong(_indexSortOrder).toInt(),
            folderIcon = if (_indexFolderIcon < 0 || _stmt.isNull(_indexFolderIcon)) 0 else _stmt.getLong(_indexFolderIcon).toInt(),
            includedChatIds = if (_indexIncludedChatIds < 0 || _stmt.isNull(_indexIncludedChatIds)) emptySet() else fromJsonArray(_stmt.getText(_indexIncludedChatIds)).toSet(),
            excludedChatIds = if (_indexExcludedChatIds < 0 || _stmt.isNull(_indexExcludedChatIds)) emptySet() else fromJsonArray(_stmt.getText(_indexExcludedChatIds)).toSet(),
        )
    }

    /**
     * The excluded_folders column holds JSON array text like the folder chat lists and is parsed
     * the same way.
     */
    private fun readMainFolderEntity(_stmt: SQLiteStatement): MainFolderEntity {
        val _indexOrganizationId = columnIndexOf(_stmt, "organizationId", "organization_id")
        val _indexExcludedFolderIds = columnIndexOf(_stmt, "excludedFolderIds", "excluded_folders")
        return MainFolderEntity(
            organizationId = if (_indexOrganizationId < 0 || _stmt.isNull(_indexOrganizationId)) 0L else _stmt.getLong(_indexOrganizationId),
            excludedFolderIds = if (_indexExcludedFolderIds < 0 || _stmt.isNull(_indexExcludedFolderIds)) emptySet() else fromJsonArray(_stmt.getText(_indexExcludedFolderIds)).toSet(),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    // Linear scan that returns the first column whose name equals either spelling. The -1 result
    // makes the readers fall back to defaults. The function is private to this file.
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    return -1
}

/** A set of strings stored as the text of a JSON array. */
private fun toJsonArray(values: Collection<String>): String = org.json.JSONArray(values).toString()

/**
 * Parses JSON array text into strings in array order, so ["a","b"] gives [a, b]. Text that is not
 * a JSON array makes org.json throw JSONException, which fails the whole read.
 */
private fun fromJsonArray(text: String): List<String> {
    val array = org.json.JSONArray(text)
    return List(array.length()) { array.getString(it) }
}
