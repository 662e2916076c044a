/*
 * Maps ImpressionEntity objects to rows of the SQLite table Impressions through Room, and back
 * again. Its fourteen columns line up with the entity's getters on write and with its constructor
 * arguments on read. The constructor builds reusable insert, delete and update adapters and shared
 * statements, and the methods below pass entities or bound arguments to them. Every write begins a
 * transaction, marks it successful only after its statement returns, and ends it in a finally
 * block, so an exception rolls the write back. Blocking, RxJava and coroutine variants share the
 * same adapters, and many overrides just forward to one of the helpers.
 */
package app.impressions;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RxRoom;

import com.lanvivan.core.data.local.entity.table.ImpressionEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class ImpressionDaoImpl2 extends ImpressionDao3 {
  /**
   * This is the database that every adapter and shared statement is built on. Each method uses it
   * to begin, mark and end transactions and to run queries, and the blocking methods first call
   * its assertNotSuspendingTransaction.
   */
  private final RoomDatabase __db;

  /**
   * Uses the INSERT OR REPLACE form, so a row that conflicts on a unique constraint is replaced
   * instead of raising an error. The insert methods, and save, updateRx and the coroutine insert,
   * go through it.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Uses the INSERT OR IGNORE form, so a conflicting row is skipped and the stored row is kept.
   * For a skipped row, insertAndReturnId gives -1, which is SQLite's result for an insert that
   * added nothing.
   */
  private final EntityInsertionAdapter insertOrIgnoreAdapter;

  /**
   * Deletes by impression_uuid alone. Each entity passed to handle or handleMultiple removes at
   * most the one row whose uuid matches.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Rewrites all fourteen columns of the row found by impression_uuid, and aborts on a constraint
   * conflict.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Deletes only rows that are flagged removed and whose local status is the literal 'updated'.
   */
  private final SharedSQLiteStatement deleteRemovedUpdatedStatement;

  /**
   * Shared statement that empties the whole table, with no filter.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Shared statement that moves every impression from one resource uuid to another. Its two
   * placeholders are bound new value first, old value second.
   */
  private final SharedSQLiteStatement updateResourceUuidStatement;

  /**
   * The constructor only attaches SQL text and binding code to each holder. Room compiles a
   * holder's statement when it is first acquired and reuses it after that, so the constructor does
   * no database work.
   */
  public ImpressionDaoImpl2(final RoomDatabase database) {
    this.__db = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // This column order fixes bind positions 1 to 14 in the bind method below, so a column
        // added or moved here must be matched there.
        return "INSERT OR REPLACE INTO `Impressions` (`impression_uuid`,`impression_content`,`impression_is_removed`,`impression_local_status`,`impression_created_at`,`impression_likes_count`,`impression_liked`,`liker_avatar_urls`,`impression_comments_count`,`impression_changes_count`,`impression_emotions`,`impression_creator_id`,`impression_resource_type`,`impression_resource_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        // Room calls this untyped override. It casts the argument and hands it to the typed
        // overload, so passing any object other than an ImpressionEntity fails with
        // ClassCastException.
        bind(statement, (ImpressionEntity) entity);
      }

      protected void bind(final SupportSQLiteStatement statement, final ImpressionEntity entity) {
        // The uuid, the local status, the resource type and the resource uuid (positions 1, 4, 13
        // and 14) are bound without a null check. The entity must therefore supply all four, while
        // the other ten columns may be null.
        statement.bindString(1, entity.getUuid());
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays SQL
        // NULL. This keeps the three states apart for the `impression_is_removed = 0` filters used
        // in the queries below.
        final Integer _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindString(4, entity.getLocalStatus());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCreatedAt());
        }
        if (entity.getLikesCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLikesCount());
        }
        // Applies the same three-way Boolean mapping to liked, so a liked flag that is unknown is
        // stored as NULL, not as 0.
        final Integer _tmp_1 = entity.getLiked() == null ? null : (entity.getLiked() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        if (entity.getLikerAvatarUrls() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLikerAvatarUrls());
        }
        if (entity.getCommentsCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCommentsCount());
        }
        if (entity.getChangesCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getChangesCount());
        }
        if (entity.getEmotions() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEmotions());
        }
        // The creator id is bound as a long when present. A null creator id leaves the column NULL
        // rather than storing 0.
        if (entity.getCreatorId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCreatorId());
        }
        statement.bindString(13, entity.getResourceType());
        statement.bindString(14, entity.getResourceUuid());
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // The column list and placeholders match the replace adapter exactly; the two differ only
        // in the conflict clause.
        return "INSERT OR IGNORE INTO `Impressions` (`impression_uuid`,`impression_content`,`impression_is_removed`,`impression_local_status`,`impression_created_at`,`impression_likes_count`,`impression_liked`,`liker_avatar_urls`,`impression_comments_count`,`impression_changes_count`,`impression_emotions`,`impression_creator_id`,`impression_resource_type`,`impression_resource_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (ImpressionEntity) entity);
      }

      // Holds the same fourteen bindings as the replace adapter, so any change to the column list
      // has to be made in both.
      protected void bind(final SupportSQLiteStatement statement, final ImpressionEntity entity) {
        statement.bindString(1, entity.getUuid());
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
        final Integer _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindString(4, entity.getLocalStatus());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCreatedAt());
        }
        if (entity.getLikesCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLikesCount());
        }
        final Integer _tmp_1 = entity.getLiked() == null ? null : (entity.getLiked() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        if (entity.getLikerAvatarUrls() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLikerAvatarUrls());
        }
        if (entity.getCommentsCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCommentsCount());
        }
        if (entity.getChangesCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getChangesCount());
        }
        if (entity.getEmotions() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEmotions());
        }
        if (entity.getCreatorId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCreatorId());
        }
        statement.bindString(13, entity.getResourceType());
        statement.bindString(14, entity.getResourceUuid());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        // The only placeholder is the uuid, so the other fields of the entity have no effect on
        // which row is deleted.
        return "DELETE FROM `Impressions` WHERE `impression_uuid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (ImpressionEntity) entity);
      }

      protected void bind(final SupportSQLiteStatement statement, final ImpressionEntity entity) {
        // Binds just the key that the WHERE clause compares against.
        statement.bindString(1, entity.getUuid());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        // Has fifteen placeholders: the fourteen SET values followed by the WHERE key.
        return "UPDATE OR ABORT `Impressions` SET `impression_uuid` = ?,`impression_content` = ?,`impression_is_removed` = ?,`impression_local_status` = ?,`impression_created_at` = ?,`impression_likes_count` = ?,`impression_liked` = ?,`liker_avatar_urls` = ?,`impression_comments_count` = ?,`impression_changes_count` = ?,`impression_emotions` = ?,`impression_creator_id` = ?,`impression_resource_type` = ?,`impression_resource_uuid` = ? WHERE `impression_uuid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (ImpressionEntity) entity);
      }

      protected void bind(final SupportSQLiteStatement statement, final ImpressionEntity entity) {
        // Positions 1 to 14 repeat the insert bindings in the same order.
        statement.bindString(1, entity.getUuid());
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
        final Integer _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindString(4, entity.getLocalStatus());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCreatedAt());
        }
        if (entity.getLikesCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLikesCount());
        }
        final Integer _tmp_1 = entity.getLiked() == null ? null : (entity.getLiked() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        if (entity.getLikerAvatarUrls() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLikerAvatarUrls());
        }
        if (entity.getCommentsCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCommentsCount());
        }
        if (entity.getChangesCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getChangesCount());
        }
        if (entity.getEmotions() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEmotions());
        }
        if (entity.getCreatorId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCreatorId());
        }
        statement.bindString(13, entity.getResourceType());
        statement.bindString(14, entity.getResourceUuid());
        // Position 15 is the WHERE key. Because it binds the same uuid as position 1, the
        // statement locates the row by the entity's current uuid and leaves that uuid unchanged.
        statement.bindString(15, entity.getUuid());
      }
    };
    this.deleteRemovedUpdatedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The literals 1 and 'updated' must match what the write paths store. The 1 corresponds to
        // isRemoved true as mapped in bind, and 'updated' must match what getLocalStatus returns.
        final String _query = "DELETE FROM Impressions WHERE impression_is_removed = 1 AND impression_local_status = 'updated'";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is deleted whatever its status or removed flag.
        final String _query = "DELETE FROM Impressions";
        return _query;
      }
    };
    this.updateResourceUuidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The newlines and spaces around the SQL do not change the statement. Placeholder 1 is the
        // value written and placeholder 2 is the value matched.
        final String _query = "\n"
                + "        UPDATE Impressions \n"
                + "        SET impression_resource_uuid = ?  \n"
                + "        WHERE impression_resource_uuid = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections, so any attempt to add to the result
   * throws UnsupportedOperationException.
   */
  public static List<Object> emptyList() {
    return Collections.emptyList();
  }

  /**
   * Inserts or replaces the whole list inside one transaction, so if any row throws, none of the
   * rows are kept. The result holds one row id per entity, in list order.
   */
  @Override
  public List<Long> insertAll(final List<? extends ImpressionEntity> entities) {
    // Fails fast if the calling thread is inside one of Room's suspending transactions, where a
    // blocking call like this one could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = insertAdapter.insertAndReturnIdsList(entities);
      // This line is reached only when every insert returned normally. endTransaction in the
      // finally block then commits, and on the exception path it rolls the work back instead.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ImpressionEntity entity) {
    // Forwards to deleteImpression, which deletes by uuid inside its own transaction.
    deleteImpression(entity);
  }

  /**
   * Returns every row whose local status is exactly 'pending', in the order SQLite yields them.
   * The result is an empty list when no row matches and is never null.
   */
  @Override
  public List<ImpressionEntity> getPendingImpressions() {
    final String _sql = "SELECT * FROM Impressions WHERE impression_local_status = 'pending'";
    // Acquires a pooled query holder with zero arguments. The finally block below must release it
    // so the holder can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument returns the cursor as is, without first copying it into memory. A null
    // cancellation signal means this query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolves each column index by name once, before the loop. A missing column throws here,
      // and each row is then read by index.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_uuid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_content");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_is_removed");
      final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_local_status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_created_at");
      final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_likes_count");
      final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_liked");
      final int _cursorIndexOfLikerAvatarUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "liker_avatar_urls");
      final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_comments_count");
      final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_changes_count");
      final int _cursorIndexOfEmotions = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_emotions");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_creator_id");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_resource_type");
      final int _cursorIndexOfResourceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_resource_uuid");
      // Sizes the list to the cursor's row count so that it does not grow while rows are added.
      final List<ImpressionEntity> _result = new ArrayList<ImpressionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImpressionEntity _item;
        final String _tmpUuid;
        // The uuid, like the local status and the two resource fields, is read without an isNull
        // check. This mirrors the non-null bindings on the write side.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final Boolean _tmpIsRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        // Reverses the Boolean mapping: 1 gives true, 0 gives false, any other non-zero value also
        // gives true, and NULL gives null.
        _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
        final String _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // Likes and comments counts are read with getInt into an Integer, while the changes count
        // is read with getLong. Each type has to match the corresponding constructor parameter.
        final Integer _tmpLikesCount;
        if (_cursor.isNull(_cursorIndexOfLikesCount)) {
          _tmpLikesCount = null;
        } else {
          _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
        }
        final Boolean _tmpLiked;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLiked)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
        }
        _tmpLiked = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpLikerAvatarUrls;
        if (_cursor.isNull(_cursorIndexOfLikerAvatarUrls)) {
          _tmpLikerAvatarUrls = null;
        } else {
          _tmpLikerAvatarUrls = _cursor.getString(_cursorIndexOfLikerAvatarUrls);
        }
        final Integer _tmpCommentsCount;
        if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
          _tmpCommentsCount = null;
        } else {
          _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
        }
        // The changes count is kept as a Long. getMaxChangesCount also reads this column as a
        // long.
        final Long _tmpChangesCount;
        if (_cursor.isNull(_cursorIndexOfChangesCount)) {
          _tmpChangesCount = null;
        } else {
          _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
        }
        final String _tmpEmotions;
        if (_cursor.isNull(_cursorIndexOfEmotions)) {
          _tmpEmotions = null;
        } else {
          _tmpEmotions = _cursor.getString(_cursorIndexOfEmotions);
        }
        final Long _tmpCreatorId;
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _tmpCreatorId = null;
        } else {
          _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        }
        final String _tmpResourceType;
        _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        final String _tmpResourceUuid;
        _tmpResourceUuid = _cursor.getString(_cursorIndexOfResourceUuid);
        // Constructor arguments are passed positionally, in column order. Reordering entity fields
        // means changing this call and the matching calls in getByUuid and getPendingByUuids.
        _item = new ImpressionEntity(_tmpUuid,_tmpContent,_tmpIsRemoved,_tmpLocalStatus,_tmpCreatedAt,_tmpLikesCount,_tmpLiked,_tmpLikerAvatarUrls,_tmpCommentsCount,_tmpChangesCount,_tmpEmotions,_tmpCreatorId,_tmpResourceType,_tmpResourceUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the holder, in the finally block, so both happen even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertAndGetId(final ImpressionEntity entity) {
    // Forwards to insertImpression, which uses the INSERT OR REPLACE adapter. The returned id is
    // the rowid of the inserted or replacing row.
    return insertImpression(entity);
  }

  /**
   * Purges rows that are both removed and locally 'updated'. It uses the shared statement inside a
   * transaction.
   */
  @Override
  public void clearRemovedUpdated() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The outer finally returns it even if
    // beginTransaction or the delete throws, so later callers can reuse it.
    final SupportSQLiteStatement _stmt = deleteRemovedUpdatedStatement.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of rows affected is discarded, so callers cannot tell how many rows were
        // purged.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      deleteRemovedUpdatedStatement.release(_stmt);
    }
  }

  /**
   * Deletes each listed entity by uuid inside one transaction. An entity with no matching row is
   * passed over, and the loop continues.
   */
  @Override
  public void deleteAll(final List<? extends ImpressionEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete statement once per entity in list order. An
      // exception partway through rolls back the deletes already done.
      deleteAdapter.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the largest changes count in the table. For example, with stored counts 3, 7 and NULL,
   * max() ignores the NULL and the result is 7.
   */
  @Override
  public long getMaxChangesCount() {
    final String _sql = "SELECT max(impression_changes_count) FROM Impressions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate query always yields one row. For an empty table, or one where every value is
      // NULL, max() gives NULL and getLong reads it as 0. The else branch therefore only covers a
      // cursor with no rows, and also returns 0.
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

  @Override
  public Completable updateRx(final ImpressionEntity entity) {
    // Despite its name, this returns the insert-or-replace Completable. The entity is written as a
    // full row replacement when the Completable is subscribed.
    return insertImpressionCompletable(entity);
  }

  /**
   * Reports whether any non-removed impression exists for the given resource. Note that the
   * parameters arrive as uuid then type, while the SQL compares type first.
   */
  @Override
  public boolean hasImpressionForResource(final String resourceUuid, final String resourceType) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            EXISTS(\n"
            + "                SELECT 1\n"
            + "                FROM\n"
            + "                    Impressions\n"
            + "                WHERE\n"
            + "                    impression_is_removed = 0 AND\n"
            + "                    impression_resource_type = ? AND\n"
            + "                    impression_resource_uuid = ?\n"
            + "            )\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binds in SQL order rather than parameter order: position 1 gets resourceType and position 2
    // gets resourceUuid. Swapping these would compare each value against the wrong column.
    _statement.bindString(_argIndex, resourceType);
    _argIndex = 2;
    _statement.bindString(_argIndex, resourceUuid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // EXISTS yields 1 or 0, so any non-zero value is read as true.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row whose uuid is in the list, all in one statement inside a transaction. Uuids
   * with no matching row are ignored.
   */
  @Override
  public void deleteByUuids(final List<String> uuids) {
    __db.assertNotSuspendingTransaction();
    // The SQL text depends on the list size: for example, three uuids produce `IN (?,?,?)`. For
    // that reason the statement is compiled on each call instead of being held as a shared
    // statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Impressions WHERE impression_uuid IN (");
    final int _inputSize = uuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds positions 1 to n in list order, matching the placeholders appended above.
    for (String _item : uuids) {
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

  /**
   * Deletes one entity by uuid in its own transaction. If no row matches, nothing changes and no
   * error is raised.
   */
  public void deleteImpression(final ImpressionEntity impressionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      deleteAdapter.handle(impressionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A suspend read of one row by uuid that completes with null when no row matches. The query runs
   * on Room's query dispatcher rather than on the caller's thread.
   */
  @Override
  public Object getByUuid(final String uuid, final Continuation<? super ImpressionEntity> arg1) {
    final String _sql = "SELECT * FROM Impressions WHERE impression_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    // The cancellation signal is passed to both execute and query. Cancelling the coroutine can
    // then abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the Callable runs without a transaction wrapper, which is enough
    // for a single SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ImpressionEntity>() {
      @Override
      public ImpressionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_uuid");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_content");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_is_removed");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_local_status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_created_at");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_likes_count");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_liked");
          final int _cursorIndexOfLikerAvatarUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "liker_avatar_urls");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_comments_count");
          final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_changes_count");
          final int _cursorIndexOfEmotions = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_emotions");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_creator_id");
          final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_resource_type");
          final int _cursorIndexOfResourceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_resource_uuid");
          final ImpressionEntity _result;
          // Only the first row is mapped. If more than one row matched, the rest would be ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Boolean _tmpIsRemoved;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            }
            _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Integer _tmpLikesCount;
            if (_cursor.isNull(_cursorIndexOfLikesCount)) {
              _tmpLikesCount = null;
            } else {
              _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            }
            final Boolean _tmpLiked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLiked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
            }
            _tmpLiked = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpLikerAvatarUrls;
            if (_cursor.isNull(_cursorIndexOfLikerAvatarUrls)) {
              _tmpLikerAvatarUrls = null;
            } else {
              _tmpLikerAvatarUrls = _cursor.getString(_cursorIndexOfLikerAvatarUrls);
            }
            final Integer _tmpCommentsCount;
            if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
              _tmpCommentsCount = null;
            } else {
              _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            }
            final Long _tmpChangesCount;
            if (_cursor.isNull(_cursorIndexOfChangesCount)) {
              _tmpChangesCount = null;
            } else {
              _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
            }
            final String _tmpEmotions;
            if (_cursor.isNull(_cursorIndexOfEmotions)) {
              _tmpEmotions = null;
            } else {
              _tmpEmotions = _cursor.getString(_cursorIndexOfEmotions);
            }
            final Long _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            }
            final String _tmpResourceType;
            _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
            final String _tmpResourceUuid;
            _tmpResourceUuid = _cursor.getString(_cursorIndexOfResourceUuid);
            _result = new ImpressionEntity(_tmpUuid,_tmpContent,_tmpIsRemoved,_tmpLocalStatus,_tmpCreatedAt,_tmpLikesCount,_tmpLiked,_tmpLikerAvatarUrls,_tmpCommentsCount,_tmpChangesCount,_tmpEmotions,_tmpCreatorId,_tmpResourceType,_tmpResourceUuid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Returns a Maybe that runs the lookup each time it is subscribed, not when this method is
   * called.
   */
  @Override
  public Maybe<Long> getChangesCountByUuid(final String uuid) {
    final String _sql = "SELECT impression_changes_count FROM Impressions WHERE impression_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // A missing row and a NULL count both end up as a null result. Maybe.fromCallable turns
          // a null result into completion with no value, so subscribers see the Maybe end empty in
          // both cases.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound holder is kept for later subscriptions, because the Maybe can run again. It is
      // released only when the Callable object is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * From the given uuids, returns only the rows still in local status 'pending'. Uuids with no
   * row, or whose row has another status, are left out.
   */
  @Override
  public List<ImpressionEntity> getPendingByUuids(final List<String> uuids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Impressions WHERE impression_uuid in (");
    final int _inputSize = uuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The status filter comes after the generated IN list, so the number of placeholders still
    // equals the list size. For example, two uuids give `in (?,?) AND impression_local_status =
    // 'pending'`.
    _stringBuilder.append(") AND impression_local_status = 'pending'");
    final String _sql = _stringBuilder.toString();
    // The holder is sized to the list size, the same count of placeholders appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : uuids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_uuid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_content");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_is_removed");
      final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_local_status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_created_at");
      final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_likes_count");
      final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_liked");
      final int _cursorIndexOfLikerAvatarUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "liker_avatar_urls");
      final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_comments_count");
      final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_changes_count");
      final int _cursorIndexOfEmotions = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_emotions");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_creator_id");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_resource_type");
      final int _cursorIndexOfResourceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_resource_uuid");
      final List<ImpressionEntity> _result = new ArrayList<ImpressionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The row variable is named _item_1 because _item is already taken by the loop variable
        // that binds the uuids.
        final ImpressionEntity _item_1;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final Boolean _tmpIsRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
        final String _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Integer _tmpLikesCount;
        if (_cursor.isNull(_cursorIndexOfLikesCount)) {
          _tmpLikesCount = null;
        } else {
          _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
        }
        final Boolean _tmpLiked;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLiked)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
        }
        _tmpLiked = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpLikerAvatarUrls;
        if (_cursor.isNull(_cursorIndexOfLikerAvatarUrls)) {
          _tmpLikerAvatarUrls = null;
        } else {
          _tmpLikerAvatarUrls = _cursor.getString(_cursorIndexOfLikerAvatarUrls);
        }
        final Integer _tmpCommentsCount;
        if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
          _tmpCommentsCount = null;
        } else {
          _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
        }
        final Long _tmpChangesCount;
        if (_cursor.isNull(_cursorIndexOfChangesCount)) {
          _tmpChangesCount = null;
        } else {
          _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
        }
        final String _tmpEmotions;
        if (_cursor.isNull(_cursorIndexOfEmotions)) {
          _tmpEmotions = null;
        } else {
          _tmpEmotions = _cursor.getString(_cursorIndexOfEmotions);
        }
        final Long _tmpCreatorId;
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _tmpCreatorId = null;
        } else {
          _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        }
        final String _tmpResourceType;
        _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        final String _tmpResourceUuid;
        _tmpResourceUuid = _cursor.getString(_cursorIndexOfResourceUuid);
        _item_1 = new ImpressionEntity(_tmpUuid,_tmpContent,_tmpIsRemoved,_tmpLocalStatus,_tmpCreatedAt,_tmpLikesCount,_tmpLiked,_tmpLikerAvatarUrls,_tmpCommentsCount,_tmpChangesCount,_tmpEmotions,_tmpCreatorId,_tmpResourceType,_tmpResourceUuid);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the count of rows not marked removed. RxRoom re-runs the query whenever the Impressions
   * table is invalidated by a write, so the stream follows changes.
   */
  @Override
  public Observable<Integer> observeCount() {
    final String _sql = "SELECT COUNT(*) FROM Impressions WHERE impression_is_removed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Impressions array names the table that RxRoom watches. A write to any other table does
    // not trigger a new count.
    return RxRoom.createObservable(__db, false, new String[] {"Impressions"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always returns one row, for example 0 for an empty table. The else branch
          // therefore only guards a cursor with no rows.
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

      // Like the Maybe above, the holder is reused on every re-query and released only when the
      // Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Moves every impression from oldResourceUuid to newResourceUuid and returns the number of rows
   * changed. For example, three rows pointing at the old uuid all move over and the method returns
   * 3; if no row matches it returns 0.
   */
  @Override
  public int updateResourceUuid(final String oldResourceUuid, final String newResourceUuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateResourceUuidStatement.acquire();
    int _argIndex = 1;
    // The new value goes into placeholder 1 (SET) and the old value into placeholder 2 (WHERE),
    // which is the reverse of the parameter order.
    _stmt.bindString(_argIndex, newResourceUuid);
    _argIndex = 2;
    _stmt.bindString(_argIndex, oldResourceUuid);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of affected rows, and the method passes that
        // count back to the caller.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      updateResourceUuidStatement.release(_stmt);
    }
  }

  /**
   * Returns a deferred insert-or-replace. Nothing is written until subscription, and the write
   * then runs on whichever thread the subscriber uses.
   */
  public Completable insertImpressionCompletable(final ImpressionEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Unlike the blocking helpers, this does not call assertNotSuspendingTransaction first.
        // The transaction opens inside the Callable, at subscription time.
        __db.beginTransaction();
        try {
          insertAdapter.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertAllSingle(final List<? extends ImpressionEntity> entities) {
    // Deferred in the same way: the list is inserted under one setTransactionSuccessful/endTransaction pair only when the Single is
    // subscribed.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // With the replace adapter, the result holds one row id per entity, in list order, and
          // is emitted only after the commit.
          List<Long> _result = insertAdapter.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable save(final ImpressionEntity entity) {
    // Saves with replace semantics by returning the same deferred Completable as updateRx.
    return insertImpressionCompletable(entity);
  }

  /**
   * Inserts or replaces one row in its own transaction and returns that row's rowid.
   */
  public long insertImpression(final ImpressionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one row unless it conflicts with a stored row. It returns the new rowid, or -1 when
   * the row was skipped and the stored one kept.
   */
  public long insertOrIgnoreImpression(final ImpressionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = insertOrIgnoreAdapter.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnoreAndGetId(final ImpressionEntity entity) {
    // Forwards to the ignore variant, so a caller can check for -1 to learn that the row already
    // existed.
    return insertOrIgnoreImpression(entity);
  }

  /**
   * Returns a deferred write through the INSERT OR IGNORE adapter. When subscribed, it adds the
   * entity only if no conflicting row exists, and otherwise leaves the stored row as it is.
   */
  public Completable updateImpressionCompletable(final ImpressionEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // With the ignore adapter, a conflicting row is neither changed nor reported, and the
          // Completable still completes normally.
          insertOrIgnoreAdapter.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * The true argument makes CoroutinesRoom run the Callable on Room's transaction dispatcher. The
   * explicit begin, mark and end calls inside then give the single insert its commit or rollback.
   */
  public Object insertImpressionSuspend(final ImpressionEntity entity,
      final Continuation<? super Unit> arg1) {
    // Unlike the blocking inserts, no assertNotSuspendingTransaction call precedes beginTransaction here. The write runs inside the Callable
    // handed to CoroutinesRoom.execute.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          insertAdapter.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  public Object updateImpressionSuspend(final ImpressionEntity entity,
      final Continuation<? super Unit> arg1) {
    // Runs the same coroutine pattern as insertImpressionSuspend but writes through the ignore
    // adapter, so an existing row keeps its stored values.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          insertOrIgnoreAdapter.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final ImpressionEntity entity, final Continuation<? super Unit> arg1) {
    // Forwards to the suspend helper that uses replace semantics.
    return insertImpressionSuspend(entity, arg1);
  }

  @Override
  public Object insertOrIgnore(final ImpressionEntity entity,
      final Continuation<? super Unit> arg1) {
    // Forwards to updateImpressionSuspend, which is the suspend helper that uses the INSERT OR
    // IGNORE adapter.
    return updateImpressionSuspend(entity, arg1);
  }

  @Override
  public Object deleteAllSuspend(final List<? extends ImpressionEntity> entities,
      final Continuation<? super Unit> arg1) {
    // Deletes the list by uuid on the transaction dispatcher. A failure on any entity rolls back
    // the deletes already done in the batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          deleteAdapter.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is returned in the outer finally, even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public long insert(final ImpressionEntity entity) {
    // Replace semantics, with the rowid returned; this has the same path as insertAndGetId.
    return insertImpression(entity);
  }

  @Override
  public long insertIfAbsent(final ImpressionEntity entity) {
    // Ignore semantics: it returns the new rowid, or -1 when a conflicting row already existed.
    return insertOrIgnoreImpression(entity);
  }

  @Override
  public List<Long> insertOrReplaceAll(final List<? extends ImpressionEntity> entities) {
    // A second name for insertAll: the whole list is replaced in one transaction, and the ids come
    // back in list order.
    return insertAll(entities);
  }

  @Override
  public Single<List<Long>> insertOrReplaceAllSingle(final List<? extends ImpressionEntity> entities) {
    // Returns the deferred Single from insertAllSingle, so the list is written only when the
    // Single is subscribed.
    return insertAllSingle(entities);
  }

  @Override
  public Completable saveIfAbsent(final ImpressionEntity entity) {
    // Returns the deferred insert-or-ignore Completable, so an entity whose row already exists
    // leaves that row unchanged.
    return updateImpressionCompletable(entity);
  }

  @Override
  public Object insertAsync(final ImpressionEntity entity, final Continuation<? super Long> arg1) {
    // Suspend insert-or-replace that completes with the rowid obtained inside the transaction
    // dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = insertAdapter.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertIfAbsentAsync(final ImpressionEntity entity, final Continuation<? super Long> arg1) {
    // Suspend insert-or-ignore that completes with the new rowid, or -1 when a conflicting row was
    // kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = insertOrIgnoreAdapter.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAllAsync(final List<? extends ImpressionEntity> entities, final Continuation<? super Unit> arg1) {
    // Forwards to deleteAllSuspend, so this version also deletes by uuid inside a single
    // transaction on the transaction dispatcher.
    return deleteAllSuspend(entities, arg1);
  }
}
