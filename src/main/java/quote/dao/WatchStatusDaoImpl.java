/*
 * Persists WatchStatusEntity rows in the WatchStatuses table through Room, with blocking, RxJava
 * and coroutine forms of insert, insert-if-absent and delete, plus a limited read. The constructor
 * binds four adapters to one database. Each write method wraps its adapter call in a transaction
 * that is marked successful only after the call returns, so an exception rolls it back. Rx methods
 * defer all work until subscription, and coroutine methods run on Room's transaction executor.
 * getAll maps each cursor row back into an entity by column name.
 */
package quote.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import com.lanvivan.core.data.local.entity.table.WatchStatusEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WatchStatusDaoImpl extends WatchStatusDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so an entity with an existing uuid replaces that row.
   */
  private final androidx.room.EntityInsertionAdapter<WatchStatusEntity> __insertAdapterOfWatchStatusEntity;

  /**
   * INSERT OR IGNORE: an existing row with the same uuid wins and the new entity is dropped.
   */
  private final androidx.room.EntityInsertionAdapter<WatchStatusEntity> __insertIgnoreAdapterOfWatchStatusEntity;

  /**
   * Deletes by watch_status_uuid alone; resource name and resource uuid are not consulted.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<WatchStatusEntity> __deleteAdapterOfWatchStatusEntity;

  /**
   * Rewrites all three columns of the row with the entity's uuid; ABORT fails the statement on a
   * constraint conflict.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<WatchStatusEntity> __updateAdapterOfWatchStatusEntity;

  public WatchStatusDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWatchStatusEntity = new androidx.room.EntityInsertionAdapter<WatchStatusEntity>(__db) {
      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final WatchStatusEntity entity) {
        // Binding order matches the column list: uuid, resource name, resource uuid, each bound as
        // a string without a null check.
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getResourceName());
        statement.bindString(3, entity.getResourceUuid());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WatchStatuses` (`watch_status_uuid`,`watch_status_resource_name`,`watch_status_resource_uuid`) VALUES (?,?,?)";
      }
    };
    this.__insertIgnoreAdapterOfWatchStatusEntity = new androidx.room.EntityInsertionAdapter<WatchStatusEntity>(__db) {
      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final WatchStatusEntity entity) {
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getResourceName());
        statement.bindString(3, entity.getResourceUuid());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `WatchStatuses` (`watch_status_uuid`,`watch_status_resource_name`,`watch_status_resource_uuid`) VALUES (?,?,?)";
      }
    };
    this.__deleteAdapterOfWatchStatusEntity = new androidx.room.EntityDeletionOrUpdateAdapter<WatchStatusEntity>(__db) {
      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final WatchStatusEntity entity) {
        statement.bindString(1, entity.getUuid());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `WatchStatuses` WHERE `watch_status_uuid` = ?";
      }
    };
    this.__updateAdapterOfWatchStatusEntity = new androidx.room.EntityDeletionOrUpdateAdapter<WatchStatusEntity>(__db) {
      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final WatchStatusEntity entity) {
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getResourceName());
        statement.bindString(3, entity.getResourceUuid());
        // The uuid fills both the SET and the WHERE clause, so the key itself never changes.
        statement.bindString(4, entity.getUuid());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `WatchStatuses` SET `watch_status_uuid` = ?,`watch_status_resource_name` = ?,`watch_status_resource_uuid` = ? WHERE `watch_status_uuid` = ?";
      }
    };
  }

  /**
   * Deferred until subscribed; emits one row id per entity in list order, and the whole batch
   * commits or rolls back together.
   */
  @Override
  public Single insertOrReplaceAllSingle(final List entities) {
    return Single.fromCallable(new Callable<List>() {
      @Override
      public List call() {
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfWatchStatusEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Blocking batch delete by uuid in one transaction; an entity with no matching row changes
   * nothing.
   */
  @Override
  public void deleteAll(final List entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfWatchStatusEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id of the written row; with replace semantics an existing uuid is overwritten
   * rather than rejected.
   */
  @Override
  public long insert(final WatchStatusEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfWatchStatusEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns -1 when the uuid already exists and the insert was ignored, otherwise the new row id.
   */
  @Override
  public long insertIfAbsent(final WatchStatusEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertIgnoreAdapterOfWatchStatusEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking counterpart of insertOrReplaceAllSingle, guarded against use inside a suspending Room
   * transaction.
   */
  @Override
  public List insertOrReplaceAll(final List entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List _result = __insertAdapterOfWatchStatusEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upsert deferred until subscription; each new subscription writes the entity again.
   */
  @Override
  public Completable save(final WatchStatusEntity obj) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          __insertAdapterOfWatchStatusEntity.insert(obj);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Binding happens now, but the query runs on each subscription; in SQLite a negative limit means
   * no limit and 0 gives an empty list. With no ORDER BY, rows come back in whatever order SQLite
   * returns them.
   */
  @Override
  public Single<List<WatchStatusEntity>> getAll(final int limit) {
    final String _sql = "SELECT * FROM WatchStatuses LIMIT ?";
    final int _argCount = 1;
    final androidx.room.RoomSQLiteQuery _tmpStatement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _tmpStatement.bindLong(_argIndex, limit);
    final Callable<List<WatchStatusEntity>> _callable = new Callable<List<WatchStatusEntity>>() {
      @Override
      public List<WatchStatusEntity> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _tmpStatement, false, null);
        try {
          // Indices are found by column name and throw if the table lacks one.
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "watch_status_uuid");
          final int _cursorIndexOfResourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "watch_status_resource_name");
          final int _cursorIndexOfResourceUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "watch_status_resource_uuid");
          final List<WatchStatusEntity> _result = new ArrayList<WatchStatusEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WatchStatusEntity _item;
            final String _tmpUuid;
            // All three columns are read directly as strings, matching how they are bound on
            // write.
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpResourceName;
            _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
            final String _tmpResourceUuid;
            _tmpResourceUuid = _cursor.getString(_cursorIndexOfResourceUuid);
            _item = new WatchStatusEntity(_tmpUuid,_tmpResourceName,_tmpResourceUuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // the query is released only when the callable is collected
      @Override
      protected void finalize() {
        _tmpStatement.release();
      }
    };
    // The Single emits the mapped list, which is empty when the table has no rows.
    return RxRoom.createSingle(_callable);
  }

  /**
   * Empty because all three columns are plain strings, which need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Only the uuid is bound, so any entity carrying the right uuid removes the row.
   */
  @Override
  public void delete(final WatchStatusEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfWatchStatusEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred until subscribed; a row with the same uuid is left unchanged.
   */
  @Override
  public Completable saveIfAbsent(final WatchStatusEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          __insertIgnoreAdapterOfWatchStatusEntity.insert(entity);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Coroutine upsert on Room's transaction executor; completes with Unit once the transaction
   * commits.
   */
  @Override
  public Object insertAsync(final WatchStatusEntity entity, final Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertAdapterOfWatchStatusEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Coroutine form of insertIfAbsent; the row id is discarded, so the caller cannot tell whether
   * the row was inserted or ignored.
   */
  @Override
  public Object insertIfAbsentAsync(final WatchStatusEntity entity, final Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertIgnoreAdapterOfWatchStatusEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Coroutine form of deleteAll; the whole list is removed in one transaction, or none of it on
   * failure.
   */
  @Override
  public Object deleteAllAsync(final List entities, final Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __deleteAdapterOfWatchStatusEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
