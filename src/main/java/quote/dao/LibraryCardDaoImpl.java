/*
 * Reads and writes LibraryCardEntity rows of the LibraryCards table through Room, implementing the
 * PendingDao contract. The constructor builds reusable statement holders: a replace insert, an
 * ignore insert, a full-row update, a uuid-keyed delete, a document-uuid update and two fixed SQL
 * statements. Each write opens a begin/setTransactionSuccessful/endTransaction bracket, so an
 * exception leaves the table unchanged. Reads take a pooled RoomSQLiteQuery, map cursor columns
 * into the 21-argument entity constructor, and close the cursor and release the query in finally.
 * Blocking methods first assert they are not inside a suspending transaction, while the
 * Completable, Single, Flow and suspend variants defer the same work until subscription,
 * collection or coroutine execution.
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

import com.lanvivan.core.data.local.entity.table.LibraryCardUuid;
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity;
import com.lanvivan.core.data.local.entity.table.UuidDocumentPair;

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
 * Holds no mutable state beyond the adapters and shared statements built once in the constructor;
 * these are reused on every call, so one instance serves for as long as its RoomDatabase.
 */
public final class LibraryCardDaoImpl extends PendingDao<LibraryCardEntity> {
    /**
     * Database that every query, statement and transaction here runs against; each adapter below
     * is bound to this same instance.
     */
    private final RoomDatabase database;
    /**
     * Updates only the uuid and document uuid columns of the row matched by uuid; deleteByIds uses
     * it, and its return value is the number of rows this update touched.
     */
    private final EntityDeletionOrUpdateAdapter<UuidDocumentPair> updateDocumentAdapter;
    /**
     * Deletes by uuid alone: only the passed entity's uuid is bound, and every other field of the
     * entity is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<LibraryCardEntity> deleteAdapter;
    /**
     * INSERT OR IGNORE writer: when the new row conflicts with an existing one, the existing row
     * is left untouched and no error is raised.
     */
    private final EntityInsertionAdapter<LibraryCardEntity> insertIgnoreAdapter;
    /**
     * INSERT OR REPLACE writer: a conflicting row is removed and the new values are written in its
     * place, so every column is overwritten, including those the caller left null.
     */
    private final EntityInsertionAdapter<LibraryCardEntity> insertReplaceAdapter;
    /**
     * Fixed DELETE with no parameters, shared across clearAll calls.
     */
    private final SharedSQLiteStatement deleteRemovedStatement;
    /**
     * Single-parameter UPDATE that zeroes the new-episodes flag, shared across deleteCompletable
     * subscriptions.
     */
    private final SharedSQLiteStatement clearNewEpisodesStatement;
    /**
     * Full-row UPDATE keyed by the entity's own uuid.
     */
    private final EntityDeletionOrUpdateAdapter<LibraryCardEntity> updateAdapter;

    /**
     * Only stores the database and builds the adapters; no SQL is executed here, and no adapter
     * refers to another, so their construction order does not matter.
     */
    public LibraryCardDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertReplaceAdapter = new EntityInsertionAdapter<LibraryCardEntity>(__db) {
            @Override
            protected String createQuery() {
                // The 21 columns here line up by position with bind slots 1 to 21 below; adding a
                // column means changing this list, both bind methods, the update adapter and every
                // cursor mapping in this class.
                return "INSERT OR REPLACE INTO `LibraryCards` (`library_card_uuid`,`library_card_document_uuid`,`library_card_state`,`library_card_started_at`,`library_card_accessed_at`,`library_card_finished_at`,`library_card_is_public`,`library_card_is_in_child_library`,`library_card_progress`,`library_card_changes_count`,`library_card_local_status`,`library_card_size_bytes`,`library_card_chapter`,`library_card_fragment`,`library_card_cfi`,`library_card_current_episode_uuid`,`library_card_current_episode_position`,`library_card_has_new_episodes`,`library_card_preview_finished_at`,`library_card_preview_finished_in_cycle`,`library_card_is_uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LibraryCardEntity entity) {
                // Slot 1 is the uuid; uuid, state, local status, chapter and fragment are bound
                // with no null branch, so callers must supply non-null values for them.
                statement.bindString(1, entity.getUuid());
                // Nullable text becomes SQL NULL rather than an empty string, and the readers turn
                // NULL back into a Java null.
                if (entity.getDocumentUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDocumentUuid());
                }
                // State is stored as plain text; clearAll matches the literal 'removed' against
                // this column.
                statement.bindString(3, entity.getState());
                if (entity.getStartedAt() == null) {
                    statement.bindNull(4);
                } else {
                    // Timestamps are stored as the raw long values the entity holds, with no unit
                    // conversion.
                    statement.bindLong(4, entity.getStartedAt().longValue());
                }
                if (entity.getAccessedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getAccessedAt().longValue());
                }
                if (entity.getFinishedAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getFinishedAt().longValue());
                }
                // Nullable Boolean stored as INTEGER: TRUE becomes 1, FALSE 0 and null stays NULL;
                // the readers reverse this with getInt != 0, so any non-zero stored value reads
                // back as TRUE.
                Integer iValueOf = entity.isPublic() == null ? null : Integer.valueOf(entity.isPublic().booleanValue() ? 1 : 0);
                if (iValueOf == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, iValueOf.intValue());
                }
                Integer iValueOf2 = entity.isInChildLibrary() == null ? null : Integer.valueOf(entity.isInChildLibrary().booleanValue() ? 1 : 0);
                if (iValueOf2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, iValueOf2.intValue());
                }
                if (entity.getProgress() == null) {
                    statement.bindNull(9);
                } else {
                    // Progress is an Integer widened to long for binding; null stays NULL.
                    statement.bindLong(9, entity.getProgress().intValue());
                }
                if (entity.getChangesCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getChangesCount().longValue());
                }
                // The getAllEntries and getByIds filters compare this column with 'pending', and
                // clearAll compares it with 'updated'.
                statement.bindString(11, entity.getLocalStatus());
                if (entity.getSizeBytes() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getSizeBytes().longValue());
                }
                // Chapter and fragment are bound as text with no null branch, unlike cfi just
                // below.
                statement.bindString(13, entity.getChapterUuid());
                statement.bindString(14, entity.getFragment());
                // cfi is optional text; null leaves the column NULL.
                if (entity.getCfi() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCfi());
                }
                if (entity.getCurrentEpisodeUuid() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getCurrentEpisodeUuid());
                }
                // Position is unboxed and reboxed, then bound as a long; a null position becomes
                // SQL NULL.
                Integer iValueOf3 = entity.getCurrentEpisodePosition() == null ? null : Integer.valueOf(entity.getCurrentEpisodePosition().intValue());
                if (iValueOf3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, iValueOf3.intValue());
                }
                // Same 1/0/NULL encoding as the other flags; clearNewEpisodesStatement later sets
                // this column to 0 directly without going through the entity.
                Integer iValueOf4 = entity.getHasNewEpisodes() == null ? null : Integer.valueOf(entity.getHasNewEpisodes().booleanValue() ? 1 : 0);
                if (iValueOf4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, iValueOf4.intValue());
                }
                // Preview-finished time is bound with no null branch, unlike the other timestamps,
                // so this column always receives a number.
                statement.bindLong(19, entity.getPreviewFinishedAt());
                if (entity.getPreviewFinishedInCycle() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getPreviewFinishedInCycle());
                }
                // The ternary is written with its branches swapped relative to the other flags but
                // gives the same 1, 0 or NULL.
                Integer iValueOf5 = entity.isUploaded() != null ? Integer.valueOf(entity.isUploaded().booleanValue() ? 1 : 0) : null;
                if (iValueOf5 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, iValueOf5.intValue());
                }
            }
        };
        // Uses the same bindings as the replace adapter; only the conflict clause differs, so the
        // two must change together whenever a column is added or moved.
        this.insertIgnoreAdapter = new EntityInsertionAdapter<LibraryCardEntity>(__db) {
            @Override
            protected String createQuery() {
                // On a conflict SQLite skips this row without error, and the existing row keeps
                // every one of its values.
                return "INSERT OR IGNORE INTO `LibraryCards` (`library_card_uuid`,`library_card_document_uuid`,`library_card_state`,`library_card_started_at`,`library_card_accessed_at`,`library_card_finished_at`,`library_card_is_public`,`library_card_is_in_child_library`,`library_card_progress`,`library_card_changes_count`,`library_card_local_status`,`library_card_size_bytes`,`library_card_chapter`,`library_card_fragment`,`library_card_cfi`,`library_card_current_episode_uuid`,`library_card_current_episode_position`,`library_card_has_new_episodes`,`library_card_preview_finished_at`,`library_card_preview_finished_in_cycle`,`library_card_is_uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LibraryCardEntity entity) {
                // Slot numbers must follow the column order of createQuery above; that order also
                // matches the entity constructor's argument order used by the readers.
                statement.bindString(1, entity.getUuid());
                if (entity.getDocumentUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDocumentUuid());
                }
                statement.bindString(3, entity.getState());
                if (entity.getStartedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getStartedAt().longValue());
                }
                if (entity.getAccessedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getAccessedAt().longValue());
                }
                if (entity.getFinishedAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getFinishedAt().longValue());
                }
                // Public flag uses the same 1/0/NULL encoding as in the replace adapter.
                Integer iValueOf = entity.isPublic() == null ? null : Integer.valueOf(entity.isPublic().booleanValue() ? 1 : 0);
                if (iValueOf == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, iValueOf.intValue());
                }
                Integer iValueOf2 = entity.isInChildLibrary() == null ? null : Integer.valueOf(entity.isInChildLibrary().booleanValue() ? 1 : 0);
                if (iValueOf2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, iValueOf2.intValue());
                }
                if (entity.getProgress() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getProgress().intValue());
                }
                if (entity.getChangesCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getChangesCount().longValue());
                }
                statement.bindString(11, entity.getLocalStatus());
                if (entity.getSizeBytes() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getSizeBytes().longValue());
                }
                statement.bindString(13, entity.getChapterUuid());
                statement.bindString(14, entity.getFragment());
                if (entity.getCfi() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCfi());
                }
                if (entity.getCurrentEpisodeUuid() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getCurrentEpisodeUuid());
                }
                Integer iValueOf3 = entity.getCurrentEpisodePosition() == null ? null : Integer.valueOf(entity.getCurrentEpisodePosition().intValue());
                if (iValueOf3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, iValueOf3.intValue());
                }
                Integer iValueOf4 = entity.getHasNewEpisodes() == null ? null : Integer.valueOf(entity.getHasNewEpisodes().booleanValue() ? 1 : 0);
                if (iValueOf4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, iValueOf4.intValue());
                }
                // When the IGNORE clause skips the row, none of these bound values reach the
                // table.
                statement.bindLong(19, entity.getPreviewFinishedAt());
                if (entity.getPreviewFinishedInCycle() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getPreviewFinishedInCycle());
                }
                Integer iValueOf5 = entity.isUploaded() != null ? Integer.valueOf(entity.isUploaded().booleanValue() ? 1 : 0) : null;
                if (iValueOf5 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, iValueOf5.intValue());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LibraryCardEntity>(__db) {
            @Override
            protected String createQuery() {
                // An entity whose uuid has no row deletes nothing and contributes 0 to the
                // affected count.
                return "DELETE FROM `LibraryCards` WHERE `library_card_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LibraryCardEntity entity) {
                statement.bindString(1, entity.getUuid());
            }
        };
        // Writes every column of the row whose uuid matches; a missing row is not created, so an
        // update for an unknown uuid changes nothing.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LibraryCardEntity>(__db) {
            @Override
            protected String createQuery() {
                // SET writes the uuid column with the same value the WHERE matches, so a row's key
                // cannot change through this adapter; OR ABORT makes a constraint failure throw
                // and undo this statement.
                return "UPDATE OR ABORT `LibraryCards` SET `library_card_uuid` = ?,`library_card_document_uuid` = ?,`library_card_state` = ?,`library_card_started_at` = ?,`library_card_accessed_at` = ?,`library_card_finished_at` = ?,`library_card_is_public` = ?,`library_card_is_in_child_library` = ?,`library_card_progress` = ?,`library_card_changes_count` = ?,`library_card_local_status` = ?,`library_card_size_bytes` = ?,`library_card_chapter` = ?,`library_card_fragment` = ?,`library_card_cfi` = ?,`library_card_current_episode_uuid` = ?,`library_card_current_episode_position` = ?,`library_card_has_new_episodes` = ?,`library_card_preview_finished_at` = ?,`library_card_preview_finished_in_cycle` = ?,`library_card_is_uploaded` = ? WHERE `library_card_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LibraryCardEntity entity) {
                // Slots 1 to 21 repeat the insert adapters' layout; slot 22 feeds the WHERE
                // clause.
                statement.bindString(1, entity.getUuid());
                if (entity.getDocumentUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDocumentUuid());
                }
                statement.bindString(3, entity.getState());
                if (entity.getStartedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getStartedAt().longValue());
                }
                if (entity.getAccessedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getAccessedAt().longValue());
                }
                if (entity.getFinishedAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getFinishedAt().longValue());
                }
                Integer iValueOf = entity.isPublic() == null ? null : Integer.valueOf(entity.isPublic().booleanValue() ? 1 : 0);
                if (iValueOf == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, iValueOf.intValue());
                }
                Integer iValueOf2 = entity.isInChildLibrary() == null ? null : Integer.valueOf(entity.isInChildLibrary().booleanValue() ? 1 : 0);
                if (iValueOf2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, iValueOf2.intValue());
                }
                if (entity.getProgress() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getProgress().intValue());
                }
                if (entity.getChangesCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getChangesCount().longValue());
                }
                // Local status is overwritten too, so an update here can move a row into or out of
                // the 'pending' set read by getAllEntries and getByIds.
                statement.bindString(11, entity.getLocalStatus());
                if (entity.getSizeBytes() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getSizeBytes().longValue());
                }
                statement.bindString(13, entity.getChapterUuid());
                statement.bindString(14, entity.getFragment());
                if (entity.getCfi() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCfi());
                }
                if (entity.getCurrentEpisodeUuid() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getCurrentEpisodeUuid());
                }
                Integer iValueOf3 = entity.getCurrentEpisodePosition() == null ? null : Integer.valueOf(entity.getCurrentEpisodePosition().intValue());
                if (iValueOf3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, iValueOf3.intValue());
                }
                Integer iValueOf4 = entity.getHasNewEpisodes() == null ? null : Integer.valueOf(entity.getHasNewEpisodes().booleanValue() ? 1 : 0);
                if (iValueOf4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, iValueOf4.intValue());
                }
                statement.bindLong(19, entity.getPreviewFinishedAt());
                if (entity.getPreviewFinishedInCycle() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getPreviewFinishedInCycle());
                }
                Integer iValueOf5 = entity.isUploaded() != null ? Integer.valueOf(entity.isUploaded().booleanValue() ? 1 : 0) : null;
                if (iValueOf5 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, iValueOf5.intValue());
                }
                // Bound from the same getUuid as slot 1, so the statement targets the row carrying
                // the entity's own uuid.
                statement.bindString(22, entity.getUuid());
            }
        };
        this.updateDocumentAdapter = new EntityDeletionOrUpdateAdapter<UuidDocumentPair>(__db) {
            @Override
            protected String createQuery() {
                // Only these two columns change; state, progress, status and all other columns of
                // the matched row keep their values.
                return "UPDATE OR ABORT `LibraryCards` SET `library_card_uuid` = ?,`library_card_document_uuid` = ? WHERE `library_card_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UuidDocumentPair entity) {
                // Slots 1 and 3 both take the pair's uuid; for a pair with uuid a and document d
                // the row with uuid a gets document d and keeps uuid a.
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getDocumentUuid());
                statement.bindString(3, entity.getUuid());
            }
        };
        // The SQL holds only literals, so nothing is bound; acquire hands back a compiled
        // statement reused across clearAll calls.
        this.deleteRemovedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both conditions must hold: a 'removed' row whose local status is still 'pending'
                // survives, as does any row whose state is not 'removed'.
                return "DELETE FROM LibraryCards WHERE library_card_state = 'removed' AND library_card_local_status = 'updated'";
            }
        };
        this.clearNewEpisodesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Touches only the flag column; the row itself and all its other columns stay.
                return "UPDATE LibraryCards SET library_card_has_new_episodes = 0 WHERE library_card_uuid = ?";
            }
        };
    }

    /**
     * Returns the shared immutable list from Collections; any attempt to add to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Delegates to upsertAndReturnId, so a row with the same uuid is replaced instead of raising a
     * conflict error; returns the row id of the written row.
     */
    @Override // quote.dao.PendingDao
    public long insert(LibraryCardEntity entity) {
        return upsertAndReturnId(entity);
    }

    /**
     * All rows are written in one transaction: if any element fails, none of the earlier elements
     * are kept. An empty list writes nothing and returns an empty list.
     */
    @Override // quote.dao.PendingDao
    public List<Long> insertOrReplaceAll(final List<? extends LibraryCardEntity> list) {
        // Throws when called from inside a suspending Room transaction, where this blocking
        // transaction could not take part.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns one row id per element, in the same order as the input list.
            List<Long> lInsertAndReturnIdsList = this.insertReplaceAdapter.insertAndReturnIdsList(list);
            // Reached only if every insert succeeded; endTransaction then commits, otherwise it
            // rolls everything back.
            this.database.setTransactionSuccessful();
            return lInsertAndReturnIdsList;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes by each entity's uuid within one transaction; entities with no matching row are
     * skipped without error.
     */
    @Override // quote.dao.PendingDao
    public void deleteAll(List<? extends LibraryCardEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the delete once per element, binding each uuid in turn.
            this.deleteAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The IN list is sized to the input: three uuids give IN (?,?,?). An empty list gives IN (),
     * which SQLite accepts and which deletes nothing.
     */
    @Override // quote.dao.PendingDao
    public void deleteByUuids(final List<String> list) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder sbNewStringBuilder = StringUtil.newStringBuilder();
        sbNewStringBuilder.append("DELETE FROM LibraryCards WHERE library_card_uuid IN (");
        StringUtil.appendPlaceholders(sbNewStringBuilder, list.size());
        sbNewStringBuilder.append(")");
        // Compiled on each call because the placeholder count varies; this statement is not
        // pooled.
        SupportSQLiteStatement statementCompileStatement = this.database.compileStatement(sbNewStringBuilder.toString());
        int i = 1;
        // Binding starts at index 1, the first SQLite parameter.
        for (String uuid : list) {
            statementCompileStatement.bindString(i, uuid);
            i++;
        }
        // The statement is bound before the transaction opens; only its execution runs inside it.
        this.database.beginTransaction();
        try {
            // The number of deleted rows is returned by this call but discarded, since the method
            // returns nothing.
            statementCompileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns a cold Completable: nothing is written until it is subscribed, each subscription
     * tries the insert again, and an existing row with the same uuid stays unchanged.
     */
    @Override // quote.dao.PendingDao
    public Completable saveIfAbsent(LibraryCardEntity entity) {
        return insertIgnoreCompletableEntity(entity);
    }

    /**
     * Returns only rows whose local status is 'pending'; with no such rows the result is an empty
     * ArrayList, never null.
     */
    @Override // quote.dao.PendingDao
    public List<LibraryCardEntity> getAllEntries() {
        // Zero arguments, because the status filter is a literal in the SQL.
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM LibraryCards WHERE library_card_local_status = 'pending'", 0);
        this.database.assertNotSuspendingTransaction();
        // The false flag asks for no transaction around the read, and null gives no cancellation
        // signal; the cursor is closed in finally.
        Cursor cursorQuery = DBUtil.query(this.database, roomSqlQueryAcquire, false, null);
        try {
            // Columns are found by name, so the order in which SELECT * returns them does not
            // matter; a column missing from the table makes this call throw.
            int iColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_uuid");
            int iColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_document_uuid");
            int iColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_state");
            int iColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_started_at");
            int iColumnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_accessed_at");
            int iColumnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_finished_at");
            int iColumnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_public");
            int iColumnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_in_child_library");
            int iColumnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_progress");
            int iColumnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_changes_count");
            int iColumnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_local_status");
            int iColumnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_size_bytes");
            int iColumnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_chapter");
            int iColumnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_fragment");
            int iColumnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_cfi");
            int iColumnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_current_episode_uuid");
            int iColumnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_current_episode_position");
            int iColumnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_has_new_episodes");
            int iColumnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_preview_finished_at");
            int iColumnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_preview_finished_in_cycle");
            int iColumnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_uploaded");
            // getCount sizes the list to the row count up front, so it does not grow while
            // filling.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Nullable columns are checked with isNull and become Java null; uuid, state,
                // local status, chapter, fragment and preview-finished time are read directly.
                arrayList.add(new LibraryCardEntity(cursorQuery.getString(iColumnIndexOrThrow), cursorQuery.isNull(iColumnIndexOrThrow2) ? null : cursorQuery.getString(iColumnIndexOrThrow2), cursorQuery.getString(iColumnIndexOrThrow3), cursorQuery.isNull(iColumnIndexOrThrow4) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow4)), cursorQuery.isNull(iColumnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow5)), cursorQuery.isNull(iColumnIndexOrThrow6) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow6)), cursorQuery.isNull(iColumnIndexOrThrow7) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow7) != 0), cursorQuery.isNull(iColumnIndexOrThrow8) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow8) != 0), cursorQuery.isNull(iColumnIndexOrThrow9) ? null : Integer.valueOf(cursorQuery.getInt(iColumnIndexOrThrow9)), cursorQuery.isNull(iColumnIndexOrThrow10) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow10)), cursorQuery.getString(iColumnIndexOrThrow11), cursorQuery.isNull(iColumnIndexOrThrow12) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow12)), cursorQuery.getString(iColumnIndexOrThrow13), cursorQuery.getString(iColumnIndexOrThrow14), cursorQuery.isNull(iColumnIndexOrThrow15) ? null : cursorQuery.getString(iColumnIndexOrThrow15), cursorQuery.isNull(iColumnIndexOrThrow16) ? null : cursorQuery.getString(iColumnIndexOrThrow16), cursorQuery.isNull(iColumnIndexOrThrow17) ? null : Integer.valueOf(cursorQuery.getInt(iColumnIndexOrThrow17)), cursorQuery.isNull(iColumnIndexOrThrow18) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow18) != 0), cursorQuery.getLong(iColumnIndexOrThrow19), cursorQuery.isNull(iColumnIndexOrThrow20) ? null : cursorQuery.getString(iColumnIndexOrThrow20), cursorQuery.isNull(iColumnIndexOrThrow21) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow21) != 0)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query goes back to Room's pool; the query object
            // must not be used after release.
            cursorQuery.close();
            roomSqlQueryAcquire.release();
        }
    }

    /**
     * Removes only rows that are in state 'removed' and have local status 'updated'; every other
     * row remains. The shared statement runs inside a transaction and is handed back in the outer
     * finally even if the transaction throws.
     */
    @Override // quote.dao.PendingDao
    public void clearAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statementAcquire = this.deleteRemovedStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                // The count of deleted rows is discarded.
                statementAcquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Released after endTransaction, so the statement goes back to its holder only once it
            // has finished executing.
            this.deleteRemovedStatement.release(statementAcquire);
        }
    }

    /**
     * Returns the largest changes count across all rows of the table, with no filter on state or
     * local status.
     */
    @Override // quote.dao.PendingDao
    public long getLastTimestamp() {
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT max(library_card_changes_count) FROM LibraryCards", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSqlQueryAcquire, false, null);
        try {
            // The 0L fallback covers a cursor with no row; max() over an empty table still returns
            // one row, holding NULL.
            return cursorQuery.moveToFirst() ? cursorQuery.getLong(0) : 0L;
        } finally {
            cursorQuery.close();
            roomSqlQueryAcquire.release();
        }
    }

    /**
     * Returns the row with this uuid, or null when none exists.
     */
    @Override // quote.dao.PendingDao
    public LibraryCardEntity getByUuid(String uuid) {
        // The argument count of 1 matches the single placeholder bound on the next line.
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM LibraryCards WHERE library_card_uuid = ?", 1);
        roomSqlQueryAcquire.bindString(1, uuid);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSqlQueryAcquire, false, null);
        try {
            int iColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_uuid");
            int iColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_document_uuid");
            int iColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_state");
            int iColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_started_at");
            int iColumnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_accessed_at");
            int iColumnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_finished_at");
            int iColumnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_public");
            int iColumnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_in_child_library");
            int iColumnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_progress");
            int iColumnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_changes_count");
            int iColumnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_local_status");
            int iColumnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_size_bytes");
            int iColumnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_chapter");
            int iColumnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_fragment");
            int iColumnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_cfi");
            int iColumnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_current_episode_uuid");
            int iColumnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_current_episode_position");
            int iColumnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_has_new_episodes");
            int iColumnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_preview_finished_at");
            int iColumnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_preview_finished_in_cycle");
            int iColumnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_uploaded");
            LibraryCardEntity libraryCardEntity = null;
            // Only the first row is read; any further rows are ignored.
            if (cursorQuery.moveToFirst()) {
                libraryCardEntity = new LibraryCardEntity(cursorQuery.getString(iColumnIndexOrThrow), cursorQuery.isNull(iColumnIndexOrThrow2) ? null : cursorQuery.getString(iColumnIndexOrThrow2), cursorQuery.getString(iColumnIndexOrThrow3), cursorQuery.isNull(iColumnIndexOrThrow4) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow4)), cursorQuery.isNull(iColumnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow5)), cursorQuery.isNull(iColumnIndexOrThrow6) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow6)), cursorQuery.isNull(iColumnIndexOrThrow7) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow7) != 0), cursorQuery.isNull(iColumnIndexOrThrow8) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow8) != 0), cursorQuery.isNull(iColumnIndexOrThrow9) ? null : Integer.valueOf(cursorQuery.getInt(iColumnIndexOrThrow9)), cursorQuery.isNull(iColumnIndexOrThrow10) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow10)), cursorQuery.getString(iColumnIndexOrThrow11), cursorQuery.isNull(iColumnIndexOrThrow12) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow12)), cursorQuery.getString(iColumnIndexOrThrow13), cursorQuery.getString(iColumnIndexOrThrow14), cursorQuery.isNull(iColumnIndexOrThrow15) ? null : cursorQuery.getString(iColumnIndexOrThrow15), cursorQuery.isNull(iColumnIndexOrThrow16) ? null : cursorQuery.getString(iColumnIndexOrThrow16), cursorQuery.isNull(iColumnIndexOrThrow17) ? null : Integer.valueOf(cursorQuery.getInt(iColumnIndexOrThrow17)), cursorQuery.isNull(iColumnIndexOrThrow18) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow18) != 0), cursorQuery.getLong(iColumnIndexOrThrow19), cursorQuery.isNull(iColumnIndexOrThrow20) ? null : cursorQuery.getString(iColumnIndexOrThrow20), cursorQuery.isNull(iColumnIndexOrThrow21) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow21) != 0));
            }
            return libraryCardEntity;
        } finally {
            cursorQuery.close();
            roomSqlQueryAcquire.release();
        }
    }

    /**
     * Lists cards that have neither a current episode nor a document uuid, together with the
     * matching book's uuid and source type. The LEFT JOIN keeps cards without a Books row, with
     * null book fields, and a card matched by several Books rows appears once per match.
     */
    @Override // quote.dao.PendingDao
    public List<LibraryCardUuid> getAllIds() {
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("\n        SELECT \n            library_card_uuid, library_card_local_status, library_card_state, book_uuid, book_source_type\n        FROM \n            LibraryCards\n        LEFT JOIN \n            Books ON book_card_uuid = library_card_uuid\n        WHERE \n            library_card_current_episode_uuid IS NULL AND library_card_document_uuid IS NULL\n        ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSqlQueryAcquire, false, null);
        try {
            // Columns are read by position 0 to 4 in SELECT order, so reordering the SELECT list
            // changes which field receives which value.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // The state (column 2) is passed before the local status (column 1)
                arrayList.add(new LibraryCardUuid(cursorQuery.getString(0), cursorQuery.isNull(2) ? null : cursorQuery.getString(2), cursorQuery.isNull(1) ? null : cursorQuery.getString(1), cursorQuery.isNull(3) ? null : cursorQuery.getString(3), cursorQuery.isNull(4) ? null : cursorQuery.getString(4)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSqlQueryAcquire.release();
        }
    }

    /**
     * Counts the same cards getAllIds filters on, but without the join, so it can be smaller than
     * that list's size when a card matches several Books rows.
     */
    @Override // quote.dao.PendingDao
    public int count() {
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("\n        SELECT \n            COUNT(library_card_uuid) \n        FROM \n            LibraryCards\n        WHERE \n            library_card_current_episode_uuid IS NULL AND library_card_document_uuid IS NULL\n        ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSqlQueryAcquire, false, null);
        try {
            // COUNT yields a row even on an empty table, holding 0, so both paths give 0 there.
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomSqlQueryAcquire.release();
        }
    }

    /**
     * Returns the changes count stored for this uuid, or 0 when no row has it.
     */
    @Override // quote.dao.PendingDao
    public long getChangesCountByUuid(String uuid) {
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT library_card_changes_count FROM LibraryCards WHERE library_card_uuid = ?", 1);
        roomSqlQueryAcquire.bindString(1, uuid);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSqlQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getLong(0) : 0L;
        } finally {
            cursorQuery.close();
            roomSqlQueryAcquire.release();
        }
    }

    /**
     * Like getAllEntries but limited to the given uuids; uuids whose row is missing or not
     * 'pending' are simply absent, and the order of results is not tied to the input order.
     */
    @Override // quote.dao.PendingDao
    public List<LibraryCardEntity> getByIds(List<String> list) {
        StringBuilder sbNewStringBuilder = StringUtil.newStringBuilder();
        sbNewStringBuilder.append("SELECT * FROM LibraryCards WHERE library_card_uuid in (");
        int size = list.size();
        // Two uuids produce in (?,?) followed by the pending filter; an empty list produces in (),
        // which matches no rows.
        StringUtil.appendPlaceholders(sbNewStringBuilder, size);
        sbNewStringBuilder.append(") AND library_card_local_status = 'pending'");
        // size + 0 because the pending filter is a literal and adds no parameters.
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire(sbNewStringBuilder.toString(), size + 0);
        int i = 1;
        for (String str : list) {
            roomSqlQueryAcquire.bindString(i, str);
            i++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSqlQueryAcquire, false, null);
        try {
            int iColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_uuid");
            int iColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_document_uuid");
            int iColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_state");
            int iColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_started_at");
            int iColumnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_accessed_at");
            int iColumnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_finished_at");
            int iColumnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_public");
            int iColumnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_in_child_library");
            int iColumnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_progress");
            int iColumnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_changes_count");
            int iColumnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_local_status");
            int iColumnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_size_bytes");
            int iColumnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_chapter");
            int iColumnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_fragment");
            int iColumnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_cfi");
            int iColumnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_current_episode_uuid");
            int iColumnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_current_episode_position");
            int iColumnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_has_new_episodes");
            int iColumnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_preview_finished_at");
            int iColumnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_preview_finished_in_cycle");
            int iColumnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_uploaded");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                arrayList.add(new LibraryCardEntity(cursorQuery.getString(iColumnIndexOrThrow), cursorQuery.isNull(iColumnIndexOrThrow2) ? null : cursorQuery.getString(iColumnIndexOrThrow2), cursorQuery.getString(iColumnIndexOrThrow3), cursorQuery.isNull(iColumnIndexOrThrow4) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow4)), cursorQuery.isNull(iColumnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow5)), cursorQuery.isNull(iColumnIndexOrThrow6) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow6)), cursorQuery.isNull(iColumnIndexOrThrow7) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow7) != 0), cursorQuery.isNull(iColumnIndexOrThrow8) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow8) != 0), cursorQuery.isNull(iColumnIndexOrThrow9) ? null : Integer.valueOf(cursorQuery.getInt(iColumnIndexOrThrow9)), cursorQuery.isNull(iColumnIndexOrThrow10) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow10)), cursorQuery.getString(iColumnIndexOrThrow11), cursorQuery.isNull(iColumnIndexOrThrow12) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow12)), cursorQuery.getString(iColumnIndexOrThrow13), cursorQuery.getString(iColumnIndexOrThrow14), cursorQuery.isNull(iColumnIndexOrThrow15) ? null : cursorQuery.getString(iColumnIndexOrThrow15), cursorQuery.isNull(iColumnIndexOrThrow16) ? null : cursorQuery.getString(iColumnIndexOrThrow16), cursorQuery.isNull(iColumnIndexOrThrow17) ? null : Integer.valueOf(cursorQuery.getInt(iColumnIndexOrThrow17)), cursorQuery.isNull(iColumnIndexOrThrow18) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow18) != 0), cursorQuery.getLong(iColumnIndexOrThrow19), cursorQuery.isNull(iColumnIndexOrThrow20) ? null : cursorQuery.getString(iColumnIndexOrThrow20), cursorQuery.isNull(iColumnIndexOrThrow21) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow21) != 0)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSqlQueryAcquire.release();
        }
    }

    /**
     * Removes no rows: for each pair it rewrites the matching row's document uuid inside one
     * transaction and returns the number of updated rows summed over all pairs. A pair with an
     * unknown uuid adds 0, and a failing update rolls back every pair in the call.
     */
    @Override // quote.dao.PendingDao
    public int deleteByIds(List<UuidDocumentPair> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Adding 0 leaves the adapter's count unchanged.
            int iHandleMultiple = this.updateDocumentAdapter.handleMultiple(list) + 0;
            this.database.setTransactionSuccessful();
            return iHandleMultiple;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The argument is a book uuid matched against book_uuid, not a card uuid. The Flow emits the
     * card linked to that book through book_card_uuid, or null when none exists, and emits again
     * whenever Books or LibraryCards change.
     */
    @Override // quote.dao.PendingDao
    public Flow<LibraryCardEntity> observeById(String id) {
        // Bound once here; the same query object is re-run on every change notification, so it
        // cannot be released after a single run.
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("\n        SELECT\n            LibraryCards.*\n        FROM \n            Books\n        JOIN \n            LibraryCards ON book_card_uuid = library_card_uuid\n        WHERE \n          book_uuid = ?\n    ", 1);
        roomSqlQueryAcquire.bindString(1, id);
        // The false flag runs the read outside a transaction; the table names tell Room which
        // tables' changes trigger a new query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Books", "LibraryCards"}, new Callable<LibraryCardEntity>() {
            @Override
            protected void finalize() {
                // Releases the pooled query only when the Callable is garbage-collected, since the
                // Flow may run the query again at any time until then.
                roomSqlQueryAcquire.release();
            }

            @Override // java.util.concurrent.Callable
            public LibraryCardEntity call() throws Exception {
                LibraryCardEntity libraryCardEntity;
                Cursor cursorQuery = DBUtil.query(LibraryCardDaoImpl.this.database, roomSqlQueryAcquire, false, null);
                try {
                    int iColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_uuid");
                    int iColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_document_uuid");
                    int iColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_state");
                    int iColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_started_at");
                    int iColumnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_accessed_at");
                    int iColumnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_finished_at");
                    int iColumnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_public");
                    int iColumnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_in_child_library");
                    int iColumnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_progress");
                    int iColumnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_changes_count");
                    int iColumnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_local_status");
                    int iColumnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_size_bytes");
                    int iColumnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_chapter");
                    int iColumnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_fragment");
                    int iColumnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_cfi");
                    int iColumnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_current_episode_uuid");
                    int iColumnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_current_episode_position");
                    int iColumnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_has_new_episodes");
                    int iColumnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_preview_finished_at");
                    int iColumnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_preview_finished_in_cycle");
                    int iColumnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "library_card_is_uploaded");
                    // When the book uuid matches several Books rows, only the first joined card is
                    // emitted.
                    if (cursorQuery.moveToFirst()) {
                        libraryCardEntity = new LibraryCardEntity(cursorQuery.getString(iColumnIndexOrThrow), cursorQuery.isNull(iColumnIndexOrThrow2) ? null : cursorQuery.getString(iColumnIndexOrThrow2), cursorQuery.getString(iColumnIndexOrThrow3), cursorQuery.isNull(iColumnIndexOrThrow4) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow4)), cursorQuery.isNull(iColumnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow5)), cursorQuery.isNull(iColumnIndexOrThrow6) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow6)), cursorQuery.isNull(iColumnIndexOrThrow7) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow7) != 0), cursorQuery.isNull(iColumnIndexOrThrow8) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow8) != 0), cursorQuery.isNull(iColumnIndexOrThrow9) ? null : Integer.valueOf(cursorQuery.getInt(iColumnIndexOrThrow9)), cursorQuery.isNull(iColumnIndexOrThrow10) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow10)), cursorQuery.getString(iColumnIndexOrThrow11), cursorQuery.isNull(iColumnIndexOrThrow12) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOrThrow12)), cursorQuery.getString(iColumnIndexOrThrow13), cursorQuery.getString(iColumnIndexOrThrow14), cursorQuery.isNull(iColumnIndexOrThrow15) ? null : cursorQuery.getString(iColumnIndexOrThrow15), cursorQuery.isNull(iColumnIndexOrThrow16) ? null : cursorQuery.getString(iColumnIndexOrThrow16), cursorQuery.isNull(iColumnIndexOrThrow17) ? null : Integer.valueOf(cursorQuery.getInt(iColumnIndexOrThrow17)), cursorQuery.isNull(iColumnIndexOrThrow18) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow18) != 0), cursorQuery.getLong(iColumnIndexOrThrow19), cursorQuery.isNull(iColumnIndexOrThrow20) ? null : cursorQuery.getString(iColumnIndexOrThrow20), cursorQuery.isNull(iColumnIndexOrThrow21) ? null : Boolean.valueOf(cursorQuery.getInt(iColumnIndexOrThrow21) != 0));
                    } else {
                        libraryCardEntity = null;
                    }
                    // A null result is emitted too, so collectors see when the linked card no
                    // longer exists.
                    return libraryCardEntity;
                } finally {
                    cursorQuery.close();
                }
            }
        });
    }

    /**
     * Removes no row: it sets library_card_has_new_episodes to 0 for the card with this uuid, and
     * an unknown uuid changes nothing. Nothing runs until subscription, and each subscription runs
     * the update again.
     */
    @Override // quote.dao.PendingDao
    public Completable deleteCompletable(final String id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                // Acquired inside call, so the shared statement is held only while this
                // subscription runs.
                SupportSQLiteStatement supportSQLiteStatementAcquire = LibraryCardDaoImpl.this.clearNewEpisodesStatement.acquire();
                // Parameter 1 is the card uuid placeholder of the UPDATE.
                supportSQLiteStatementAcquire.bindString(1, id);
                try {
                    LibraryCardDaoImpl.this.database.beginTransaction();
                    try {
                        supportSQLiteStatementAcquire.executeUpdateDelete();
                        LibraryCardDaoImpl.this.database.setTransactionSuccessful();
                        return null;
                    } finally {
                        LibraryCardDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    // Handed back to its holder after the transaction ends, whether the update
                    // succeeded or failed.
                    LibraryCardDaoImpl.this.clearNewEpisodesStatement.release(supportSQLiteStatementAcquire);
                }
            }
        });
    }

    /**
     * Deletes the row with obj's uuid in its own transaction; the other fields of obj play no
     * part.
     */
    @Override // quote.dao.PendingDao
    public void delete(LibraryCardEntity obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Cold Completable around a replace insert: subscribing writes the whole entity and overwrites
     * any row with the same uuid; an error from the insert reaches the subscriber as onError.
     */
    @Override // quote.dao.PendingDao
    public Completable save(final LibraryCardEntity entity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                // No assertNotSuspendingTransaction check runs on this path, unlike the blocking
                // methods.
                LibraryCardDaoImpl.this.database.beginTransaction();
                try {
                    // The row id is not exposed; the Completable only signals completion.
                    LibraryCardDaoImpl.this.insertReplaceAdapter.insert(entity);
                    LibraryCardDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    LibraryCardDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Replace insert that returns the row id; insert delegates here, so the two behave the same.
     */
    public long upsertAndReturnId(LibraryCardEntity obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long j = this.insertReplaceAdapter.insertAndReturnId(obj);
            this.database.setTransactionSuccessful();
            return j;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts only when no row conflicts; returns the new row id, or -1 when the row was skipped,
     * which lets callers tell whether anything was written.
     */
    @Override // quote.dao.PendingDao
    public long insertIfAbsent(LibraryCardEntity obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long j = this.insertIgnoreAdapter.insertAndReturnId(obj);
            this.database.setTransactionSuccessful();
            return j;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Single version of insertOrReplaceAll: the list reference is captured now but read only on
     * subscription, so the elements it holds at that moment are what gets stored.
     */
    @Override // quote.dao.PendingDao
    public Single<List<Long>> insertOrReplaceAllSingle(final List<? extends LibraryCardEntity> list) {
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override // java.util.concurrent.Callable
            public List<Long> call() throws Exception {
                LibraryCardDaoImpl.this.database.beginTransaction();
                try {
                    // Same adapter call as insertOrReplaceAll, so the Single emits the row ids in
                    // list order.
                    List<Long> lInsertAndReturnIdsList = LibraryCardDaoImpl.this.insertReplaceAdapter.insertAndReturnIdsList(list);
                    LibraryCardDaoImpl.this.database.setTransactionSuccessful();
                    return lInsertAndReturnIdsList;
                } finally {
                    LibraryCardDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Backs saveIfAbsent; the Completable completes normally whether the row was inserted or
     * skipped, because insert reports nothing to check.
     */
    public Completable insertIgnoreCompletableEntity(final LibraryCardEntity entity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                LibraryCardDaoImpl.this.database.beginTransaction();
                try {
                    LibraryCardDaoImpl.this.insertIgnoreAdapter.insert(entity);
                    LibraryCardDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    LibraryCardDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Suspend-style entry point: the true flag makes CoroutinesRoom.execute run the callable in a
     * transaction context off the caller's thread and resume $completion with the row id. The
     * begin/end pair inside nests within that transaction.
     */
    @Override // quote.dao.PendingDao
    public Object insertAsync(final LibraryCardEntity entity, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                LibraryCardDaoImpl.this.database.beginTransaction();
                try {
                    // Replace conflict strategy, so this matches insert rather than
                    // insertIfAbsent.
                    final Long _result = LibraryCardDaoImpl.this.insertReplaceAdapter.insertAndReturnId(entity);
                    LibraryCardDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    LibraryCardDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Suspending counterpart of insertIfAbsent: completes with the new row id, or -1 when a
     * conflicting row already existed.
     */
    @Override // quote.dao.PendingDao
    public Object insertIfAbsentAsync(final LibraryCardEntity entity, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                LibraryCardDaoImpl.this.database.beginTransaction();
                try {
                    final Long _result = LibraryCardDaoImpl.this.insertIgnoreAdapter.insertAndReturnId(entity);
                    LibraryCardDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    LibraryCardDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Suspending counterpart of deleteAll: completes with Unit once each entity's uuid has been
     * deleted, or fails and rolls back every deletion in the call.
     */
    @Override // quote.dao.PendingDao
    public Object deleteAllAsync(final List<? extends LibraryCardEntity> list, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                LibraryCardDaoImpl.this.database.beginTransaction();
                try {
                    // Per-element delete keyed on uuid; the total of affected rows is not
                    // returned.
                    LibraryCardDaoImpl.this.deleteAdapter.handleMultiple(list);
                    LibraryCardDaoImpl.this.database.setTransactionSuccessful();
                    // Unit.INSTANCE is the value a Kotlin caller receives from a suspend function
                    // declared to return nothing.
                    return Unit.INSTANCE;
                } finally {
                    LibraryCardDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }
}
