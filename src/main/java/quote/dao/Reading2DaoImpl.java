/*
 * Persists reading records in the Readings2 table through Room. The constructor builds four
 * statement adapters around one RoomDatabase, and each write method wraps an adapter call in
 * beginTransaction, setTransactionSuccessful and endTransaction, so an exception skips the success
 * mark and the work rolls back. Each write comes in blocking, RxJava and coroutine forms. The
 * Object-typed overrides at the end cast to Reading2Entity and delegate to the typed methods:
 * insert, save and insertAsync use replace semantics, and the IfAbsent variants use ignore
 * semantics. The two reads, findRecent and countAll, run through CoroutinesRoom with a
 * cancellation signal and release their pooled query in a finally block.
 */
package quote.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvivan.core.data.local.entity.table.Reading2Entity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class Reading2DaoImpl extends ListeningQueryBase {
    /**
     * Shared by every adapter and method; all transactions and queries go through this one
     * database handle.
     */
    private final RoomDatabase database;

    /**
     * Adapter for INSERT OR REPLACE: when the new row clashes with a unique constraint, SQLite
     * deletes the clashing row and then inserts, so a save behaves as an upsert.
     */
    private final EntityInsertionAdapter insertReplaceAdapter;

    /**
     * Adapter for INSERT OR IGNORE: a row that clashes with a unique constraint is skipped, and
     * insertAndReturnId then reports -1 instead of a row id.
     */
    private final EntityInsertionAdapter insertIgnoreAdapter;

    /**
     * Deletes by reading2_uuid alone; the other fields of the passed entity play no part in which
     * row is removed.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Full-row update keyed on reading2_uuid; OR ABORT makes a constraint clash fail the statement
     * instead of replacing or skipping rows.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Builds each adapter once; an adapter holds its SQL and its binding, and Room prepares the
     * statement from createQuery when the adapter is used.
     */
    public Reading2DaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertReplaceAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Readings2` (`reading2_uuid`,`reading2_is_episode`,`reading2_book_uuid`,`reading2_document_uuid`,`reading2_cfi_start`,`reading2_cfi_end`,`reading2_is_synthesis`,`reading2_timestamp`,`reading2_device_id`,`reading2_time_zone`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
            // Binds parameters 1 to 10 in the order of the column list. Java booleans become 1 or
            // 0 because SQLite has no boolean type, so isSynthesis true binds 1L.
            protected void bind(SupportSQLiteStatement statement, Reading2Entity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindLong(2, entity.getBookIsSerialEpisode() ? 1L : 0L);
                statement.bindString(3, entity.getBookUuid());
                statement.bindString(4, entity.getDocumentUuid());
                statement.bindString(5, entity.getCfiStart());
                statement.bindString(6, entity.getCfiEnd());
                statement.bindLong(7, entity.isSynthesis() ? 1L : 0L);
                // Timestamp is a boxed Long, so a null must be bound as SQL NULL explicitly;
                // unboxing it for bindLong would throw NullPointerException.
                if (entity.getTimestamp() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getTimestamp());
                }
                // Device id is optional: a null is stored as NULL in the column rather than as
                // text.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDeviceId());
                }
                statement.bindString(10, entity.getTimeZone());
            }
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (Reading2Entity) entity);
            }
        };
        // Same columns and binding order as the replace adapter; only the conflict clause differs,
        // so a column change has to be made in both.
        this.insertIgnoreAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `Readings2` (`reading2_uuid`,`reading2_is_episode`,`reading2_book_uuid`,`reading2_document_uuid`,`reading2_cfi_start`,`reading2_cfi_end`,`reading2_is_synthesis`,`reading2_timestamp`,`reading2_device_id`,`reading2_time_zone`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
            protected void bind(SupportSQLiteStatement statement, Reading2Entity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindLong(2, entity.getBookIsSerialEpisode() ? 1L : 0L);
                statement.bindString(3, entity.getBookUuid());
                statement.bindString(4, entity.getDocumentUuid());
                statement.bindString(5, entity.getCfiStart());
                statement.bindString(6, entity.getCfiEnd());
                statement.bindLong(7, entity.isSynthesis() ? 1L : 0L);
                if (entity.getTimestamp() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getTimestamp());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDeviceId());
                }
                statement.bindString(10, entity.getTimeZone());
            }
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (Reading2Entity) entity);
            }
        };
        // Only the uuid is bound, so deleting a copy of an entity whose other fields are out of
        // date still removes the stored row.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Readings2` WHERE `reading2_uuid` = ?";
            }
            protected void bind(SupportSQLiteStatement statement, Reading2Entity entity) {
                statement.bindString(1, entity.getUuid());
            }
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (Reading2Entity) entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `Readings2` SET `reading2_uuid` = ?,`reading2_is_episode` = ?,`reading2_book_uuid` = ?,`reading2_document_uuid` = ?,`reading2_cfi_start` = ?,`reading2_cfi_end` = ?,`reading2_is_synthesis` = ?,`reading2_timestamp` = ?,`reading2_device_id` = ?,`reading2_time_zone` = ? WHERE `reading2_uuid` = ?";
            }
            // Parameters 1 to 10 carry the new values and parameter 11 fills the WHERE clause.
            // Both 1 and 11 come from getUuid, so the row is found by the uuid it already has, and
            // that key is rewritten with the same value.
            protected void bind(SupportSQLiteStatement statement, Reading2Entity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindLong(2, entity.getBookIsSerialEpisode() ? 1L : 0L);
                statement.bindString(3, entity.getBookUuid());
                statement.bindString(4, entity.getDocumentUuid());
                statement.bindString(5, entity.getCfiStart());
                statement.bindString(6, entity.getCfiEnd());
                statement.bindLong(7, entity.isSynthesis() ? 1L : 0L);
                if (entity.getTimestamp() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getTimestamp());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDeviceId());
                }
                statement.bindString(10, entity.getTimeZone());
                statement.bindString(11, entity.getUuid());
            }
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (Reading2Entity) entity);
            }
        };
    }

    /**
     * Reports no type converters: every column maps straight to a string, a long, or a boolean
     * stored as an integer.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Inserts all entities in one transaction, so either every row lands or none does. The
     * returned list holds the row id of each entity in input order, and an empty input yields an
     * empty list.
     */
    @Override
    public List insertOrReplaceAll(List entities) {
        // Room check that fails fast if this blocking call is made from a coroutine context
        // inherited from a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List list = this.insertReplaceAdapter.insertAndReturnIdsList(entities);
            // Marking success before endTransaction is what commits; if insertion throws, this
            // line is skipped and endTransaction rolls the whole batch back.
            this.database.setTransactionSuccessful();
            return list;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each entity by uuid within one transaction. Entities with no matching row are passed
     * over without error, and the affected-row count from handleMultiple is discarded.
     */
    @Override
    public void deleteAll(List entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Blocking single-row upsert; returns the row id of the written row.
     */
    public long insertReplaceAndReturnId(Reading2Entity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long _result = this.insertReplaceAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns -1 when the row was skipped because of a conflict, so callers can tell whether
     * anything was written. For example, two calls with the same entity whose key is unique give a
     * row id first and -1 second.
     */
    public long insertIgnoreAndReturnId(Reading2Entity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long _result = this.insertIgnoreAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the row whose reading2_uuid matches; a missing row is not an error.
     */
    public void delete(Reading2Entity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Nothing runs until the Completable is subscribed. No scheduler is applied here, so the
     * upsert runs on the subscribing thread, and each subscription repeats it.
     */
    public Completable saveCompletable(final Reading2Entity entity) {
        return Completable.fromCallable(new Callable() {
            @Override
            public Void call() {
                Reading2DaoImpl.this.database.beginTransaction();
                try {
                    Reading2DaoImpl.this.insertReplaceAdapter.insert(entity);
                    Reading2DaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    Reading2DaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Lazy insert-if-absent; the Completable completes normally whether the row was written or
     * ignored, since insert() reports no outcome.
     */
    public Completable insertIgnoreCompletable(final Reading2Entity entity) {
        return Completable.fromCallable(new Callable() {
            @Override
            public Void call() {
                Reading2DaoImpl.this.database.beginTransaction();
                try {
                    Reading2DaoImpl.this.insertIgnoreAdapter.insert(entity);
                    Reading2DaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    Reading2DaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Coroutine form of the upsert. Passing true makes CoroutinesRoom run the callable on Room's
     * transaction executor. The Object return is either the result or the coroutine suspension
     * marker.
     */
    public Object saveSuspend(final Reading2Entity entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // The callable opens and closes its own transaction, so the insert commits or
                // rolls back as one unit wherever it runs.
                Reading2DaoImpl.this.database.beginTransaction();
                try {
                    Reading2DaoImpl.this.insertReplaceAdapter.insert(entity);
                    Reading2DaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    Reading2DaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Suspending insert-if-absent; it resumes with Unit both when the row is written and when it
     * is ignored.
     */
    public Object insertIgnoreSuspend(final Reading2Entity entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                Reading2DaoImpl.this.database.beginTransaction();
                try {
                    Reading2DaoImpl.this.insertIgnoreAdapter.insert(entity);
                    Reading2DaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    Reading2DaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to a list of at most limit Reading2Entity objects. In SQLite a negative LIMIT
     * removes the bound and a LIMIT of 0 returns nothing, so limit 0 gives an empty list.
     */
    @Override
    public Object findRecent(final int limit, Continuation continuation) {
        final String _sql = "SELECT * FROM Readings2 LIMIT ?";
        // Takes a pooled statement with one bind slot; it must be released once, which the finally
        // block does after the query has run.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, limit);
        // The signal lets coroutine cancellation abort a running query; false selects Room's query
        // executor rather than a transaction.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public List call() {
                // The query runs inside the callable, so it starts only when the coroutine
                // executes it; the statement bound above is captured and reused here.
                Cursor _cursor = DBUtil.query(Reading2DaoImpl.this.database, _statement, false, cancellationSignal);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws IllegalArgumentException here rather than reading the wrong
                    // data.
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "reading2_uuid");
                    int _cursorIndexOfBookIsSerialEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "reading2_is_episode");
                    int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "reading2_book_uuid");
                    int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "reading2_document_uuid");
                    int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "reading2_cfi_start");
                    int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "reading2_cfi_end");
                    int _cursorIndexOfIsSynthesis = CursorUtil.getColumnIndexOrThrow(_cursor, "reading2_is_synthesis");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "reading2_timestamp");
                    int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reading2_device_id");
                    int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "reading2_time_zone");
                    // Presized to the cursor's row count; with no rows the result is an empty
                    // list, never null.
                    List _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        // Booleans are stored as integers, so any nonzero value reads as true: 1
                        // gives true and 0 gives false.
                        boolean _tmpBookIsSerialEpisode = _cursor.getInt(_cursorIndexOfBookIsSerialEpisode) != 0;
                        String _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
                        String _tmpDocumentUuid = _cursor.getString(_cursorIndexOfDocumentUuid);
                        String _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
                        String _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
                        boolean _tmpIsSynthesis = _cursor.getInt(_cursorIndexOfIsSynthesis) != 0;
                        // getLong returns 0 for NULL, so isNull is checked first; a missing
                        // timestamp then stays null instead of becoming 0.
                        Long _tmpTimestamp = _cursor.isNull(_cursorIndexOfTimestamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTimestamp));
                        String _tmpDeviceId = _cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId);
                        String _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                        _result.add(new Reading2Entity(_tmpUuid, _tmpBookIsSerialEpisode, _tmpBookUuid, _tmpDocumentUuid, _tmpCfiStart, _tmpCfiEnd, _tmpIsSynthesis, _tmpTimestamp, _tmpDeviceId, _tmpTimeZone));
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement goes back to the pool, and the
                    // finally block runs on both the success and the exception paths.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to the number of rows in Readings2. COUNT(*) always yields one row, so the zero
     * fallback only covers an empty cursor.
     */
    @Override
    public Object countAll(Continuation continuation) {
        final String _sql = "SELECT COUNT(*) FROM Readings2";
        // Zero bind arguments, since the query has no placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(Reading2DaoImpl.this.database, _statement, false, cancellationSignal);
                try {
                    Integer n;
                    if (_cursor.moveToFirst()) {
                        n = Integer.valueOf(_cursor.getInt(0));
                    } else {
                        n = Integer.valueOf(0);
                    }
                    return n;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Each Object-typed override casts and delegates, so any other entity type throws
     * ClassCastException before the database is touched. This one maps to ignore semantics.
     */
    @Override
    public Object insertIfAbsentAsync(Object entity, Continuation continuation) {
        return insertIgnoreSuspend((Reading2Entity) entity, continuation);
    }

    /**
     * Maps to the suspending upsert, so an existing row with a clashing key is replaced.
     */
    @Override
    public Object insertAsync(Object entity, Continuation continuation) {
        return saveSuspend((Reading2Entity) entity, continuation);
    }

    /**
     * Suspending batch delete. All deletions share one transaction, so a failure partway restores
     * every row already removed.
     */
    @Override
    public Object deleteAllAsync(final List entities, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                Reading2DaoImpl.this.database.beginTransaction();
                try {
                    Reading2DaoImpl.this.deleteAdapter.handleMultiple(entities);
                    Reading2DaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    Reading2DaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Emits the list of row ids once subscribed, in input order. The inserts run on the
     * subscribing thread inside one transaction that commits or rolls back as a whole.
     */
    @Override
    public Single insertOrReplaceAllSingle(final List entities) {
        return Single.fromCallable(new Callable() {
            @Override
            public List call() {
                Reading2DaoImpl.this.database.beginTransaction();
                try {
                    List list = Reading2DaoImpl.this.insertReplaceAdapter.insertAndReturnIdsList(entities);
                    Reading2DaoImpl.this.database.setTransactionSuccessful();
                    return list;
                } finally {
                    Reading2DaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Uses the ignore adapter: completes without error whether or not the row was new.
     */
    @Override
    public Completable saveIfAbsent(Object entity) {
        return insertIgnoreCompletable((Reading2Entity) entity);
    }

    /**
     * Upsert as a Completable; nothing is written until subscription.
     */
    @Override
    public Completable save(Object entity) {
        return saveCompletable((Reading2Entity) entity);
    }

    @Override
    public void delete(Object entity) {
        // The cast makes overload resolution pick delete(Reading2Entity), not this method, so the
        // call does not recurse.
        delete((Reading2Entity) entity);
    }

    /**
     * Blocking upsert that returns the row id of the written row.
     */
    @Override
    public long insert(Object entity) {
        return insertReplaceAndReturnId((Reading2Entity) entity);
    }

    /**
     * Blocking insert-if-absent; -1 means a conflicting row already existed and nothing was
     * written.
     */
    @Override
    public long insertIfAbsent(Object entity) {
        return insertIgnoreAndReturnId((Reading2Entity) entity);
    }
}
