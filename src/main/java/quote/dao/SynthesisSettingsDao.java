/*
 * Persists per-book speech synthesis settings in the synthesis_settings table, keyed by book uuid,
 * and offers each write in blocking, RxJava and coroutine forms. Four adapters built in the
 * constructor hold the SQL: a replacing insert, an ignoring insert, a delete and an update, with
 * the delete and the update matching rows on the book uuid column. The Object-typed overrides cast
 * their argument to SynthesisSettingsEntity and forward to a typed method, so any other type
 * throws ClassCastException. Blocking methods open a transaction on the caller's thread, Rx
 * methods defer the same work until subscription, and coroutine methods hand it to
 * CoroutinesRoom.execute.
 */
package quote.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.lanvivan.core.data.local.entity.table.SynthesisSettingsEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SynthesisSettingsDao extends SynthesisSettingsBaseDao  {
  private final RoomDatabase __db;

  // Binds only the book uuid, so a delete removes the stored row for that book whatever speed or
  // voice the passed entity carries.
  private final androidx.room.EntityDeletionOrUpdateAdapter<SynthesisSettingsEntity> __deleteAdapterOfSynthesisSettingsEntity;

  // Used by save, insert, insertSuspend and the list inserts; its INSERT OR REPLACE overwrites a
  // row it clashes with on a key.
  private final androidx.room.EntityInsertionAdapter<SynthesisSettingsEntity> __insertAdapterOfSynthesisSettingsEntity;

  // Same binding as the replacing adapter but INSERT OR IGNORE, so an existing conflicting row is
  // kept and the new entity is dropped.
  private final androidx.room.EntityInsertionAdapter<SynthesisSettingsEntity> __insertAdapterOfSynthesisSettingsEntity_1;

  private final androidx.room.EntityDeletionOrUpdateAdapter<SynthesisSettingsEntity> __updateAdapterOfSynthesisSettingsEntity;

  public SynthesisSettingsDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSynthesisSettingsEntity = new androidx.room.EntityInsertionAdapter<SynthesisSettingsEntity>(__db) {
      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final SynthesisSettingsEntity entity) {
        statement.bindString(1, entity.getBookUuid());
        statement.bindDouble(2, entity.getSpeed());
        // A null voice id is stored as SQL NULL, which getSettingsSuspend reads back as null;
        // speed is bound unconditionally, as a double.
        if (entity.getVoiceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVoiceId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `synthesis_settings` (`synthesis_settings_book_uuid`,`synthesis_settings_speed`,`synthesis_settings_voice_id`) VALUES (?,?,?)";
      }
    };
    this.__insertAdapterOfSynthesisSettingsEntity_1 = new androidx.room.EntityInsertionAdapter<SynthesisSettingsEntity>(__db) {
      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final SynthesisSettingsEntity entity) {
        statement.bindString(1, entity.getBookUuid());
        statement.bindDouble(2, entity.getSpeed());
        if (entity.getVoiceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVoiceId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `synthesis_settings` (`synthesis_settings_book_uuid`,`synthesis_settings_speed`,`synthesis_settings_voice_id`) VALUES (?,?,?)";
      }
    };
    this.__deleteAdapterOfSynthesisSettingsEntity = new androidx.room.EntityDeletionOrUpdateAdapter<SynthesisSettingsEntity>(__db) {
      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final SynthesisSettingsEntity entity) {
        statement.bindString(1, entity.getBookUuid());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `synthesis_settings` WHERE `synthesis_settings_book_uuid` = ?";
      }
    };
    this.__updateAdapterOfSynthesisSettingsEntity = new androidx.room.EntityDeletionOrUpdateAdapter<SynthesisSettingsEntity>(__db) {
      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final SynthesisSettingsEntity entity) {
        statement.bindString(1, entity.getBookUuid());
        statement.bindDouble(2, entity.getSpeed());
        if (entity.getVoiceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVoiceId());
        }
        // The book uuid is bound twice: slot 1 sets the column and slot 4 picks the row in WHERE,
        // so the update matches on the uuid the entity already carries and changes nothing when no
        // row has it.
        statement.bindString(4, entity.getBookUuid());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `synthesis_settings` SET `synthesis_settings_book_uuid` = ?,`synthesis_settings_speed` = ?,`synthesis_settings_voice_id` = ? WHERE `synthesis_settings_book_uuid` = ?";
      }
    };
  }

  // Returns an empty list, as this DAO binds only strings and numbers and needs no type
  // converters.
  public static List<Object> __getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final Object entity) {
    // A non-SynthesisSettingsEntity argument fails here with ClassCastException before any
    // transaction opens.
    deleteSettings((SynthesisSettingsEntity) entity);
  }

  public void deleteSettings(final SynthesisSettingsEntity entity) {
    // Blocking calls refuse to run inside a suspending transaction; the delete runs in its own
    // transaction so it commits or rolls back as a whole.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfSynthesisSettingsEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable save(final Object entity) {
    return saveCompletable((SynthesisSettingsEntity) entity);
  }

  public Completable saveCompletable(final SynthesisSettingsEntity entity) {
    // Nothing touches the database until a subscriber arrives; the work then runs on the
    // subscribing thread, and a failed insert reaches the subscriber as an error after
    // endTransaction rolls back.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfSynthesisSettingsEntity.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public long insert(final Object entity) {
    return insertAndReturnId((SynthesisSettingsEntity) entity);
  }

  public long insertAndReturnId(final SynthesisSettingsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives the SQLite row id of the written row.
      final long _result = __insertAdapterOfSynthesisSettingsEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIfAbsent(final Object entity) {
    return insertOrIgnoreAndReturnId((SynthesisSettingsEntity) entity);
  }

  public long insertOrIgnoreAndReturnId(final SynthesisSettingsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When the ignore clause skips the row, SQLite's insert reports -1, so a result of -1 means
      // the stored settings were kept; any other value is the new row id.
      final long _result = __insertAdapterOfSynthesisSettingsEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public Completable insertOrIgnoreCompletable(final SynthesisSettingsEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfSynthesisSettingsEntity_1.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable saveIfAbsent(final Object entity) {
    return insertOrIgnoreCompletable((SynthesisSettingsEntity) entity);
  }

  public Object insertSuspend(final SynthesisSettingsEntity entity,
      final Continuation<? super Unit> continuation) {
    // Passing true marks the work as transactional for CoroutinesRoom.execute; the caller resumes
    // with Unit once the row is written, or with the insert's exception.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfSynthesisSettingsEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAsync(final Object entity, final Continuation continuation) {
    return insertSuspend((SynthesisSettingsEntity) entity, continuation);
  }

  // Coroutine form of the ignoring insert; an existing row is kept and the call still resumes with
  // Unit, so the caller cannot learn whether a row was written.
  public Object insertOrIgnoreSuspend(final SynthesisSettingsEntity entity,
      final Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfSynthesisSettingsEntity_1.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertIfAbsentAsync(final Object entity, final Continuation continuation) {
    return insertOrIgnoreSuspend((SynthesisSettingsEntity) entity, continuation);
  }

  @Override
  public List insertOrReplaceAll(final List entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity goes through the replacing insert in one transaction, and the returned list
      // holds one row id per entity in order; one failure rolls back all of them.
      final List _result = __insertAdapterOfSynthesisSettingsEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its book uuid only; uuids with no stored row are passed over and
      // the rest still commit.
      __deleteAdapterOfSynthesisSettingsEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAllAsync(final List entities, final Continuation continuation) {
    // Same delete as deleteAll, run through CoroutinesRoom so the caller suspends instead of
    // blocking.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deleteAdapterOfSynthesisSettingsEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Single insertOrReplaceAllSingle(final List entities) {
    // Deferred like saveCompletable, but emits the row id list once the transaction commits.
    return Single.fromCallable(new Callable<List>() {
      @Override
      public List call() throws Exception {
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfSynthesisSettingsEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Object getSettingsSuspend(final String bookUuid,
      final Continuation<? super SynthesisSettingsEntity> continuation) {
    // The bound query is released in the callable's finally, after its cursor closes, so it is
    // reused only once the read has finished.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM synthesis_settings WHERE synthesis_settings_book_uuid = ?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, bookUuid);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // false means no transaction is needed for this single read; the cancellation signal lets a
    // cancelled coroutine stop the query.
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SynthesisSettingsEntity>() {
      @Override
      public SynthesisSettingsEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfBookUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "synthesis_settings_book_uuid");
          final int _cursorIndexOfSpeed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "synthesis_settings_speed");
          final int _cursorIndexOfVoiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "synthesis_settings_voice_id");
          final SynthesisSettingsEntity _result;
          // Only the first row becomes an entity; no row for the uuid resumes the caller with
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpBookUuid;
            _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
            final float _tmpSpeed;
            // Speed was written with bindDouble and is read back as a float, so a stored 1.25
            // returns as 1.25f while values a float cannot hold exactly are rounded.
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final String _tmpVoiceId;
            if (_cursor.isNull(_cursorIndexOfVoiceId)) {
              _tmpVoiceId = null;
            } else {
              _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
            }
            _result = new SynthesisSettingsEntity(_tmpBookUuid,_tmpSpeed,_tmpVoiceId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
