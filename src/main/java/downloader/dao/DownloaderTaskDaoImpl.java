/*
 * Stores TaskEntity rows in the Room table DownloaderTask, whose columns are uuid, data_uuid,
 * data_type and use_cellular. The constructor builds the reusable pieces: insert-or-replace and
 * insert-or-ignore adapters, a delete-by-uuid adapter, an update adapter, and two shared
 * statements for the data_uuid rewrite and the delete by type. Writes come in blocking, RxJava and
 * coroutine forms. Each write runs its statement between beginTransaction and endTransaction and
 * marks success only after the statement returns, so a throw rolls the write back. The
 * Object-typed overrides cast their argument to TaskEntity and forward to the typed methods.
 */
package downloader.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.tasks4.TaskEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class DownloaderTaskDaoImpl implements DownloaderTaskDao {
    // Every statement is compiled against this database, and every transaction is opened on it.
    private final RoomDatabase __db;

    // Writes a whole row with INSERT OR REPLACE: a conflicting row is removed and the new one is
    // written in its place. Backs save, insert, insertAsync and the replace-all methods.
    private final EntityInsertionAdapter<TaskEntity> __insertAdapterOfTaskEntity;

    // Uses the same row mapping with INSERT OR IGNORE, so a conflicting insert leaves the stored
    // row untouched. Backs the if-absent methods.
    private final EntityInsertionAdapter<TaskEntity> __insertAdapterOfTaskEntity_1;

    // Deletes by uuid alone; no other field of the passed entity is read.
    private final EntityDeletionOrUpdateAdapter<TaskEntity> __deleteAdapterOfTaskEntity;

    // Rewrites all four columns of the row found by the entity's uuid. Because the uuid is bound
    // both as the new value and as the key, the row keeps its uuid.
    private final EntityDeletionOrUpdateAdapter<TaskEntity> __updateAdapterOfTaskEntity;

    // Compiled once and shared through acquire/release by updateDataUuid.
    private final SharedSQLiteStatement updateDataUuidStatement;

    // Shared statement for deleteByType, reused in the same way.
    private final SharedSQLiteStatement deleteByTypeStatement;

    // All adapters and shared statements are tied to the database passed here.
    public DownloaderTaskDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfTaskEntity = new EntityInsertionAdapter<TaskEntity>(__db) {

            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `DownloaderTask` (`uuid`,`data_uuid`,`data_type`,`use_cellular`) VALUES (?,?,?,?)";
            }


            protected void bind(SupportSQLiteStatement statement, TaskEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getDataUuid());
                statement.bindString(3, entity.getDataType());
                // The first three columns are bound as text with no null branch. Only
                // use_cellular, a nullable Boolean, is stored as 1, 0 or SQL NULL; for example,
                // Boolean.FALSE becomes 0.
                final Integer _tmp = entity.getUseCellular() == null ? null : (entity.getUseCellular() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
            }
        };
        this.__insertAdapterOfTaskEntity_1 = new EntityInsertionAdapter<TaskEntity>(__db) {

            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `DownloaderTask` (`uuid`,`data_uuid`,`data_type`,`use_cellular`) VALUES (?,?,?,?)";
            }


            protected void bind(SupportSQLiteStatement statement, TaskEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getDataUuid());
                statement.bindString(3, entity.getDataType());
                // Uses the same use_cellular mapping as the replace adapter, so both insert paths
                // write identical rows.
                final Integer _tmp = entity.getUseCellular() == null ? null : (entity.getUseCellular() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
            }
        };
        this.__deleteAdapterOfTaskEntity = new EntityDeletionOrUpdateAdapter<TaskEntity>(__db) {

            @Override
            protected String createQuery() {
                return "DELETE FROM `DownloaderTask` WHERE `uuid` = ?";
            }


            protected void bind(SupportSQLiteStatement statement, TaskEntity entity) {
                statement.bindString(1, entity.getUuid());
            }
        };
        this.__updateAdapterOfTaskEntity = new EntityDeletionOrUpdateAdapter<TaskEntity>(__db) {

            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `DownloaderTask` SET `uuid` = ?,`data_uuid` = ?,`data_type` = ?,`use_cellular` = ? WHERE `uuid` = ?";
            }


            protected void bind(SupportSQLiteStatement statement, TaskEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getDataUuid());
                statement.bindString(3, entity.getDataType());
                final Integer _tmp = entity.getUseCellular() == null ? null : (entity.getUseCellular() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                // The fifth placeholder is the WHERE key and gets the same uuid as column 1.
                statement.bindString(5, entity.getUuid());
            }
        };
        this.updateDataUuidStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                // Placeholder order matters here: the first ? is the new data_uuid and the second
                // the old one, which matches the bind order in updateDataUuid.
                return "\n        UPDATE DownloaderTask \n        SET data_uuid = ? \n        WHERE data_uuid = ?\n        ";
            }
        };
        this.deleteByTypeStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                return "DELETE FROM DownloaderTask WHERE data_type = ?";
            }
        };
    }

    // No type converters are needed, because the only non-text column, use_cellular, is converted
    // inline in each bind and in the read.
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public List<Long> insertOrReplaceAll(final List list) {
        // Room rejects a blocking call made from inside a suspending transaction; this check
        // throws in that case before any work starts.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns one row id per entity, in list order. A throw part-way skips
            // setTransactionSuccessful, so endTransaction rolls back the rows already written.
            List<Long> _result = this.__insertAdapterOfTaskEntity.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void deleteAll(final List tasks) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each entity is deleted by uuid within the single transaction; a uuid with no stored
            // row deletes nothing.
            this.__deleteAdapterOfTaskEntity.handleMultiple(tasks);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public Object deleteByUuids(
            final List<String> uuids, Continuation<? super Unit> $completion
    ) {
        // Passing true runs the callable inside a transaction on Room's transaction dispatcher.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM DownloaderTask WHERE uuid in (");
                int _inputSize = uuids.size();
                // The SQL is rebuilt on each call because the placeholder count follows the list
                // size; for example, three uuids give "DELETE FROM DownloaderTask WHERE uuid in
                // (?,?,?)". That variable shape is why a shared statement cannot be used.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                SupportSQLiteStatement _stmt = DownloaderTaskDaoImpl.
                        this.__db.compileStatement(_sql);
                // SQLite parameters are 1-based, so the first uuid binds at index 1 and the last
                // at the list size.
                int _argIndex = 1;

                for (String _item : uuids) {
                    _stmt.bindString(_argIndex, _item);
                    ++_argIndex;
                }

                // Compiling and binding happen before the transaction opens; only the execution
                // runs inside it.
                DownloaderTaskDaoImpl.this.__db.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    DownloaderTaskDaoImpl.this.__db.setTransactionSuccessful();
                    Unit _unit = Unit.INSTANCE;
                    return _unit;
                } finally {
                    DownloaderTaskDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Completable saveIfAbsent(Object entity) {
        // The cast makes any non-TaskEntity argument throw ClassCastException. The insert is
        // deferred until the Completable is subscribed.
        return insertOrIgnoreCompletable((TaskEntity) entity);
    }

    @Override
    public long insert(Object entity) {
        // Casts and forwards to the blocking replace insert, returning its row id.
        return insertOrReplaceTask((TaskEntity) entity);
    }

    // Single-entity form of deleteAll, with the same suspending-transaction check.
    public void deleteTask(final TaskEntity task) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deleteAdapterOfTaskEntity.handle(task);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public Completable insertOrReplaceCompletable(final TaskEntity entity) {
        // fromCallable defers the work to each subscription: nothing is written until someone
        // subscribes, and subscribing again inserts again. Unlike the blocking methods, this path
        // has no suspending-transaction check.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                DownloaderTaskDaoImpl.this.__db.beginTransaction();

                try {
                    DownloaderTaskDaoImpl.this.__insertAdapterOfTaskEntity.insert(entity);
                    DownloaderTaskDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    DownloaderTaskDaoImpl.this.__db.endTransaction();
                }

                return null;
            }
        });
    }

    public long insertOrReplaceTask(final TaskEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        long _rowId;
        try {
            // With REPLACE, a conflicting row is removed first, so the returned id belongs to the
            // freshly written row.
            _rowId = this.__insertAdapterOfTaskEntity.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return _rowId;
    }

    public long insertOrIgnoreTask(final TaskEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        long _rowId;
        try {
            // Returns -1 when a conflicting row causes the insert to be ignored, and the new row
            // id otherwise.
            _rowId = this.__insertAdapterOfTaskEntity_1.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return _rowId;
    }

    public Completable insertOrIgnoreCompletable(final TaskEntity entity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                DownloaderTaskDaoImpl.this.__db.beginTransaction();

                try {
                    // An ignored conflict still completes normally, so the Completable does not
                    // distinguish an inserted row from a skipped one.
                    DownloaderTaskDaoImpl.this.__insertAdapterOfTaskEntity_1.insert(entity);
                    DownloaderTaskDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    DownloaderTaskDaoImpl.this.__db.endTransaction();
                }

                return null;
            }
        });
    }

    @Override
    public Single<List<Long>> insertOrReplaceAllSingle(final List entities) {
        // Emits the id list on subscribe, one id per entity in order. A throw rolls back every row
        // and reaches the subscriber as onError.
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                DownloaderTaskDaoImpl.this.__db.beginTransaction();

                List _result;
                try {
                    _result = DownloaderTaskDaoImpl.this.__insertAdapterOfTaskEntity.insertAndReturnIdsList(entities);
                    DownloaderTaskDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    DownloaderTaskDaoImpl.this.__db.endTransaction();
                }

                return _result;
            }
        });
    }

    public Object insertOrReplaceSuspend(
            final TaskEntity entity, Continuation<? super Unit> $completion
    ) {
        // Coroutine form of insertOrReplaceCompletable; it resolves to Unit after the transaction
        // ends.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DownloaderTaskDaoImpl.this.__db.beginTransaction();

                try {
                    DownloaderTaskDaoImpl.this.__insertAdapterOfTaskEntity.insert(entity);
                    DownloaderTaskDaoImpl.this.__db.setTransactionSuccessful();
                    Unit _unit = Unit.INSTANCE;
                    return _unit;
                } finally {
                    DownloaderTaskDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    public Object insertOrIgnoreSuspend(
            final TaskEntity entity, Continuation<? super Unit> $completion
    ) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DownloaderTaskDaoImpl.this.__db.beginTransaction();

                try {
                    // Unlike insertOrIgnoreTask, this drops the row id, so callers cannot tell an
                    // ignored insert from a new one.
                    DownloaderTaskDaoImpl.this.__insertAdapterOfTaskEntity_1.insert(entity);
                    DownloaderTaskDaoImpl.this.__db.setTransactionSuccessful();
                    Unit _unit = Unit.INSTANCE;
                    return _unit;
                } finally {
                    DownloaderTaskDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void delete(Object entity) {
        // Casts and forwards to deleteTask.
        deleteTask((TaskEntity) entity);
    }

    @Override
    public Object insertIfAbsentAsync(Object entity, Continuation $completion) {
        // Forwards to the ignore variant, which keeps insertIfAbsentAsync consistent with
        // insertIfAbsent and saveIfAbsent.
        return insertOrIgnoreSuspend((TaskEntity) entity, $completion);
    }

    @Override
    public Object deleteByType(
            final String dataType, Continuation<? super Unit> $completion
    ) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // acquire hands out the shared compiled statement. The release in the outer
                // finally returns it for reuse even when beginTransaction or the delete throws.
                SupportSQLiteStatement _stmt = DownloaderTaskDaoImpl.
                        this.deleteByTypeStatement.acquire();
                _stmt.bindString(1, dataType);

                Unit _unit;
                try {
                    // The nested try blocks have separate jobs: the inner one ends the transaction
                    // and the outer one releases the statement, so both happen whatever throws.
                    DownloaderTaskDaoImpl.this.__db.beginTransaction();

                    try {
                        _stmt.executeUpdateDelete();
                        DownloaderTaskDaoImpl.this.__db.setTransactionSuccessful();
                        // Removes all tasks of that type; an unknown type deletes nothing and
                        // still succeeds.
                        _unit = Unit.INSTANCE;
                    } finally {
                        DownloaderTaskDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    DownloaderTaskDaoImpl.this.deleteByTypeStatement.release(_stmt);
                }

                return _unit;
            }
        }, $completion);
    }

    @Override
    public Object getByType(
            final String type, Continuation<? super List<TaskEntity>> $completion
    ) {
        // Borrows a pooled query sized for one argument. It is bound here, before the coroutine
        // runs, and released in the callable's finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DownloaderTask WHERE data_type = ?", 1);
        _statement.bindString(1, type);
        // The signal lets a cancelled coroutine abort the running query.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false means a read opens no transaction and runs on Room's query dispatcher.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<TaskEntity>>() {
            @Override
            public List<TaskEntity> call() {
                Cursor _cursor = DBUtil.query(DownloaderTaskDaoImpl.this.__db, _statement
                        , false, _cancellationSignal);

                List<TaskEntity> _resultList;
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws instead of reading the wrong field.
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    int _cursorIndexOfDataUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "data_uuid");
                    int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
                    int _cursorIndexOfUseCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "use_cellular");
                    // The list is presized from the row count; no matching rows yield an empty
                    // list, not null.
                    List<TaskEntity> _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        String _tmpUuid;
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        String _tmpDataUuid;
                        _tmpDataUuid = _cursor.getString(_cursorIndexOfDataUuid);
                        String _tmpDataType;
                        _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
                        Integer _tmpUseCellularValue = null;
                        if (!_cursor.isNull(_cursorIndexOfUseCellular)) {
                            _tmpUseCellularValue = _cursor.getInt(_cursorIndexOfUseCellular);
                        }

                        // NULL stays null, 0 maps to false, and any other integer maps to true;
                        // for example, 1 and 2 both give true.
                        Boolean _tmpUseCellular = _tmpUseCellularValue == null ? null : _tmpUseCellularValue != 0;
                        TaskEntity _item = new TaskEntity(_tmpUuid, _tmpDataUuid, _tmpDataType, _tmpUseCellular);
                        _result.add(_item);
                    }

                    _resultList = _result;
                } finally {
                    // Runs even when mapping throws, so the cursor is closed and the query is
                    // returned to the pool on every path.
                    _cursor.close();
                    _statement.release();
                }

                return _resultList;
            }
        }, $completion);
    }

    @Override
    public Completable save(Object entity) {
        // Casts and defers an insert-or-replace until subscription; this is the replace
        // counterpart of saveIfAbsent.
        return insertOrReplaceCompletable((TaskEntity) entity);
    }

    @Override
    public Object insertAsync(Object entity, Continuation $completion) {
        // Coroutine insert-or-replace, the counterpart of insertIfAbsentAsync.
        return insertOrReplaceSuspend((TaskEntity) entity, $completion);
    }

    @Override
    public long insertIfAbsent(Object entity) {
        // Returns the ignore variant's result: the new row id, or -1 when a conflicting row kept
        // the insert out.
        return insertOrIgnoreTask((TaskEntity) entity);
    }

    @Override
    public Object updateDataUuid(
            final String oldDataUuid, final String newDataUuid,
            Continuation<? super Integer> $completion
    ) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                SupportSQLiteStatement _stmt = DownloaderTaskDaoImpl.
                        this.updateDataUuidStatement.acquire();
                // Binding follows the placeholder order in the shared SQL: the new value goes
                // first for SET and the old value second for WHERE. Swapping them would rewrite
                // the wrong tasks.
                _stmt.bindString(1, newDataUuid);
                _stmt.bindString(2, oldDataUuid);

                Integer _updatedRows;
                try {
                    DownloaderTaskDaoImpl.this.__db.beginTransaction();

                    try {
                        // The result is the number of matched rows; for example, 3 when three
                        // tasks pointed at oldDataUuid and 0 when none did.
                        _updatedRows = _stmt.executeUpdateDelete();
                        DownloaderTaskDaoImpl.this.__db.setTransactionSuccessful();
                    } finally {
                        DownloaderTaskDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    // Returns the shared statement for reuse whether or not the update succeeded.
                    DownloaderTaskDaoImpl.this.updateDataUuidStatement.release(_stmt);
                }

                return _updatedRows;
            }
        }, $completion);
    }

    @Override
    public Object deleteAllAsync(final List tasks, Continuation $completion) {
        // Coroutine form of deleteAll, with the same per-uuid deletes inside one transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DownloaderTaskDaoImpl.this.__db.beginTransaction();

                try {
                    DownloaderTaskDaoImpl.this.__deleteAdapterOfTaskEntity.handleMultiple(tasks);
                    DownloaderTaskDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloaderTaskDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }
}
