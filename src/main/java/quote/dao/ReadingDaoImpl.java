/*
 * Writes reading records to the Readings table through Room, offering upsert, insert-if-absent and
 * delete in blocking, RxJava and coroutine forms, with no queries of its own. Four adapters built
 * in the constructor share one RoomDatabase. Each write method wraps an adapter call in
 * beginTransaction, setTransactionSuccessful and endTransaction, so an exception leaves the
 * transaction unmarked and it rolls back. The Object-typed overrides cast to ReadingEntity and
 * pick a typed method: insert, save and insertAsync replace an existing row, while the IfAbsent
 * variants leave it untouched.
 */
package quote.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvivan.core.data.local.entity.table.ReadingEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ReadingDaoImpl extends ReadingDaoBase {
    /**
     * Single handle through which every adapter, transaction and coroutine call runs.
     */
    private final RoomDatabase database;

    /**
     * INSERT OR REPLACE adapter: a row clashing on a unique constraint is deleted and the new one
     * is written in its place.
     */
    private final EntityInsertionAdapter insertReplaceAdapter;

    /**
     * INSERT OR IGNORE adapter: a clashing row is kept and the new one dropped, and
     * insertAndReturnId then returns -1 as the id.
     */
    private final EntityInsertionAdapter insertIgnoreAdapter;

    /**
     * Matches rows on reading_uuid alone.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Rewrites all ten columns of the row whose reading_uuid matches; OR ABORT fails the statement
     * on a constraint clash.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public ReadingDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertReplaceAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Readings` (`reading_uuid`,`reading_book_uuid`,`reading_item_uuid`,`reading_timestamp`,`reading_from_progress`,`reading_to_progress`,`reading_size`,`reading_status`,`reading_device_id`,`reading_time_zone`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
            // Binding order follows the column list: uuid, book, item, timestamp, from, to, size,
            // status, device and time zone in slots 1 to 10.
            protected void bind(SupportSQLiteStatement statement, ReadingEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getBookUuid());
                statement.bindString(3, entity.getItemUuid());
                // Each nullable boxed field is tested before binding, because unboxing a null
                // Long, Double or Integer would throw; a null becomes SQL NULL.
                if (entity.getTimestamp() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getTimestamp());
                }
                // Progress bounds go in through bindDouble, so a from of 0.25 is stored as 0.25
                // rather than truncated to an integer.
                if (entity.getFrom() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getFrom());
                }
                if (entity.getTo() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getTo());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(7);
                } else {
                    // Size is an Integer widened to long for binding; for example, 1200 binds as
                    // 1200L.
                    statement.bindLong(7, entity.getSize().intValue());
                }
                statement.bindString(8, entity.getLocalStatus());
                if (entity.getDeviceId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDeviceId());
                }
                statement.bindString(10, entity.getTimeZone());
            }
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (ReadingEntity) entity);
            }
        };
        // Shares every column and binding step with the replace adapter; only the conflict clause
        // differs, so a schema change has to touch both.
        this.insertIgnoreAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `Readings` (`reading_uuid`,`reading_book_uuid`,`reading_item_uuid`,`reading_timestamp`,`reading_from_progress`,`reading_to_progress`,`reading_size`,`reading_status`,`reading_device_id`,`reading_time_zone`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
            protected void bind(SupportSQLiteStatement statement, ReadingEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getBookUuid());
                statement.bindString(3, entity.getItemUuid());
                if (entity.getTimestamp() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getTimestamp());
                }
                if (entity.getFrom() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getFrom());
                }
                if (entity.getTo() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getTo());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getSize().intValue());
                }
                statement.bindString(8, entity.getLocalStatus());
                if (entity.getDeviceId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDeviceId());
                }
                statement.bindString(10, entity.getTimeZone());
            }
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (ReadingEntity) entity);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Readings` WHERE `reading_uuid` = ?";
            }
            // Only the uuid is bound, so other fields of the entity do not affect which row is
            // removed.
            protected void bind(SupportSQLiteStatement statement, ReadingEntity entity) {
                statement.bindString(1, entity.getUuid());
            }
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (ReadingEntity) entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `Readings` SET `reading_uuid` = ?,`reading_book_uuid` = ?,`reading_item_uuid` = ?,`reading_timestamp` = ?,`reading_from_progress` = ?,`reading_to_progress` = ?,`reading_size` = ?,`reading_status` = ?,`reading_device_id` = ?,`reading_time_zone` = ? WHERE `reading_uuid` = ?";
            }
            // Binds ten SET values, then the uuid again as parameter 11 for the WHERE clause, so
            // the row is located by its current uuid and that uuid is rewritten with the same
            // value.
            protected void bind(SupportSQLiteStatement statement, ReadingEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getBookUuid());
                statement.bindString(3, entity.getItemUuid());
                if (entity.getTimestamp() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getTimestamp());
                }
                if (entity.getFrom() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getFrom());
                }
                if (entity.getTo() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getTo());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getSize().intValue());
                }
                statement.bindString(8, entity.getLocalStatus());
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
                bind(statement, (ReadingEntity) entity);
            }
        };
    }

    /**
     * No type converters are needed: each field binds directly as text, an integer or a double.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Upserts the whole list in one transaction and returns one row id per entity in input order;
     * an empty list yields an empty result.
     */
    @Override
    public List insertOrReplaceAll(List entities) {
        // Room check that fails fast if this blocking call comes from a coroutine context
        // inherited from a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List list = this.insertReplaceAdapter.insertAndReturnIdsList(entities);
            // Commit happens only if every insert succeeded; an exception skips this line, and
            // endTransaction then rolls back all rows of the batch.
            this.database.setTransactionSuccessful();
            return list;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes every listed entity by uuid in one transaction; uuids with no row are skipped
     * without error.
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
     * Blocking upsert of one row, returning its row id.
     */
    public long insertReplaceAndReturnId(ReadingEntity entity) {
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
     * Returns -1 instead of a row id when a conflicting row already exists and the insert is
     * ignored.
     */
    public long insertIgnoreAndReturnId(ReadingEntity entity) {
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
     * Deletes the row with the entity's uuid; nothing happens if no such row exists.
     */
    public void delete(ReadingEntity entity) {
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
     * Lazy upsert: runs on the subscribing thread only when subscribed, and again on each new
     * subscription.
     */
    public Completable saveCompletable(final ReadingEntity entity) {
        return Completable.fromCallable(new Callable() {
            @Override
            public Void call() {
                ReadingDaoImpl.this.database.beginTransaction();
                try {
                    ReadingDaoImpl.this.insertReplaceAdapter.insert(entity);
                    ReadingDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    ReadingDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * The Completable completes normally whether the row was written or ignored, since insert()
     * reports no outcome.
     */
    public Completable insertIgnoreCompletable(final ReadingEntity entity) {
        return Completable.fromCallable(new Callable() {
            @Override
            public Void call() {
                ReadingDaoImpl.this.database.beginTransaction();
                try {
                    ReadingDaoImpl.this.insertIgnoreAdapter.insert(entity);
                    ReadingDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    ReadingDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Suspending upsert; true selects Room's transaction executor, and the callable still opens
     * its own transaction so the write commits as one unit.
     */
    public Object saveSuspend(final ReadingEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                ReadingDaoImpl.this.database.beginTransaction();
                try {
                    ReadingDaoImpl.this.insertReplaceAdapter.insert(entity);
                    ReadingDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReadingDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Suspending insert-if-absent that resumes with Unit whether the row is written or skipped.
     */
    public Object insertIgnoreSuspend(final ReadingEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                ReadingDaoImpl.this.database.beginTransaction();
                try {
                    ReadingDaoImpl.this.insertIgnoreAdapter.insert(entity);
                    ReadingDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReadingDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Suspending batch delete in a single transaction, so a failure partway restores the rows
     * already deleted.
     */
    @Override
    public Object deleteAllAsync(final List entities, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                ReadingDaoImpl.this.database.beginTransaction();
                try {
                    ReadingDaoImpl.this.deleteAdapter.handleMultiple(entities);
                    ReadingDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReadingDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Single that emits the row-id list after the batch commits; it runs on the subscribing thread
     * once subscribed.
     */
    @Override
    public Single insertOrReplaceAllSingle(final List entities) {
        return Single.fromCallable(new Callable() {
            @Override
            public List call() {
                ReadingDaoImpl.this.database.beginTransaction();
                try {
                    List list = ReadingDaoImpl.this.insertReplaceAdapter.insertAndReturnIdsList(entities);
                    ReadingDaoImpl.this.database.setTransactionSuccessful();
                    return list;
                } finally {
                    ReadingDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable save(Object entity) {
        // Upsert Completable; nothing is written until subscription.
        return saveCompletable((ReadingEntity) entity);
    }

    @Override
    public void delete(Object entity) {
        // The cast makes overload resolution choose delete(ReadingEntity), so this override does
        // not call itself.
        delete((ReadingEntity) entity);
    }

    @Override
    public Object insertIfAbsentAsync(Object entity, Continuation continuation) {
        // Maps to the ignore path, leaving an existing row untouched.
        return insertIgnoreSuspend((ReadingEntity) entity, continuation);
    }

    @Override
    public Object insertAsync(Object entity, Continuation continuation) {
        // Maps to the replace path, overwriting an existing row with a clashing key.
        return saveSuspend((ReadingEntity) entity, continuation);
    }

    @Override
    public long insert(Object entity) {
        // Blocking upsert returning the row id of the written row.
        return insertReplaceAndReturnId((ReadingEntity) entity);
    }

    @Override
    public long insertIfAbsent(Object entity) {
        // Blocking insert-if-absent; -1 signals that the row already existed.
        return insertIgnoreAndReturnId((ReadingEntity) entity);
    }

    @Override
    public Completable saveIfAbsent(Object entity) {
        // Completes without error whether the row was new or ignored.
        return insertIgnoreCompletable((ReadingEntity) entity);
    }
}
