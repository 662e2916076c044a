/*
 * Stores and reads bookmark rows of the UserBookmarks table through Room, turning
 * UserBookmarkEntity fields into statement bindings and cursor rows back into entities. The
 * constructor builds the insert, delete and update adapters and two shared statements once. Each
 * write method then wraps one of them in a transaction that commits only if
 * setTransactionSuccessful runs before endTransaction. Blocking methods first assert that no
 * suspending transaction is active, while the Completable, Single, coroutine, Flow and Flowable
 * variants put off the same work until they are subscribed or resumed. Queries borrow pooled
 * RoomSQLiteQuery objects and hand them back once the cursor closes, except the observed ones,
 * which keep theirs for re-runs.
 */
package quote.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sync6.BookmarkMigration;

import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity;
import com.lanvivan.core.data.local.entity.table.UuidPair;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements ReadingDao against a single RoomDatabase; every adapter and statement held here is
 * tied to that database and lives as long as this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements ReadingDao {
  // Database that owns every transaction, query and table-invalidation signal used below.
  private final RoomDatabase __db;

  // Insert adapter with OR REPLACE: a row clashing on a unique key is deleted and the new one
  // written in its place, so callers get overwrite behaviour.
  private final EntityInsertionAdapter __insertAdapterOfUserBookmarkEntity;

  // Same column list as the adapter above but with OR IGNORE: a clashing row is left untouched,
  // and insertAndReturnId then reports -1 instead of a rowid.
  private final EntityInsertionAdapter __insertAdapterOfUserBookmarkEntity_1;

  // Deletes by bookmark_uuid alone, so every other entity field is ignored when matching.
  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfUserBookmarkEntity;

  // Rewrites all ten columns of the row found by the entity's uuid.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserBookmarkEntity;

  // Partial update fed by UuidPair objects; deleteItemsById is its only user in this class.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUuidPair;

  // Shared statement reused by clearCache; acquire and release must always pair so that the next
  // caller can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRemoved;

  // Shared statement reused by updateItemStatus; its two parameters are rebound on each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Builds every adapter once; in each of them the order of ? in createQuery must match the bind
  // indices used in its bind method.
  public BookmarkDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserBookmarkEntity = new EntityInsertionAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The ten placeholders map one to one, in order, to bind indices 1 through 10 in
        // bindEntity below, so adding a column means changing both the SQL and the binding.
        return "INSERT OR REPLACE INTO `UserBookmarks` (`bookmark_uuid`,`bookmark_content`,`bookmark_cfi`,`bookmark_created_at`,`bookmark_is_removed`,`bookmark_book_uuid`,`bookmark_book_init_uuid`,`bookmark_progress`,`bookmark_changes_count`,`bookmark_local_status`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Object entity) {
        // Room hands entities over as Object; the cast throws ClassCastException for anything
        // other than a UserBookmarkEntity.
        bindEntity(statement, (UserBookmarkEntity) entity);
      }

      protected void bindEntity(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserBookmarkEntity entity) {
        // Fields that are never null go straight to bindString, while the nullable ones are
        // checked first because bindString and bindLong take no null.
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getContent());
        statement.bindString(3, entity.getCfi());
        // A null createdAt becomes SQL NULL rather than 0, so readers can tell the two apart
        // through isNull.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCreatedAt());
        }
        final int _tmp;
        // The flag is stored as an integer: true binds 1 and false binds 0, which are the values
        // that clearCache and observeItemsFlowable test for.
        _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindString(6, entity.getBookUuid());
        // A NULL init uuid is what loadAllIds and countAll select on, and it keeps the row out of
        // every query that compares book uuid with init uuid using !=.
        if (entity.getBookInitUuid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBookInitUuid());
        }
        if (entity.getProgress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getProgress());
        }
        // changesCount feeds getLastSyncTime, which takes the maximum of this column; SQL max
        // skips NULLs.
        if (entity.getChangesCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getChangesCount());
        }
        statement.bindString(10, entity.getLocalStatus());
      }
    };
    // Binds exactly like the replace adapter and differs only in its conflict clause, so the two
    // bindEntity bodies must be kept in step.
    this.__insertAdapterOfUserBookmarkEntity_1 = new EntityInsertionAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `UserBookmarks` (`bookmark_uuid`,`bookmark_content`,`bookmark_cfi`,`bookmark_created_at`,`bookmark_is_removed`,`bookmark_book_uuid`,`bookmark_book_init_uuid`,`bookmark_progress`,`bookmark_changes_count`,`bookmark_local_status`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Object entity) {
        bindEntity(statement, (UserBookmarkEntity) entity);
      }

      protected void bindEntity(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserBookmarkEntity entity) {
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getContent());
        statement.bindString(3, entity.getCfi());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCreatedAt());
        }
        final int _tmp;
        _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindString(6, entity.getBookUuid());
        if (entity.getBookInitUuid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBookInitUuid());
        }
        if (entity.getProgress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getProgress());
        }
        if (entity.getChangesCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getChangesCount());
        }
        statement.bindString(10, entity.getLocalStatus());
      }
    };
    this.__deleteAdapterOfUserBookmarkEntity = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key column is bound, so two entities carrying the same uuid delete the same
        // row.
        return "DELETE FROM `UserBookmarks` WHERE `bookmark_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Object entity) {
        bindKey(statement, (UserBookmarkEntity) entity);
      }

      protected void bindKey(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserBookmarkEntity entity) {
        statement.bindString(1, entity.getUuid());
      }
    };
    this.__updateAdapterOfUserBookmarkEntity = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Takes eleven parameters: the ten new column values, then the uuid again for the WHERE
        // clause. With OR ABORT a constraint clash throws, and because the caller then skips
        // setTransactionSuccessful, the whole transaction rolls back.
        return "UPDATE OR ABORT `UserBookmarks` SET `bookmark_uuid` = ?,`bookmark_content` = ?,`bookmark_cfi` = ?,`bookmark_created_at` = ?,`bookmark_is_removed` = ?,`bookmark_book_uuid` = ?,`bookmark_book_init_uuid` = ?,`bookmark_progress` = ?,`bookmark_changes_count` = ?,`bookmark_local_status` = ? WHERE `bookmark_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Object entity) {
        bindEntity(statement, (UserBookmarkEntity) entity);
      }

      protected void bindEntity(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserBookmarkEntity entity) {
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getContent());
        statement.bindString(3, entity.getCfi());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCreatedAt());
        }
        final int _tmp;
        _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindString(6, entity.getBookUuid());
        if (entity.getBookInitUuid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBookInitUuid());
        }
        if (entity.getProgress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getProgress());
        }
        if (entity.getChangesCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getChangesCount());
        }
        statement.bindString(10, entity.getLocalStatus());
        // Parameter 11 is the WHERE key; since it is the same uuid as parameter 1, this update can
        // never move a row to a different uuid.
        statement.bindString(11, entity.getUuid());
      }
    };
    this.__updateAdapterOfUuidPair = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `UserBookmarks` SET `bookmark_uuid` = ?,`bookmark_book_init_uuid` = ? WHERE `bookmark_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Object entity) {
        bindUuidPair(statement, (UuidPair) entity);
      }

      protected void bindUuidPair(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UuidPair entity) {
        // bookmark_uuid is set to the very value it is matched on, so the net effect is to replace
        // only bookmark_book_init_uuid; for example, the pair (a, x) sets the init uuid of row a
        // to x.
        statement.bindString(1, entity.getUuid());
        // initUuid goes through bindString, which does not accept null, so every pair must carry a
        // non-null init uuid.
        statement.bindString(2, entity.getInitUuid());
        statement.bindString(3, entity.getUuid());
      }
    };
    this.__preparedStmtOfDeleteRemoved = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes rows flagged as removed whose local status is exactly 'updated'; removed rows
        // with any other status stay in the table.
        final String _query = "DELETE FROM UserBookmarks WHERE bookmark_is_removed = 1 AND bookmark_local_status = 'updated'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes the first parameter into bookmark_book_uuid of the row whose bookmark_uuid
        // matches the second parameter.
        final String _query = "UPDATE UserBookmarks SET bookmark_book_uuid = ? WHERE bookmark_uuid = ?";
        return _query;
      }
    };
  }

  // Blocking upsert that returns the rowid SQLite assigns to the written row.
  @Override
  public long insert(@NonNull final UserBookmarkEntity entity) {
    // Throws if the current thread is inside a suspending transaction opened by a coroutine, where
    // a blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfUserBookmarkEntity.insertAndReturnId(entity);
      // Marking success before endTransaction is what commits the work; an exception skips this
      // line, and endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking insert that writes nothing when a conflicting row already exists, returning -1 in
  // that case.
  @Override
  public long insertIfAbsent(@NonNull final UserBookmarkEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfUserBookmarkEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Nothing runs until subscription; each subscription repeats the insert-or-ignore in its own
  // transaction, and the resulting id is discarded.
  @Override
  public Completable saveIfAbsent(final UserBookmarkEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfUserBookmarkEntity_1.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Suspending upsert: passing true makes CoroutinesRoom run the block on Room's transaction
  // context, and the continuation resumes with the rowid.
  @Override
  @Nullable
  public Object insertAsync(final UserBookmarkEntity entity,
      @NonNull final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertAdapterOfUserBookmarkEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending counterpart of insertIfAbsent; it resumes with -1 when the row already exists.
  @Override
  @Nullable
  public Object insertIfAbsentAsync(final UserBookmarkEntity entity,
      @NonNull final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertAdapterOfUserBookmarkEntity_1.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every listed entity by uuid in one transaction, so either all of the deletes commit or
  // none do; an empty list commits an empty transaction.
  @Override
  public void deleteAll(@NonNull final List<? extends UserBookmarkEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element; the summed count of changed rows is not
      // returned by this method.
      __deleteAdapterOfUserBookmarkEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching the entity's uuid; finding no such row is not an error.
  @Override
  public void delete(final UserBookmarkEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfUserBookmarkEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred upsert; each subscription writes the entity again in a fresh transaction.
  @Override
  public Completable save(final UserBookmarkEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfUserBookmarkEntity.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Suspending bulk delete that resumes with Unit only once the transaction has committed.
  @Override
  @Nullable
  public Object deleteAllAsync(final List<? extends UserBookmarkEntity> entities,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deleteAdapterOfUserBookmarkEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates rather than deletes: each pair sets the init uuid of the row with its uuid, and the
  // return value is the total number of rows changed, so pairs with unknown uuids add 0.
  @Override
  public int deleteItemsById(@NonNull final List<UuidPair> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfUuidPair.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Purges, in one transaction, the rows that the shared delete statement selects.
  @Override
  public void clearCache() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to its owner even when beginning or executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoved.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports the number of affected rows, which this method drops.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRemoved.release(_stmt);
    }
  }

  // Lists the uuids of rows that have no init uuid; it uses the same filter as countAll, so with
  // no writes in between the list size equals that count.
  @Override
  public List<String> loadAllIds() {
    final String _sql = "SELECT bookmark_uuid FROM UserBookmarks WHERE bookmark_book_init_uuid IS NULL";
    // The query takes no arguments; it is borrowed from Room's pool and must be released in the
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity is set to the row count to avoid regrowth, and column 0 is the only column
      // selected.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest bookmark_changes_count. An aggregate always yields one row, so on an empty
  // table moveToFirst still succeeds and the row holds NULL; the 0 fallback covers only a cursor
  // with no rows at all.
  @Override
  public long getLastSyncTime() {
    final String _sql = "SELECT max(bookmark_changes_count) FROM UserBookmarks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds syncStatus into bookmark_book_uuid for the row with the given uuid and returns how many
  // rows changed; both parameters are bound before the transaction starts.
  @Override
  public int updateItemStatus(final String uuid, final String syncStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Index 1 is the SET value and index 2 the WHERE key, matching the order of ? in the shared
    // statement.
    _stmt.bindString(_argIndex, syncStatus);
    _argIndex = 2;
    _stmt.bindString(_argIndex, uuid);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Counts rows whose init uuid is NULL; count always yields one row, so an empty table gives 0
  // through moveToFirst.
  @Override
  public int countAll() {
    final String _sql = "SELECT count(bookmark_uuid) FROM UserBookmarks WHERE bookmark_book_init_uuid IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the number of rows whose book uuid differs from their init uuid, querying again whenever
  // Room reports a change to UserBookmarks. Under SQL comparison rules a NULL on either side makes
  // != yield NULL, so rows with no init uuid are never counted.
  @Override
  public Flow<Integer> observeAll() {
    final String _sql = "SELECT count(bookmark_uuid) FROM UserBookmarks WHERE bookmark_book_uuid != bookmark_book_init_uuid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false keeps each read outside a transaction, and the table-name array lists what Room
    // watches for invalidation.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"UserBookmarks"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is reused on every re-run, so it goes back to the pool only when this
      // callable is garbage-collected, not after each read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the non-removed bookmarks of the given books, newest created first, emitting again
  // whenever UserBookmarks changes.
  @Override
  public Flowable<List<UserBookmarkEntity>> observeItemsFlowable(
      @NonNull final List<String> bookIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM UserBookmarks WHERE bookmark_is_removed = 0 AND bookmark_book_uuid in (");
    final int _inputSize = bookIds.size();
    // One placeholder is added per book id: for three ids the clause becomes IN (?,?,?), and the
    // arguments bind to indices 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("ORDER BY bookmark_created_at DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bindings are set once, here, so every re-run of the Flowable filters on the same ids; a
    // different list needs a new call.
    int _argIndex = 1;
    for (String _item : bookIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, false, new String[] {"UserBookmarks"}, new Callable<List<UserBookmarkEntity>>() {
      @Override
      public List<UserBookmarkEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * gives no fixed order; a missing column
          // throws instead of returning -1.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_uuid");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_content");
          final int _cursorIndexOfCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_cfi");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_created_at");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_is_removed");
          final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_book_uuid");
          final int _cursorIndexOfBookInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_book_init_uuid");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_progress");
          final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_changes_count");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_local_status");
          final List<UserBookmarkEntity> _result = new ArrayList<UserBookmarkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserBookmarkEntity _item_1;
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpCfi;
            _tmpCfi = _cursor.getString(_cursorIndexOfCfi);
            final Long _tmpCreatedAt;
            // isNull is checked first because getLong cannot return null, and the entity's Long
            // must keep the difference between NULL and a number.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final boolean _tmpIsRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            // Any non-zero stored value reads as removed, the inverse of the 1 or 0 written by
            // bindEntity.
            _tmpIsRemoved = _tmp != 0;
            final String _tmpBookUuid;
            _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
            final String _tmpBookInitUuid;
            if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
              _tmpBookInitUuid = null;
            } else {
              _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
            }
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfProgress);
              _tmpProgress = _tmp_1;
            }
            final Long _tmpChangesCount;
            if (_cursor.isNull(_cursorIndexOfChangesCount)) {
              _tmpChangesCount = null;
            } else {
              _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
            }
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
            // Constructor arguments follow the table's column order; keep this in step with the
            // binding order in the adapters.
            _item_1 = new UserBookmarkEntity(_tmpUuid,_tmpContent,_tmpCfi,_tmpCreatedAt,_tmpIsRemoved,_tmpBookUuid,_tmpBookInitUuid,_tmpProgress,_tmpChangesCount,_tmpLocalStatus);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same reason as in observeAll: the query outlives each emission, so it is released only
      // when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes the rows whose bookmark_uuid is in the list, all in one transaction. The statement is
  // compiled on each call because its number of placeholders depends on the list size, which rules
  // out a shared statement.
  @Override
  public void insertItemList(final List<String> bookIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM UserBookmarks WHERE bookmark_uuid IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : bookIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same query as observeAll but run once and returned directly; rows with a NULL init uuid fall
  // out through the != comparison.
  @Override
  public int countPending() {
    final String _sql = "SELECT count(bookmark_uuid) FROM UserBookmarks WHERE bookmark_book_uuid != bookmark_book_init_uuid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deferred bulk upsert that emits one rowid per element, in input order, after all of the
  // elements commit together.
  @Override
  public Single<List<Long>> insertOrReplaceAllSingle(final List<? extends UserBookmarkEntity> elements) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertAdapterOfUserBookmarkEntity.insertAndReturnIdsList(elements);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking bulk upsert; a failure on any element rolls back the whole batch.
  @Override
  public List<Long> insertOrReplaceAll(final List<? extends UserBookmarkEntity> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertAdapterOfUserBookmarkEntity.insertAndReturnIdsList(elements);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Loads the full entities whose local status is exactly 'pending'; under SQLite's default BINARY
  // collation the match is case-sensitive.
  @Override
  public List<UserBookmarkEntity> loadPendingIds() {
    final String _sql = "SELECT * FROM UserBookmarks WHERE bookmark_local_status = 'pending'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_uuid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_content");
      final int _cursorIndexOfCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_cfi");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_created_at");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_is_removed");
      final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_book_uuid");
      final int _cursorIndexOfBookInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_book_init_uuid");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_progress");
      final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_changes_count");
      final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_local_status");
      final List<UserBookmarkEntity> _result = new ArrayList<UserBookmarkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserBookmarkEntity _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpCfi;
        _tmpCfi = _cursor.getString(_cursorIndexOfCfi);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        final String _tmpBookUuid;
        _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
        final String _tmpBookInitUuid;
        if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
          _tmpBookInitUuid = null;
        } else {
          _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
        }
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        final Long _tmpChangesCount;
        if (_cursor.isNull(_cursorIndexOfChangesCount)) {
          _tmpChangesCount = null;
        } else {
          _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
        }
        final String _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
        _item = new UserBookmarkEntity(_tmpUuid,_tmpContent,_tmpCfi,_tmpCreatedAt,_tmpIsRemoved,_tmpBookUuid,_tmpBookInitUuid,_tmpProgress,_tmpChangesCount,_tmpLocalStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a row by uuid and maps the first match, or returns null when no row matches.
  @Override
  public UserBookmarkEntity findItemInfo(final String uuid) {
    final String _sql = "SELECT * FROM UserBookmarks WHERE bookmark_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_uuid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_content");
      final int _cursorIndexOfCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_cfi");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_created_at");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_is_removed");
      final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_book_uuid");
      final int _cursorIndexOfBookInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_book_init_uuid");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_progress");
      final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_changes_count");
      final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_local_status");
      final UserBookmarkEntity _result;
      // Only the first row is read; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpCfi;
        _tmpCfi = _cursor.getString(_cursorIndexOfCfi);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        final String _tmpBookUuid;
        _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
        final String _tmpBookInitUuid;
        if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
          _tmpBookInitUuid = null;
        } else {
          _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
        }
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        final Long _tmpChangesCount;
        if (_cursor.isNull(_cursorIndexOfChangesCount)) {
          _tmpChangesCount = null;
        } else {
          _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
        }
        final String _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
        _result = new UserBookmarkEntity(_tmpUuid,_tmpContent,_tmpCfi,_tmpCreatedAt,_tmpIsRemoved,_tmpBookUuid,_tmpBookInitUuid,_tmpProgress,_tmpChangesCount,_tmpLocalStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Projects three columns of every row whose book uuid differs from its init uuid into
  // BookmarkMigration objects. As in countPending, a NULL init uuid excludes the row, so the
  // isNull branch below only guards the mapping.
  @Override
  public List<BookmarkMigration> loadItemNames() {
    final String _sql = "\n            SELECT bookmark_uuid, bookmark_book_uuid, bookmark_book_init_uuid \n            FROM UserBookmarks \n            WHERE bookmark_book_uuid != bookmark_book_init_uuid\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BookmarkMigration> _result = new ArrayList<BookmarkMigration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookmarkMigration _item;
        final String _tmpUuid;
        // Columns are read by position because the SELECT names them explicitly: 0 is the uuid, 1
        // the book uuid and 2 the init uuid.
        _tmpUuid = _cursor.getString(0);
        final String _tmpBookUuid;
        _tmpBookUuid = _cursor.getString(1);
        final String _tmpBookInitUuid;
        if (_cursor.isNull(2)) {
          _tmpBookInitUuid = null;
        } else {
          _tmpBookInitUuid = _cursor.getString(2);
        }
        _item = new BookmarkMigration(_tmpUuid,_tmpBookUuid,_tmpBookInitUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending lookup of the first non-removed bookmark whose cfi equals flowId and whose book
  // uuid equals itemUuid; it only reads, and resumes with null when nothing matches.
  @Override
  @Nullable
  public Object updateItemTitle(final String itemUuid, final String flowId,
      @NonNull final Continuation<? super UserBookmarkEntity> $completion) {
    final String _sql = "SELECT * FROM UserBookmarks\n"
            + "            WHERE bookmark_cfi = ? AND bookmark_book_uuid = ? AND bookmark_is_removed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // flowId fills the first placeholder (cfi) and itemUuid the second (book uuid), so the
    // placeholder order differs from the order of the method's parameters.
    _statement.bindString(_argIndex, flowId);
    _argIndex = 2;
    _statement.bindString(_argIndex, itemUuid);
    // The signal is also passed to the query below, so a cancelled coroutine can abort the running
    // read; false keeps the read outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserBookmarkEntity>() {
      @Override
      public UserBookmarkEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_uuid");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_content");
          final int _cursorIndexOfCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_cfi");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_created_at");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_is_removed");
          final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_book_uuid");
          final int _cursorIndexOfBookInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_book_init_uuid");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_progress");
          final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_changes_count");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_local_status");
          final UserBookmarkEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpCfi;
            _tmpCfi = _cursor.getString(_cursorIndexOfCfi);
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final boolean _tmpIsRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp != 0;
            final String _tmpBookUuid;
            _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
            final String _tmpBookInitUuid;
            if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
              _tmpBookInitUuid = null;
            } else {
              _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
            }
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfProgress);
              _tmpProgress = _tmp_1;
            }
            final Long _tmpChangesCount;
            if (_cursor.isNull(_cursorIndexOfChangesCount)) {
              _tmpChangesCount = null;
            } else {
              _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
            }
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
            _result = new UserBookmarkEntity(_tmpUuid,_tmpContent,_tmpCfi,_tmpCreatedAt,_tmpIsRemoved,_tmpBookUuid,_tmpBookInitUuid,_tmpProgress,_tmpChangesCount,_tmpLocalStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released inside call because this is a one-shot read, unlike the observed queries,
          // which release in finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Room asks each DAO for the type converters it needs; this one needs none because every column
  // maps directly to a String, Long, Integer or boolean.
  public static List getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }
}
