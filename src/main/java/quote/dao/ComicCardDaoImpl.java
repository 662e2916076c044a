/*
 * Reads and writes rows of the ComicCards table as ComicCardEntity objects for Room, fulfilling
 * the EntryDao contract. The constructor builds four write adapters and one parameterless delete
 * statement once; every later call reuses them against the same database. Each blocking write
 * begins a transaction, runs the adapter, marks success and ends the transaction in finally, so a
 * thrown exception rolls the whole call back. RxJava and coroutine variants defer that same
 * transaction body until subscription or suspension. Reads acquire a pooled query, look up column
 * indexes by name, rebuild each entity field by field, and release the cursor and query in
 * finally.
 */
package quote.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvivan.core.data.local.entity.table.ComicCardEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the ComicCards table; all work goes through the single database field, and the
 * adapter fields are built once here and reused on every call rather than recompiled.
 */
public final class ComicCardDaoImpl extends EntryDao {
    private final RoomDatabase database;
    /**
     * Writes whole rows with INSERT OR REPLACE, so an existing row that conflicts with the new
     * card is removed and the new values are written in its place.
     */
    private final EntityInsertionAdapter insertOrReplaceAdapter;
    /**
     * Writes the same twelve columns with INSERT OR IGNORE: on a conflict the stored row stays as
     * it is and the new card is dropped without an error.
     */
    private final EntityInsertionAdapter insertOrIgnoreAdapter;
    /**
     * Deletes by uuid alone; no other field of the passed entity is read.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Rewrites all twelve columns of the row whose uuid matches the entity.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared compiled statement used only by clearEntries; it takes no parameters, so one acquire
     * and release pair per call is enough.
     */
    private final SharedSQLiteStatement deleteRemovedUpdatedStatement;

    public ComicCardDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        // The replace adapter; its SQL and its binder must list the columns in the same order.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // Twelve placeholders in column order; bindEntity must fill indexes 1 to 12 in
                // exactly this order, or values are written into the wrong columns.
                return "INSERT OR REPLACE INTO `ComicCards` (`comic_card_uuid`,`comic_card_state`,`comic_card_started_at`,`comic_card_accessed_at`,`comic_card_finished_at`,`comic_card_is_hidden`,`comic_card_is_in_child_library`,`comic_card_progress`,`comic_card_changes_count`,`comic_card_local_status`,`comic_card_preview_finished_at`,`comic_card_preview_finished_in_cycle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entities) {
                bindEntity(statement, (ComicCardEntity) entities);
            }

            // Nullable wrapper fields become SQL NULL when absent and integers otherwise; uuid,
            // state and local status (indexes 1, 2 and 10) are bound with no null check, so every
            // entity must supply them.
            protected void bindEntity(SupportSQLiteStatement statement, ComicCardEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getState());
                if (entity.getStartedAt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getStartedAt().longValue());
                }
                if (entity.getAccessedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getAccessedAt().longValue());
                }
                if (entity.getFinishedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getFinishedAt().longValue());
                }
                // Booleans are stored as integers to keep three states: true binds 1, false binds
                // 0 and null binds NULL; the loaders below turn any non-zero value back into true.
                Integer _tmp = entity.isHidden() == null ? null : Integer.valueOf(entity.isHidden().booleanValue() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp.intValue());
                }
                Integer _tmp_1 = entity.isInChildLibrary() != null ? Integer.valueOf(entity.isInChildLibrary().booleanValue() ? 1 : 0) : null;
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1.intValue());
                }
                if (entity.getProgress() == null) {
                    statement.bindNull(8);
                } else {
                    // Progress is an Integer widened to long for binding; for example 42 is bound
                    // as 42L.
                    statement.bindLong(8, entity.getProgress().intValue());
                }
                if (entity.getChangesCount() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getChangesCount().longValue());
                }
                statement.bindString(10, entity.getLocalStatus());
                // previewFinishedAt is a primitive long, so this adapter always binds a number and
                // never writes NULL into this column.
                statement.bindLong(11, entity.getPreviewFinishedAt());
                if (entity.getPreviewFinishedInCycle() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getPreviewFinishedInCycle());
                }
            }
        };
        // The ignore adapter; it shares the replace adapter's column list and binding order, and
        // only the conflict clause differs.
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // This column list must stay identical to the replace variant, since both adapters
                // fill the placeholders with the same binding order.
                return "INSERT OR IGNORE INTO `ComicCards` (`comic_card_uuid`,`comic_card_state`,`comic_card_started_at`,`comic_card_accessed_at`,`comic_card_finished_at`,`comic_card_is_hidden`,`comic_card_is_in_child_library`,`comic_card_progress`,`comic_card_changes_count`,`comic_card_local_status`,`comic_card_preview_finished_at`,`comic_card_preview_finished_in_cycle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entities) {
                bindEntity(statement, (ComicCardEntity) entities);
            }

            // Same mapping as the replace adapter; a change to the entity's columns must be made
            // in all three full-row binders: replace, ignore and update.
            protected void bindEntity(SupportSQLiteStatement statement, ComicCardEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getState());
                if (entity.getStartedAt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getStartedAt().longValue());
                }
                if (entity.getAccessedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getAccessedAt().longValue());
                }
                if (entity.getFinishedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getFinishedAt().longValue());
                }
                Integer _tmp = entity.isHidden() == null ? null : Integer.valueOf(entity.isHidden().booleanValue() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp.intValue());
                }
                Integer _tmp_1 = entity.isInChildLibrary() != null ? Integer.valueOf(entity.isInChildLibrary().booleanValue() ? 1 : 0) : null;
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1.intValue());
                }
                if (entity.getProgress() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getProgress().intValue());
                }
                if (entity.getChangesCount() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getChangesCount().longValue());
                }
                statement.bindString(10, entity.getLocalStatus());
                statement.bindLong(11, entity.getPreviewFinishedAt());
                if (entity.getPreviewFinishedInCycle() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getPreviewFinishedInCycle());
                }
            }
        };
        // Deletes one row per entity; handle and handleMultiple run this statement once for each
        // card passed.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // The uuid is the only key used to find the row, so two entities with the same
                // uuid delete the same row.
                return "DELETE FROM `ComicCards` WHERE `comic_card_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entities) {
                bindEntity(statement, (ComicCardEntity) entities);
            }

            protected void bindEntity(SupportSQLiteStatement statement, ComicCardEntity entity) {
                // Only index 1 is bound because the DELETE has a single placeholder.
                statement.bindString(1, entity.getUuid());
            }
        };
        // The update adapter; it binds the same twelve columns as the inserts, then one extra
        // value for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Thirteen placeholders: the first twelve set the columns and the last selects the
                // row; with UPDATE OR ABORT a constraint violation stops the statement and throws.
                return "UPDATE OR ABORT `ComicCards` SET `comic_card_uuid` = ?,`comic_card_state` = ?,`comic_card_started_at` = ?,`comic_card_accessed_at` = ?,`comic_card_finished_at` = ?,`comic_card_is_hidden` = ?,`comic_card_is_in_child_library` = ?,`comic_card_progress` = ?,`comic_card_changes_count` = ?,`comic_card_local_status` = ?,`comic_card_preview_finished_at` = ?,`comic_card_preview_finished_in_cycle` = ? WHERE `comic_card_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entities) {
                bindEntity(statement, (ComicCardEntity) entities);
            }

            // Indexes 1 to 12 follow the insert binders exactly; only index 13 is extra.
            protected void bindEntity(SupportSQLiteStatement statement, ComicCardEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getState());
                if (entity.getStartedAt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getStartedAt().longValue());
                }
                if (entity.getAccessedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getAccessedAt().longValue());
                }
                if (entity.getFinishedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getFinishedAt().longValue());
                }
                Integer _tmp = entity.isHidden() == null ? null : Integer.valueOf(entity.isHidden().booleanValue() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp.intValue());
                }
                Integer _tmp_1 = entity.isInChildLibrary() != null ? Integer.valueOf(entity.isInChildLibrary().booleanValue() ? 1 : 0) : null;
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1.intValue());
                }
                if (entity.getProgress() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getProgress().intValue());
                }
                if (entity.getChangesCount() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getChangesCount().longValue());
                }
                statement.bindString(10, entity.getLocalStatus());
                statement.bindLong(11, entity.getPreviewFinishedAt());
                if (entity.getPreviewFinishedInCycle() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getPreviewFinishedInCycle());
                }
                // Index 13 feeds the WHERE clause; because index 1 sets the same uuid, the row
                // keeps its key, and an entity whose uuid matches no row changes nothing.
                statement.bindString(13, entity.getUuid());
            }
        };
        // Built once with the other adapters; clearEntries acquires it, runs it and hands it back.
        this.deleteRemovedUpdatedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only rows that meet both conditions are removed; for example a card with state
                // 'removed' but local status 'pending' stays in the table.
                return "DELETE FROM ComicCards WHERE comic_card_state = 'removed' AND comic_card_local_status = 'updated'";
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections, so callers must not add to it.
     */
    public static List emptyComicCards() {
        return Collections.emptyList();
    }

    /**
     * Inserts every card in one transaction and returns their row ids in input order; if any
     * insert throws, endTransaction runs without the success mark and the whole batch is rolled
     * back.
     */
    @Override
    public List insertOrReplaceAll(final List entities) {
        // Room check that the calling thread is not inside a transaction held by a suspending
        // coroutine, where this blocking call must not run.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List list = this.insertOrReplaceAdapter.insertAndReturnIdsList(entities);
            // Must follow the insert and come before endTransaction, since endTransaction commits
            // only when this mark is set.
            this.database.setTransactionSuccessful();
            return list;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns only rows whose local status is 'pending', each mapped to a new entity; an empty
     * table or no match gives an empty list, never null.
     */
    @Override
    public List loadEntries() {
        // The SQL has no placeholders, so the acquire count is 0 and nothing is bound.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ComicCards WHERE comic_card_local_status = 'pending'", 0);
        this.database.assertNotSuspendingTransaction();
        // The false flag asks for the cursor as it is rather than copied into memory, and no
        // cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indexes are looked up by column name once per query, so the order of SELECT * does
            // not matter; a missing column throws instead of reading the wrong field.
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_uuid");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_state");
            int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_started_at");
            int _cursorIndexOfAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_accessed_at");
            int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_finished_at");
            int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_hidden");
            int _cursorIndexOfIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_in_child_library");
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_progress");
            int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_changes_count");
            int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_local_status");
            int _cursorIndexOfPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_at");
            int _cursorIndexOfPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_in_cycle");
            // Pre-sized to the row count so the list does not grow while rows are added.
            List<ComicCardEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                String _tmpState = _cursor.getString(_cursorIndexOfState);
                // Nullable columns are checked with isNull first, because getLong on NULL would
                // give 0 and lose the difference between zero and absent.
                Long _tmpStartedAt = _cursor.isNull(_cursorIndexOfStartedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartedAt));
                Long _tmpAccessedAt = _cursor.isNull(_cursorIndexOfAccessedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAccessedAt));
                Long _tmpFinishedAt = _cursor.isNull(_cursorIndexOfFinishedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFinishedAt));
                // The integer flag becomes a Boolean through != 0, so a stored 2 also reads as
                // true, while NULL stays null.
                Integer _tmp = _cursor.isNull(_cursorIndexOfIsHidden) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsHidden));
                Boolean _tmpIsHidden = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                Integer _tmp_1 = _cursor.isNull(_cursorIndexOfIsInChildLibrary) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsInChildLibrary));
                Boolean _tmpIsInChildLibrary = _tmp_1 == null ? null : Boolean.valueOf(_tmp_1.intValue() != 0);
                Integer _tmpProgress = _cursor.isNull(_cursorIndexOfProgress) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfProgress));
                Long _tmpChangesCount = _cursor.isNull(_cursorIndexOfChangesCount) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfChangesCount));
                String _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
                // Read with getLong and no null check, matching the primitive field; a NULL here
                // would read as 0.
                long _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
                String _tmpPreviewFinishedInCycle = _cursor.isNull(_cursorIndexOfPreviewFinishedInCycle) ? null : _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
                _result.add(new ComicCardEntity(_tmpUuid, _tmpState, _tmpStartedAt, _tmpAccessedAt, _tmpFinishedAt, _tmpIsHidden, _tmpIsInChildLibrary, _tmpProgress, _tmpChangesCount, _tmpLocalStatus, _tmpPreviewFinishedAt, _tmpPreviewFinishedInCycle));
            }
            return _result;
        } finally {
            // The cursor and the pooled query are both released even when mapping throws; the
            // query goes back to a shared pool and must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every row whose state is 'removed' and whose local status is 'updated', inside a
     * transaction.
     */
    @Override
    public void clearEntries() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is handed back even when the delete or the commit fails.
        SupportSQLiteStatement _stmt = this.deleteRemovedUpdatedStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteRemovedUpdatedStatement.release(_stmt);
        }
    }

    /**
     * Deletes each card by uuid inside one transaction; cards with no matching row are passed over
     * without error, and a thrown failure rolls back the whole batch.
     */
    @Override
    public void deleteAll(final List entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Highest stored changes count, 0 when the table is empty.
    @Override
    public long countEntries() {
        // max() returns one row even on an empty table, holding NULL; getLong reads that NULL as
        // 0, and the moveToFirst guard keeps 0 if no row comes back.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT max(comic_card_changes_count) FROM ComicCards", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            long _result = 0;
            if (_cursor.moveToFirst()) {
                long _tmp = _cursor.getLong(0);
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Delegates to insertIgnoreCompletable, so nothing is written until the Completable is
     * subscribed.
     */
    @Override
    public Completable saveIfAbsent(ComicCardEntity obj) {
        return insertIgnoreCompletable(obj);
    }

    /**
     * Delegates to insertOrReplace and returns the row id of the row written.
     */
    @Override
    public long insert(ComicCardEntity entry) {
        return insertOrReplace(entry);
    }

    /**
     * Returns the card with this uuid, or null when none matches; only the first row of the result
     * is mapped.
     */
    @Override
    public ComicCardEntity findEntry(String uuid) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ComicCards WHERE comic_card_uuid = ?", 1);
        // Index 1 is bound to the uuid before the query runs; the pooled statement must be
        // released after use.
        _statement.bindString(1, uuid);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        ComicCardEntity comicCardEntity = null;
        Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_uuid");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_state");
            int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_started_at");
            int _cursorIndexOfAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_accessed_at");
            int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_finished_at");
            int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_hidden");
            int _cursorIndexOfIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_in_child_library");
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_progress");
            int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_changes_count");
            int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_local_status");
            int _cursorIndexOfPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_at");
            int _cursorIndexOfPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_in_cycle");
            if (_cursor.moveToFirst()) {
                String _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                String _tmpState = _cursor.getString(_cursorIndexOfState);
                Long _tmpStartedAt = _cursor.isNull(_cursorIndexOfStartedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartedAt));
                Long _tmpAccessedAt = _cursor.isNull(_cursorIndexOfAccessedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAccessedAt));
                Long _tmpFinishedAt = _cursor.isNull(_cursorIndexOfFinishedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFinishedAt));
                Integer _tmp = _cursor.isNull(_cursorIndexOfIsHidden) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsHidden));
                Boolean _tmpIsHidden = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                Integer _tmp_1 = _cursor.isNull(_cursorIndexOfIsInChildLibrary) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsInChildLibrary));
                Boolean _tmpIsInChildLibrary = _tmp_1 == null ? null : Boolean.valueOf(_tmp_1.intValue() != 0);
                Integer _tmpProgress = _cursor.isNull(_cursorIndexOfProgress) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfProgress));
                Long _tmpChangesCount = _cursor.isNull(_cursorIndexOfChangesCount) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfChangesCount));
                String _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
                long _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
                String _tmpPreviewFinishedInCycle = _cursor.isNull(_cursorIndexOfPreviewFinishedInCycle) ? null : _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
                comicCardEntity = new ComicCardEntity(_tmpUuid, _tmpState, _tmpStartedAt, _tmpAccessedAt, _tmpFinishedAt, _tmpIsHidden, _tmpIsInChildLibrary, _tmpProgress, _tmpChangesCount, _tmpLocalStatus, _tmpPreviewFinishedAt, _tmpPreviewFinishedInCycle);
            }
            return comicCardEntity;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the changes count of the card with this uuid; both a missing card and a NULL count
     * give 0, so callers can't tell the two apart.
     */
    @Override
    public long countByKey(String uuid) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT comic_card_changes_count FROM ComicCards WHERE comic_card_uuid = ?", 1);
        _statement.bindString(1, uuid);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            long _result = 0;
            if (_cursor.moveToFirst()) {
                long _tmp = _cursor.getLong(0);
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The argument is matched against comicbook_uuid, not the card uuid: the card is reached
     * through the Comicbooks row whose comicbook_card_uuid points at it.
     */
    @Override
    public Flow observeEntry(String uuid) {
        // Selecting ComicCards.* keeps only the card columns, so the same twelve-column mapping
        // applies to the joined result.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("\n        SELECT\n            ComicCards.*\n        FROM\n            Comicbooks\n        JOIN\n            ComicCards ON comicbook_card_uuid = comic_card_uuid\n        WHERE comicbook_uuid = ?\n    ", 1);
        sql.bindString(1, uuid);
        // The flow runs the query again whenever Comicbooks or ComicCards is invalidated, since a
        // change to either table can change the joined result; false means the query does not run
        // in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Comicbooks", "ComicCards"}, new Callable<ComicCardEntity>() {
            @Override
            public ComicCardEntity call() {
                ComicCardEntity comicCardEntity = null;
                Cursor _cursor = DBUtil.query(ComicCardDaoImpl.this.database, sql, false, null);
                try {
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_uuid");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_state");
                    int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_started_at");
                    int _cursorIndexOfAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_accessed_at");
                    int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_finished_at");
                    int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_hidden");
                    int _cursorIndexOfIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_in_child_library");
                    int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_progress");
                    int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_changes_count");
                    int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_local_status");
                    int _cursorIndexOfPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_at");
                    int _cursorIndexOfPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_in_cycle");
                    // Only the first joined row is mapped; when no comicbook matches, the callable
                    // yields null.
                    if (_cursor.moveToFirst()) {
                        String _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        String _tmpState = _cursor.getString(_cursorIndexOfState);
                        Long _tmpStartedAt = _cursor.isNull(_cursorIndexOfStartedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartedAt));
                        Long _tmpAccessedAt = _cursor.isNull(_cursorIndexOfAccessedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAccessedAt));
                        Long _tmpFinishedAt = _cursor.isNull(_cursorIndexOfFinishedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFinishedAt));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfIsHidden) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsHidden));
                        Boolean _tmpIsHidden = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        Integer _tmp_1 = _cursor.isNull(_cursorIndexOfIsInChildLibrary) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsInChildLibrary));
                        Boolean _tmpIsInChildLibrary = _tmp_1 == null ? null : Boolean.valueOf(_tmp_1.intValue() != 0);
                        Integer _tmpProgress = _cursor.isNull(_cursorIndexOfProgress) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfProgress));
                        Long _tmpChangesCount = _cursor.isNull(_cursorIndexOfChangesCount) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfChangesCount));
                        String _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
                        long _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
                        String _tmpPreviewFinishedInCycle = _cursor.isNull(_cursorIndexOfPreviewFinishedInCycle) ? null : _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
                        comicCardEntity = new ComicCardEntity(_tmpUuid, _tmpState, _tmpStartedAt, _tmpAccessedAt, _tmpFinishedAt, _tmpIsHidden, _tmpIsInChildLibrary, _tmpProgress, _tmpChangesCount, _tmpLocalStatus, _tmpPreviewFinishedAt, _tmpPreviewFinishedInCycle);
                    }
                    return comicCardEntity;
                } finally {
                    // Only the cursor is closed on each run; sql stays acquired because the same
                    // query is run again on every invalidation.
                    _cursor.close();
                }
            }

            // The pooled query is released once this callable is garbage-collected, which ends its
            // reuse by the flow.
            @Override
            protected void finalize() {
                sql.release();
            }
        });
    }

    /**
     * Deletes one card by uuid in its own transaction; a card with no matching row changes
     * nothing.
     */
    public void deleteCard(final ComicCardEntity card) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(card);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deferred: the insert runs each time the Completable is subscribed, on the subscriber's
     * thread, and unlike the blocking methods it does not call assertNotSuspendingTransaction.
     */
    public Completable insertReplaceCompletable(final ComicCardEntity card) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                ComicCardDaoImpl.this.database.beginTransaction();
                try {
                    ComicCardDaoImpl.this.insertOrReplaceAdapter.insert(card);
                    ComicCardDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    ComicCardDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Returns the row id of the row written; on a conflict the old row is replaced and the id of
     * the new row comes back.
     */
    public long insertOrReplace(final ComicCardEntity card) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long _result = this.insertOrReplaceAdapter.insertAndReturnId(card);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the new row id, or -1 when the insert was ignored because of a conflict.
     */
    public long insertOrIgnore(final ComicCardEntity card) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long _result = this.insertOrIgnoreAdapter.insertAndReturnId(card);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deferred like insertReplaceCompletable, but with the ignore adapter, so a card that
     * conflicts with an existing row completes without error and writes nothing.
     */
    public Completable insertIgnoreCompletable(final ComicCardEntity card) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                ComicCardDaoImpl.this.database.beginTransaction();
                try {
                    ComicCardDaoImpl.this.insertOrIgnoreAdapter.insert(card);
                    ComicCardDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    ComicCardDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Coroutine entry point: CoroutinesRoom.execute with true runs the callable as transactional
     * work and resumes the continuation with Unit; the return value is the coroutine result, not a
     * row id.
     */
    public Object insertReplaceSuspend(final ComicCardEntity card, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ComicCardDaoImpl.this.database.beginTransaction();
                try {
                    ComicCardDaoImpl.this.insertOrReplaceAdapter.insert(card);
                    ComicCardDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ComicCardDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same coroutine pattern as insertReplaceSuspend, but with the ignore adapter, so a
     * conflicting card is dropped without error.
     */
    public Object insertIgnoreSuspend(final ComicCardEntity card, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ComicCardDaoImpl.this.database.beginTransaction();
                try {
                    ComicCardDaoImpl.this.insertOrIgnoreAdapter.insert(card);
                    ComicCardDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ComicCardDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Delegates to deleteCard, which deletes by uuid in its own transaction.
     */
    @Override
    public void delete(ComicCardEntity entity) {
        deleteCard(entity);
    }

    /**
     * Delegates to insertIgnoreSuspend; the continuation is resumed once the transaction ends.
     */
    @Override
    public Object insertIfAbsentAsync(ComicCardEntity obj, Continuation continuation) {
        return insertIgnoreSuspend(obj, continuation);
    }

    /**
     * Emits the row ids on subscription; an insert failure rolls back the batch and reaches the
     * subscriber as an error instead of a partial list.
     */
    @Override
    public Single<List<Long>> insertOrReplaceAllSingle(final List entities) {
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                ComicCardDaoImpl.this.database.beginTransaction();
                try {
                    List<Long> result = ComicCardDaoImpl.this.insertOrReplaceAdapter.insertAndReturnIdsList(entities);
                    ComicCardDaoImpl.this.database.setTransactionSuccessful();
                    return result;
                } finally {
                    ComicCardDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    // Deletes the cards whose uuids are in the given list.
    @Override
    public void insertEntries(final List keepKeys) {
        this.database.assertNotSuspendingTransaction();
        // Builds one placeholder per key, for example "IN (?,?,?)" for three keys; an empty list
        // gives "IN ()", which SQLite accepts and which matches no row.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ComicCards WHERE comic_card_uuid IN (");
        StringUtil.appendPlaceholders(_stringBuilder, keepKeys.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // Compiled afresh on each call because the placeholder count depends on the list size, so
        // it can't be a shared statement like the fixed ones.
        SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // Items are cast to String and bound from index 1, so the nth key fills the nth
        // placeholder.
        for (String _item : (List<String>) keepKeys) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Binding happens before the transaction begins; only the delete and the commit run inside
        // it.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Delegates to insertReplaceCompletable, so the card is written with replace semantics once
     * the Completable is subscribed.
     */
    @Override
    public Completable save(ComicCardEntity entity) {
        return insertReplaceCompletable(entity);
    }

    /**
     * Delegates to insertReplaceSuspend; a conflicting row is replaced when the coroutine runs.
     */
    @Override
    public Object insertAsync(ComicCardEntity obj, Continuation continuation) {
        return insertReplaceSuspend(obj, continuation);
    }

    /**
     * Delegates to insertOrIgnore and returns its row id, or -1 when a conflict left the stored
     * row unchanged.
     */
    @Override
    public long insertIfAbsent(ComicCardEntity entry) {
        return insertOrIgnore(entry);
    }

    /**
     * Coroutine version of deleteAll: the batch delete runs in one transaction, and a failure
     * rolls back every deletion in the list.
     */
    @Override
    public Object deleteAllAsync(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ComicCardDaoImpl.this.database.beginTransaction();
                try {
                    ComicCardDaoImpl.this.deleteAdapter.handleMultiple(list);
                    ComicCardDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ComicCardDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
