/*
 * Stores and reads rows of the Viewing table through a Room database, with blocking, RxJava and
 * coroutine forms of the same writes. The constructor builds four entity adapters and one shared
 * statement on one database. Each write method wraps its adapter call in begin,
 * setTransactionSuccessful and end, so an exception thrown mid-write rolls it back. Blocking
 * methods run at once on the calling thread. The Completable and Single methods do nothing until
 * subscribed, and the coroutine methods hand their work to Room's coroutine executor. Reads map
 * each cursor row back into a ViewingEntity by column name.
 */
package quote.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import com.lanvivan.core.data.local.entity.table.ViewingEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ViewingDaoImpl extends RxSettingsBaseDao {
  /**
   * Every adapter, statement and transaction in this class works on this database.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE, so an entity whose viewing_uuid already exists replaces the old row instead
   * of failing.
   */
  private final androidx.room.EntityInsertionAdapter<ViewingEntity> __upsertAdapterOfViewingEntity;

  /**
   * INSERT OR IGNORE: an existing row with the same uuid is kept and the new entity is dropped.
   */
  private final androidx.room.EntityInsertionAdapter<ViewingEntity> __insertIgnoreAdapterOfViewingEntity;

  /**
   * Deletes by viewing_uuid alone; the entity's other fields play no part.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ViewingEntity> __deleteAdapterOfViewingEntity;

  /**
   * Overwrites all nine columns of the row matching the entity's uuid; ABORT makes a constraint
   * conflict fail the statement.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ViewingEntity> __updateAdapterOfViewingEntity;

  /**
   * Reusable UPDATE that moves rows from one comic card uuid to another; see setValue.
   */
  private final androidx.room.SharedSQLiteStatement __updateAdapterOfViewing_1;

  public ViewingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertAdapterOfViewingEntity = new androidx.room.EntityInsertionAdapter<ViewingEntity>(__db) {
      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final ViewingEntity entity) {
        // Parameter order must follow the column list in createQuery: uuid, viewed_at, position,
        // comicbook uuid, comic card uuid, import urn, status, device id, time zone.
        statement.bindString(1, entity.getUuid());
        // Nullable fields get an explicit bindNull; uuid, comicbook uuid, import urn, status and
        // time zone are bound as strings without a null check.
        if (entity.getViewedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getViewedAt());
        }
        if (entity.getPosition() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPosition());
        }
        statement.bindString(4, entity.getComicbookUuid());
        if (entity.getComicCardUuid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getComicCardUuid());
        }
        statement.bindString(6, entity.getImportUrn());
        statement.bindString(7, entity.getStatus());
        if (entity.getDeviceId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDeviceId());
        }
        statement.bindString(9, entity.getTimeZone());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Viewing` (`viewing_uuid`,`viewing_viewed_at`,`viewing_position`,`viewing_comicbook_uuid`,`viewing_comic_card_uuid`,`viewing_import_urn`,`viewing_local_status`,`viewing_device_id`,`viewing_time_zone`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds exactly like the upsert adapter; only the conflict clause of its query differs.
    this.__insertIgnoreAdapterOfViewingEntity = new androidx.room.EntityInsertionAdapter<ViewingEntity>(__db) {
      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final ViewingEntity entity) {
        statement.bindString(1, entity.getUuid());
        if (entity.getViewedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getViewedAt());
        }
        if (entity.getPosition() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPosition());
        }
        statement.bindString(4, entity.getComicbookUuid());
        if (entity.getComicCardUuid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getComicCardUuid());
        }
        statement.bindString(6, entity.getImportUrn());
        statement.bindString(7, entity.getStatus());
        if (entity.getDeviceId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDeviceId());
        }
        statement.bindString(9, entity.getTimeZone());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `Viewing` (`viewing_uuid`,`viewing_viewed_at`,`viewing_position`,`viewing_comicbook_uuid`,`viewing_comic_card_uuid`,`viewing_import_urn`,`viewing_local_status`,`viewing_device_id`,`viewing_time_zone`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfViewingEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ViewingEntity>(__db) {
      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final ViewingEntity entity) {
        statement.bindString(1, entity.getUuid());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `Viewing` WHERE `viewing_uuid` = ?";
      }
    };
    this.__updateAdapterOfViewingEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ViewingEntity>(__db) {
      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final ViewingEntity entity) {
        statement.bindString(1, entity.getUuid());
        if (entity.getViewedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getViewedAt());
        }
        if (entity.getPosition() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPosition());
        }
        statement.bindString(4, entity.getComicbookUuid());
        if (entity.getComicCardUuid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getComicCardUuid());
        }
        statement.bindString(6, entity.getImportUrn());
        statement.bindString(7, entity.getStatus());
        if (entity.getDeviceId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDeviceId());
        }
        statement.bindString(9, entity.getTimeZone());
        // The uuid is bound twice, as the new viewing_uuid and in the WHERE clause, so the key
        // stays the same and only that row changes.
        statement.bindString(10, entity.getUuid());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `Viewing` SET `viewing_uuid` = ?,`viewing_viewed_at` = ?,`viewing_position` = ?,`viewing_comicbook_uuid` = ?,`viewing_comic_card_uuid` = ?,`viewing_import_urn` = ?,`viewing_local_status` = ?,`viewing_device_id` = ?,`viewing_time_zone` = ? WHERE `viewing_uuid` = ?";
      }
    };
    this.__updateAdapterOfViewing_1 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose comic card uuid is NULL never match, since NULL = ? is not true in SQL.
        return "UPDATE Viewing SET viewing_comic_card_uuid = ? WHERE viewing_comic_card_uuid = ?";
      }
    };
  }

  /**
   * Upserts one entity and returns the row id of the written row; the assert stops this blocking
   * call from running inside a suspending Room transaction.
   */
  @Override
  public long insert(final ViewingEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __upsertAdapterOfViewingEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns -1 when a row with the same uuid already exists and the insert was ignored, otherwise
   * the new row id.
   */
  @Override
  public long insertIfAbsent(final ViewingEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertIgnoreAdapterOfViewingEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one row id per entity, in list order; all rows go in one transaction, so a failure
   * part way leaves none of them written.
   */
  @Override
  public List insertOrReplaceAll(final List entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List _result = __upsertAdapterOfViewingEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Nothing is written until the Completable is subscribed, and each subscription repeats the
   * upsert on the subscriber's thread.
   */
  @Override
  public Completable save(final ViewingEntity obj) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          __upsertAdapterOfViewingEntity.insert(obj);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Deferred like save; emits the list of row ids once the batch commits.
   */
  @Override
  public Single insertOrReplaceAllSingle(final List obj) {
    return Single.fromCallable(new Callable<List>() {
      @Override
      public List call() {
        __db.beginTransaction();
        try {
          final List _result = __upsertAdapterOfViewingEntity.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes each entity by uuid in one transaction; an empty list runs no statement, and an entity
   * with no matching row changes nothing.
   */
  @Override
  public void deleteAll(final List obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfViewingEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Points every Viewing row that has oldValue as its comic card uuid at newValue instead; for
   * example setValue("a", "b") turns all rows with card uuid "a" into "b" and leaves the others
   * untouched.
   */
  @Override
  public void setValue(final String oldValue, final String newValue) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateAdapterOfViewing_1.acquire();
    // the new value goes into the SET clause, the old one into the WHERE clause
    _stmt.bindString(1, newValue);
    _stmt.bindString(2, oldValue);
    // The outer finally hands the statement back to the shared statement even if the transaction
    // throws, so the next caller can acquire it.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateAdapterOfViewing_1.release(_stmt);
    }
  }

  /**
   * The query is built and bound once, at call time, but runs only on subscription, and every
   * subscription re-runs it against the current table. In SQLite a negative limit means no upper
   * bound, and 0 yields an empty list.
   */
  @Override
  public Single getSettingsSingle(final String statusCode, final int limit) {
    final androidx.room.RoomSQLiteQuery _tmpStatement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Viewing WHERE viewing_local_status = ? LIMIT ?", 2);
    _tmpStatement.bindString(1, statusCode);
    _tmpStatement.bindLong(2, limit);
    return RxRoom.createSingle(new Callable<List<ViewingEntity>>() {
      @Override
      public List<ViewingEntity> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _tmpStatement, false, null);
        final List<ViewingEntity> _result;
        try {
          // Indices are looked up by column name once per run and throw if a column is missing, so
          // the SELECT * mapping does not depend on column order.
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "viewing_uuid");
          final int _cursorIndexOfViewedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "viewing_viewed_at");
          final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "viewing_position");
          final int _cursorIndexOfComicbookUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "viewing_comicbook_uuid");
          final int _cursorIndexOfComicCardUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "viewing_comic_card_uuid");
          final int _cursorIndexOfImportUrn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "viewing_import_urn");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "viewing_local_status");
          final int _cursorIndexOfDeviceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "viewing_device_id");
          final int _cursorIndexOfTimeZone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "viewing_time_zone");
          // Sized from the cursor's row count; no matching rows gives an empty list rather than an
          // error.
          _result = new ArrayList<ViewingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            // Nullable columns are tested with isNull first, so a stored NULL comes back as null
            // instead of a number.
            final Long _tmpViewedAt = _cursor.isNull(_cursorIndexOfViewedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfViewedAt));
            final Integer _tmpPosition = _cursor.isNull(_cursorIndexOfPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPosition));
            final String _tmpComicbookUuid = _cursor.getString(_cursorIndexOfComicbookUuid);
            final String _tmpComicCardUuid = _cursor.isNull(_cursorIndexOfComicCardUuid) ? null : _cursor.getString(_cursorIndexOfComicCardUuid);
            final String _tmpImportUrn = _cursor.getString(_cursorIndexOfImportUrn);
            final String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpDeviceId = _cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            // Constructor arguments follow the same field order that the adapters bind.
            _result.add(new ViewingEntity(_tmpUuid, _tmpViewedAt, _tmpPosition, _tmpComicbookUuid, _tmpComicCardUuid,
                _tmpImportUrn, _tmpStatus, _tmpDeviceId, _tmpTimeZone));
          }
        } finally {
          _cursor.close();
        }
        return _result;
      }

      // the query is released only when the callable is collected
      @Override
      protected void finalize() {
        _tmpStatement.release();
      }
    });
  }

  /**
   * Counts the rows in Viewing and delivers that number as an Integer through the continuation; no
   * rows themselves are read.
   */
  @Override
  public Object getAllSettingsSuspend(final Continuation $completion) {
    final androidx.room.RoomSQLiteQuery _tmpStatement = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Viewing", 0);
    // The cancellation signal lets a cancelled coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // false: the count runs without a surrounding transaction.
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _tmpStatement, false, _cancellationSignal);
        try {
          // COUNT(*) always yields one row; the 0 fallback covers a cursor that has none.
          return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
        } finally {
          _cursor.close();
          // Released right after its one run, unlike the Rx queries, which can run again on each
          // subscription.
          _tmpStatement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because every column maps directly to a String, Long or Integer, which needs no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Only the entity's uuid is bound, so a copy with outdated fields still deletes the current row.
   */
  @Override
  public void delete(final ViewingEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfViewingEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred like save; a row with the same uuid is left as it is.
   */
  @Override
  public Completable saveIfAbsent(final ViewingEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          __insertIgnoreAdapterOfViewingEntity.insert(entity);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * true sends the work to Room's transaction executor; the callable still opens its own
   * transaction and yields Unit once committed.
   */
  @Override
  public Object insertAsync(final ViewingEntity entity, final Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __upsertAdapterOfViewingEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Coroutine form of insertIfAbsent; the row id is discarded, so an ignored insert is not
   * reported to the caller.
   */
  @Override
  public Object insertIfAbsentAsync(final ViewingEntity entity, final Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertIgnoreAdapterOfViewingEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Coroutine form of deleteAll; the whole list is deleted in one transaction.
   */
  @Override
  public Object deleteAllAsync(final List entities, final Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __deleteAdapterOfViewingEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
