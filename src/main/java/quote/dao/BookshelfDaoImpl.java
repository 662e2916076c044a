/*
 * Persists BookshelfEntity objects in the SQLite table Bookshelf through Room and reads them back.
 * Several writes come in blocking, RxJava and Kotlin coroutine forms. The constructor builds
 * entity adapters and shared statements once, and the methods then borrow them against the single
 * database field. The insert-or-replace, insert-or-ignore and update binders write the same 17
 * columns in the same order, and the three readers rebuild an entity from those columns with
 * matching conversions. A column change must therefore be made in all six places. Each write wraps
 * its statement in a transaction that commits only if the statement returns normally.
 */
package quote.dao;

import android.database.Cursor;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvivan.core.data.local.entity.table.BookshelfEntity;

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

/**
 * Holds no state beyond the final fields assigned once in the constructor, so its behavior depends
 * only on the database passed in and the rows that database holds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookshelfDaoImpl extends SyncStateDao {
  // The one database that every adapter and statement below is bound to. Each method opens and
  // ends its transaction on it, so a write made here nests inside any transaction the caller
  // already opened on the same database.
  private final RoomDatabase database;

  // Insert-or-replace writer used by save, insert, insertAsync, insertOrReplaceAll and
  // insertOrReplaceAllSingle. An incoming row that clashes with a stored one on a uniqueness
  // constraint displaces it instead of failing.
  private final EntityInsertionAdapter insertAdapter;

  // Insert-or-ignore writer behind insertIfAbsent, saveIfAbsent and insertIfAbsentAsync. A
  // clashing row is skipped and the stored one stays as it was.
  private final EntityInsertionAdapter insertOrIgnoreAdapter;

  // Deletes by bookshelf_uuid alone, so only the uuid of a passed entity matters and its other
  // fields may differ from the stored row. Used by delete, deleteAll and deleteAllAsync.
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  // Overwrites all 17 columns of the row whose bookshelf_uuid matches the entity's uuid.
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  // Parameterless statement that empties the table; clearAll borrows it and returns it.
  private final SharedSQLiteStatement clearStatement;

  // One-parameter delete keyed on bookshelf_uuid. markSynced borrows it and binds the uuid before
  // running it.
  private final SharedSQLiteStatement deleteByUuidStatement;

  // Only stores the database and builds the adapters. No SQL runs here, because each createQuery
  // text is compiled when its statement is first acquired.
  public BookshelfDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<BookshelfEntity>(database) {
      @Override
      protected String createQuery() {
        // Positions 1 to 17 follow this column list, and bind below must fill them in the same
        // order. For instance, bookshelf_cover takes getSerializedCover, bookshelf_last_document
        // takes getLastPostAt, bookshelf_resource_creators takes getDescription,
        // bookshelf_availability takes isPrivate and bookshelf_age_restriction takes getSortOrder.
        // With OR REPLACE, SQLite deletes any row that breaks a uniqueness constraint and then
        // inserts this one.
        return "INSERT OR REPLACE INTO `Bookshelf` (`bookshelf_uuid`,`bookshelf_title`,`bookshelf_cover`,`bookshelf_followers_count`,`bookshelf_books_count`,`bookshelf_posts_count`,`bookshelf_following`,`bookshelf_notifications_enabled`,`bookshelf_annotation`,`bookshelf_editable`,`bookshelf_last_document`,`bookshelf_state`,`bookshelf_creator_id`,`bookshelf_authors`,`bookshelf_resource_creators`,`bookshelf_availability`,`bookshelf_age_restriction`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BookshelfEntity entity) {
        // Uuid, title and cover are bound without a null check, like the annotation (position 9)
        // and state (position 12). An entity reaching this binder is therefore expected to carry
        // values for all five.
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getSerializedCover());
        // Nullable counts go in as SQLite integers, and a null becomes SQL NULL rather than 0, so
        // an unknown count stays apart from a real zero. The readers below undo this with an
        // isNull check.
        if (entity.getFollowersCount() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getFollowersCount());
        }
        if (entity.getBooksCount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getBooksCount());
        }
        if (entity.getPostsCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPostsCount());
        }
        // A nullable Boolean is first folded into a nullable Integer: TRUE becomes 1, FALSE
        // becomes 0 and null stays null, which the next branch turns into SQL NULL. Positions 8,
        // 10 and 16 use the same three-way encoding.
        final Integer _tmp = entity.isFollowing() == null ? null : (entity.isFollowing() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Integer _tmp_1 = entity.getNotificationsEnabled() == null ? null : (entity.getNotificationsEnabled() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        // Annotation is bound like the first three strings, with no null branch.
        statement.bindString(9, entity.getAnnotation());
        final Integer _tmp_2 = entity.isEditable() == null ? null : (entity.isEditable() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        // The last-post time travels as a long in bookshelf_last_document, the column
        // observeSyncState sorts on. A null leaves the column NULL.
        if (entity.getLastPostAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getLastPostAt());
        }
        statement.bindString(12, entity.getState());
        // Creator id is a nullable long, and authors and description below are nullable strings,
        // each with its own NULL branch.
        if (entity.getCreatorId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCreatorId());
        }
        if (entity.getAuthors() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAuthors());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDescription());
        }
        // isPrivate uses the same 1/0/NULL encoding and lands in bookshelf_availability.
        final Integer _tmp_3 = entity.isPrivate() == null ? null : (entity.isPrivate() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_3);
        }
        // Sort order, a nullable integer, fills the last slot, bookshelf_age_restriction.
        if (entity.getSortOrder() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getSortOrder());
        }
      }
    };
    // Identical to insertAdapter except for the conflict clause. Keeping two adapters lets each
    // caller choose whether an existing row wins or loses.
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<BookshelfEntity>(database) {
      @Override
      protected String createQuery() {
        // OR IGNORE makes SQLite skip this row without error when it breaks a uniqueness
        // constraint, leaving the stored row untouched.
        return "INSERT OR IGNORE INTO `Bookshelf` (`bookshelf_uuid`,`bookshelf_title`,`bookshelf_cover`,`bookshelf_followers_count`,`bookshelf_books_count`,`bookshelf_posts_count`,`bookshelf_following`,`bookshelf_notifications_enabled`,`bookshelf_annotation`,`bookshelf_editable`,`bookshelf_last_document`,`bookshelf_state`,`bookshelf_creator_id`,`bookshelf_authors`,`bookshelf_resource_creators`,`bookshelf_availability`,`bookshelf_age_restriction`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BookshelfEntity entity) {
        // Binds the same values as insertAdapter, position by position. A change to one binder
        // must be copied to the other two.
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getSerializedCover());
        if (entity.getFollowersCount() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getFollowersCount());
        }
        if (entity.getBooksCount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getBooksCount());
        }
        if (entity.getPostsCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPostsCount());
        }
        final Integer _tmp = entity.isFollowing() == null ? null : (entity.isFollowing() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Integer _tmp_1 = entity.getNotificationsEnabled() == null ? null : (entity.getNotificationsEnabled() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        statement.bindString(9, entity.getAnnotation());
        final Integer _tmp_2 = entity.isEditable() == null ? null : (entity.isEditable() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        if (entity.getLastPostAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getLastPostAt());
        }
        statement.bindString(12, entity.getState());
        if (entity.getCreatorId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCreatorId());
        }
        if (entity.getAuthors() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAuthors());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDescription());
        }
        final Integer _tmp_3 = entity.isPrivate() == null ? null : (entity.isPrivate() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_3);
        }
        if (entity.getSortOrder() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getSortOrder());
        }
      }
    };
    // Delete adapter whose handle methods run this statement once per entity and report how many
    // rows were removed.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BookshelfEntity>(database) {
      @Override
      protected String createQuery() {
        // A uuid with no matching row deletes nothing and raises no error.
        return "DELETE FROM `Bookshelf` WHERE `bookshelf_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BookshelfEntity entity) {
        // Only the key is bound; the rest of the entity is ignored.
        statement.bindString(1, entity.getUuid());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BookshelfEntity>(database) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and cancel this statement's change.
        // Positions 1 to 17 mirror the insert column list, and position 18 is the WHERE key.
        return "UPDATE OR ABORT `Bookshelf` SET `bookshelf_uuid` = ?,`bookshelf_title` = ?,`bookshelf_cover` = ?,`bookshelf_followers_count` = ?,`bookshelf_books_count` = ?,`bookshelf_posts_count` = ?,`bookshelf_following` = ?,`bookshelf_notifications_enabled` = ?,`bookshelf_annotation` = ?,`bookshelf_editable` = ?,`bookshelf_last_document` = ?,`bookshelf_state` = ?,`bookshelf_creator_id` = ?,`bookshelf_authors` = ?,`bookshelf_resource_creators` = ?,`bookshelf_availability` = ?,`bookshelf_age_restriction` = ? WHERE `bookshelf_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BookshelfEntity entity) {
        // Same 17 values as the insert binders, in the same order.
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getSerializedCover());
        if (entity.getFollowersCount() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getFollowersCount());
        }
        if (entity.getBooksCount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getBooksCount());
        }
        if (entity.getPostsCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPostsCount());
        }
        final Integer _tmp = entity.isFollowing() == null ? null : (entity.isFollowing() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Integer _tmp_1 = entity.getNotificationsEnabled() == null ? null : (entity.getNotificationsEnabled() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        statement.bindString(9, entity.getAnnotation());
        final Integer _tmp_2 = entity.isEditable() == null ? null : (entity.isEditable() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        if (entity.getLastPostAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getLastPostAt());
        }
        statement.bindString(12, entity.getState());
        if (entity.getCreatorId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCreatorId());
        }
        if (entity.getAuthors() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAuthors());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDescription());
        }
        final Integer _tmp_3 = entity.isPrivate() == null ? null : (entity.isPrivate() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_3);
        }
        if (entity.getSortOrder() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getSortOrder());
        }
        // The entity's uuid is bound a second time for the WHERE clause. The update therefore
        // finds the row by its current uuid and writes the same uuid back, and a uuid with no row
        // updates nothing.
        statement.bindString(18, entity.getUuid());
      }
    };
    // Shared statement: acquire hands out a compiled copy and release gives it back for reuse.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every Bookshelf row is removed.
        final String _query = "DELETE FROM Bookshelf";
        return _query;
      }
    };
    this.deleteByUuidStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // markSynced fills the single ? before each run.
        final String _query = "DELETE FROM Bookshelf WHERE bookshelf_uuid = ?";
        return _query;
      }
    };
  }

  // Blocking delete, on the calling thread, of the row keyed by the entity's uuid.
  @Override
  public void delete(final BookshelfEntity entity) {
    // Room's guard that throws when this blocking call is made from inside a suspending
    // (coroutine) transaction. The same check opens every blocking method here.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      // Runs whether or not handle threw. Without the success flag set just before, ending the
      // transaction rolls back, so a failed delete leaves the table as it was.
      database.endTransaction();
    }
  }

  // Returns a deferred insert-or-replace: nothing touches the database until the Completable is
  // subscribed, and each subscription runs the insert again on the subscribing thread or
  // scheduler. The suspending-transaction guard used by the blocking methods is absent here
  // because the work does not run at call time.
  @Override
  public Completable save(final BookshelfEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        database.beginTransaction();
        try {
          insertAdapter.insert(entity);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        // A Completable only signals completion, so the Void result is null. An exception from
        // insert reaches subscribers as an error after the rollback.
        return null;
      }
    });
  }

  // Blocking insert-or-replace that returns the SQLite row id of the written row. When it replaces
  // a clashing row, the id is that of the freshly inserted row.
  @Override
  public long insert(final BookshelfEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Blocking insert that keeps an existing clashing row. The result is the new row id, or -1 when
  // SQLite ignored the insert. If the table enforces a unique uuid, inserting the same entity
  // twice yields a positive id and then -1.
  @Override
  public long insertIfAbsent(final BookshelfEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertOrIgnoreAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Deferred RxJava form of insertIfAbsent. The -1 signal for an ignored row is dropped, so
  // subscribers only learn that the call completed.
  @Override
  public Completable saveIfAbsent(final BookshelfEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        database.beginTransaction();
        try {
          insertOrIgnoreAdapter.insert(entity);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return null;
      }
    });
  }

  // Suspend-style insert-or-replace: the trailing Continuation receives the row id, and the Object
  // returned is either that id or the coroutine suspension marker. Passing true asks Room to run
  // the callable inside a transaction on its transaction executor, so the begin/end calls inside
  // nest in that outer transaction.
  @Override
  public Object insertAsync(final BookshelfEntity entity,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // insertAndReturnId gives a primitive long, which is boxed here to match Callable<Long>.
          final Long _result = insertAdapter.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Coroutine form of insertIfAbsent; as there, the continuation receives -1 when the row was
  // ignored.
  @Override
  public Object insertIfAbsentAsync(final BookshelfEntity entity,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          final Long _result = insertOrIgnoreAdapter.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts or replaces every entity in one transaction and returns their row ids in the list's
  // order. An exception on any entity rolls back the whole batch, and an empty list returns an
  // empty list without writing.
  @Override
  public List<Long> insertOrReplaceAll(final List<? extends BookshelfEntity> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final List<Long> _result = insertAdapter.insertAndReturnIdsList(list);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Single form of insertOrReplaceAll, deferred until subscribed. It emits the id list, or an
  // error after the batch has rolled back.
  @Override
  public Single<List<Long>> insertOrReplaceAllSingle(final List<? extends BookshelfEntity> list) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() {
        database.beginTransaction();
        try {
          final List<Long> _result = insertAdapter.insertAndReturnIdsList(list);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  // Blocking removal of every Bookshelf row.
  @Override
  public void clearAll() {
    database.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction and returned in the outer finally. It goes
    // back for reuse even when the delete or the end of the transaction throws.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    try {
      database.beginTransaction();
      try {
        // executeUpdateDelete returns the number of removed rows, which is not passed on. On an
        // empty table it simply removes zero rows.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      clearStatement.release(_stmt);
    }
  }

  // Deletes the row for each entity's uuid in one transaction, so either all deletions land or, on
  // an exception, none do. Entities without a matching row are skipped silently.
  @Override
  public void deleteAll(final List<? extends BookshelfEntity> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handleMultiple(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Coroutine form of deleteAll; the continuation receives Unit once the transaction commits.
  @Override
  public Object deleteAllAsync(final List<? extends BookshelfEntity> list,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          deleteAdapter.handleMultiple(list);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the Bookshelf row whose bookshelf_uuid equals uuid, blocking the caller. A uuid with
  // no row changes nothing.
  @Override
  public void markSynced(final String uuid) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByUuidStatement.acquire();
    // The argument is bound before the try. The release in the outer finally returns the statement
    // for reuse after the transaction ends.
    _stmt.bindString(1, uuid);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteByUuidStatement.release(_stmt);
    }
  }

  // Emits one snapshot of every row as a Single. There is no ORDER BY, so the rows come in
  // whatever order SQLite returns them. The query runs anew on each subscription, not at call
  // time.
  @Override
  public Single<List<BookshelfEntity>> loadSyncState() {
    // The pooled query object is acquired once here with zero arguments. It is kept until the
    // callable below is finalized, because a Single may be subscribed many times and each run
    // needs it.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Bookshelf", 0);
    return RxRoom.createSingle(new Callable<List<BookshelfEntity>>() {
      @Override
      @NonNull
      public List<BookshelfEntity> call() {
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal. The cursor is closed in finally even if mapping throws.
        final Cursor _cursor = DBUtil.query(database, _sql, false, null);
        try {
          // Column positions are looked up by name once per query, before the loop, so the SELECT
          // * column order does not matter. A missing column makes the Single fail at this point.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_uuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_title");
          final int _cursorIndexOfSerializedCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_cover");
          final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_followers_count");
          final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_books_count");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_posts_count");
          final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_following");
          final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_notifications_enabled");
          final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_annotation");
          final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_editable");
          final int _cursorIndexOfLastPostAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_last_document");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_state");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_creator_id");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_authors");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_resource_creators");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_availability");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_age_restriction");
          // Sized by the cursor's row count, so an empty table yields an empty list rather than an
          // error.
          final List<BookshelfEntity> _result = new ArrayList<BookshelfEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookshelfEntity _item;
            final String _tmpUuid;
            // Strings that were written without a null branch are read straight back with
            // getString.
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSerializedCover;
            _tmpSerializedCover = _cursor.getString(_cursorIndexOfSerializedCover);
            final Integer _tmpFollowersCount;
            // The isNull test must come first, because getInt alone cannot tell NULL from 0.
            // Without it, a missing count would turn into a real zero.
            if (_cursor.isNull(_cursorIndexOfFollowersCount)) {
              _tmpFollowersCount = null;
            } else {
              _tmpFollowersCount = _cursor.getInt(_cursorIndexOfFollowersCount);
            }
            final Integer _tmpBooksCount;
            if (_cursor.isNull(_cursorIndexOfBooksCount)) {
              _tmpBooksCount = null;
            } else {
              _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
            }
            final Integer _tmpPostsCount;
            if (_cursor.isNull(_cursorIndexOfPostsCount)) {
              _tmpPostsCount = null;
            } else {
              _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            }
            final Boolean _tmpIsFollowing;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            // Any nonzero integer reads as true, 0 as false and NULL as null. A value of 2 written
            // by other SQL would still come back true.
            _tmpIsFollowing = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpNotificationsEnabled;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            }
            _tmpNotificationsEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpAnnotation;
            _tmpAnnotation = _cursor.getString(_cursorIndexOfAnnotation);
            final Boolean _tmpIsEditable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsEditable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsEditable);
            }
            _tmpIsEditable = _tmp_2 == null ? null : _tmp_2 != 0;
            // Last-post time and creator id are read with getLong, while counts and sort order use
            // getInt.
            final Long _tmpLastPostAt;
            if (_cursor.isNull(_cursorIndexOfLastPostAt)) {
              _tmpLastPostAt = null;
            } else {
              _tmpLastPostAt = _cursor.getLong(_cursorIndexOfLastPostAt);
            }
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final Long _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            }
            final String _tmpAuthors;
            if (_cursor.isNull(_cursorIndexOfAuthors)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpIsPrivate;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            _tmpIsPrivate = _tmp_3 == null ? null : _tmp_3 != 0;
            final Integer _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            // The 17 values go to the constructor in column-list order.
            // bookshelf_resource_creators feeds the description slot, bookshelf_availability the
            // private flag and bookshelf_age_restriction the sort order.
            _item = new BookshelfEntity(_tmpUuid,_tmpTitle,_tmpSerializedCover,_tmpFollowersCount,_tmpBooksCount,_tmpPostsCount,_tmpIsFollowing,_tmpNotificationsEnabled,_tmpAnnotation,_tmpIsEditable,_tmpLastPostAt,_tmpState,_tmpCreatorId,_tmpAuthors,_tmpDescription,_tmpIsPrivate,_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back only when this callable is garbage-collected, once the Single
      // can no longer run it.
      @Override
      protected void finalize() {
        _sql.release();
      }
    });
  }

  // Looks up the row with the given uuid as a Maybe: one entity if found, completion without a
  // value if not. The uuid is bound once here, so every subscription repeats the same lookup.
  @Override
  public Maybe<BookshelfEntity> findSyncState(final String uuid) {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Bookshelf WHERE bookshelf_uuid = ?", 1);
    int _argIndex = 1;
    _sql.bindString(_argIndex, uuid);
    // Maybe.fromCallable treats a null return as having no value, so an absent row is reported as
    // empty completion rather than as an error.
    return Maybe.fromCallable(new Callable<BookshelfEntity>() {
      @Override
      @Nullable
      public BookshelfEntity call() {
        final Cursor _cursor = DBUtil.query(database, _sql, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_uuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_title");
          final int _cursorIndexOfSerializedCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_cover");
          final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_followers_count");
          final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_books_count");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_posts_count");
          final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_following");
          final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_notifications_enabled");
          final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_annotation");
          final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_editable");
          final int _cursorIndexOfLastPostAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_last_document");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_state");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_creator_id");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_authors");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_resource_creators");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_availability");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_age_restriction");
          final BookshelfEntity _result;
          // Only the first matching row is read; any further rows with the same uuid are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSerializedCover;
            _tmpSerializedCover = _cursor.getString(_cursorIndexOfSerializedCover);
            final Integer _tmpFollowersCount;
            if (_cursor.isNull(_cursorIndexOfFollowersCount)) {
              _tmpFollowersCount = null;
            } else {
              _tmpFollowersCount = _cursor.getInt(_cursorIndexOfFollowersCount);
            }
            final Integer _tmpBooksCount;
            if (_cursor.isNull(_cursorIndexOfBooksCount)) {
              _tmpBooksCount = null;
            } else {
              _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
            }
            final Integer _tmpPostsCount;
            if (_cursor.isNull(_cursorIndexOfPostsCount)) {
              _tmpPostsCount = null;
            } else {
              _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            }
            final Boolean _tmpIsFollowing;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            _tmpIsFollowing = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpNotificationsEnabled;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            }
            _tmpNotificationsEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpAnnotation;
            _tmpAnnotation = _cursor.getString(_cursorIndexOfAnnotation);
            final Boolean _tmpIsEditable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsEditable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsEditable);
            }
            _tmpIsEditable = _tmp_2 == null ? null : _tmp_2 != 0;
            final Long _tmpLastPostAt;
            if (_cursor.isNull(_cursorIndexOfLastPostAt)) {
              _tmpLastPostAt = null;
            } else {
              _tmpLastPostAt = _cursor.getLong(_cursorIndexOfLastPostAt);
            }
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final Long _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            }
            final String _tmpAuthors;
            if (_cursor.isNull(_cursorIndexOfAuthors)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpIsPrivate;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            _tmpIsPrivate = _tmp_3 == null ? null : _tmp_3 != 0;
            final Integer _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            _result = new BookshelfEntity(_tmpUuid,_tmpTitle,_tmpSerializedCover,_tmpFollowersCount,_tmpBooksCount,_tmpPostsCount,_tmpIsFollowing,_tmpNotificationsEnabled,_tmpAnnotation,_tmpIsEditable,_tmpLastPostAt,_tmpState,_tmpCreatorId,_tmpAuthors,_tmpDescription,_tmpIsPrivate,_tmpSortOrder);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _sql.release();
      }
    });
  }

  // Live stream of all rows, newest bookshelf_last_document first. It emits a list on subscription
  // and again each time Room reports a committed change to the Bookshelf table.
  @Override
  public Observable<List<BookshelfEntity>> observeSyncState() {
    // DESC puts larger last-document values first. Because SQLite ranks NULL below every number,
    // rows with no value come last: values 300, NULL and 100 are emitted as 300, 100, NULL. Rows
    // with equal values have no set order.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Bookshelf ORDER BY bookshelf_last_document DESC", 0);
    // false means the query is not wrapped in a transaction. Room's invalidation tracker watches
    // the tables named in the array and re-runs the callable when one changes.
    return RxRoom.createObservable(database, false, new String[]{"Bookshelf"}, new Callable<List<BookshelfEntity>>() {
      @Override
      @NonNull
      public List<BookshelfEntity> call() {
        // Each re-run opens a new cursor on the same bound query and builds a fresh list.
        // Subscribers therefore get a new List per change rather than an update in place.
        final Cursor _cursor = DBUtil.query(database, _sql, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_uuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_title");
          final int _cursorIndexOfSerializedCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_cover");
          final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_followers_count");
          final int _cursorIndexOfBooksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_books_count");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_posts_count");
          final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_following");
          final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_notifications_enabled");
          final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_annotation");
          final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_editable");
          final int _cursorIndexOfLastPostAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_last_document");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_state");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_creator_id");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_authors");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_resource_creators");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_availability");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelf_age_restriction");
          final List<BookshelfEntity> _result = new ArrayList<BookshelfEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookshelfEntity _item;
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSerializedCover;
            _tmpSerializedCover = _cursor.getString(_cursorIndexOfSerializedCover);
            final Integer _tmpFollowersCount;
            if (_cursor.isNull(_cursorIndexOfFollowersCount)) {
              _tmpFollowersCount = null;
            } else {
              _tmpFollowersCount = _cursor.getInt(_cursorIndexOfFollowersCount);
            }
            final Integer _tmpBooksCount;
            if (_cursor.isNull(_cursorIndexOfBooksCount)) {
              _tmpBooksCount = null;
            } else {
              _tmpBooksCount = _cursor.getInt(_cursorIndexOfBooksCount);
            }
            final Integer _tmpPostsCount;
            if (_cursor.isNull(_cursorIndexOfPostsCount)) {
              _tmpPostsCount = null;
            } else {
              _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            }
            final Boolean _tmpIsFollowing;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            // Same nonzero-is-true conversion as in the other two readers, keeping NULL apart from
            // false.
            _tmpIsFollowing = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpNotificationsEnabled;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            }
            _tmpNotificationsEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpAnnotation;
            _tmpAnnotation = _cursor.getString(_cursorIndexOfAnnotation);
            final Boolean _tmpIsEditable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsEditable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsEditable);
            }
            _tmpIsEditable = _tmp_2 == null ? null : _tmp_2 != 0;
            final Long _tmpLastPostAt;
            if (_cursor.isNull(_cursorIndexOfLastPostAt)) {
              _tmpLastPostAt = null;
            } else {
              _tmpLastPostAt = _cursor.getLong(_cursorIndexOfLastPostAt);
            }
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final Long _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            }
            final String _tmpAuthors;
            if (_cursor.isNull(_cursorIndexOfAuthors)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpIsPrivate;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            _tmpIsPrivate = _tmp_3 == null ? null : _tmp_3 != 0;
            final Integer _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            // Built with the same argument order as in loadSyncState and findSyncState. A change
            // to the BookshelfEntity constructor must be mirrored in all three.
            _item = new BookshelfEntity(_tmpUuid,_tmpTitle,_tmpSerializedCover,_tmpFollowersCount,_tmpBooksCount,_tmpPostsCount,_tmpIsFollowing,_tmpNotificationsEnabled,_tmpAnnotation,_tmpIsEditable,_tmpLastPostAt,_tmpState,_tmpCreatorId,_tmpAuthors,_tmpDescription,_tmpIsPrivate,_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the other queries, the pooled query outlives individual emissions and is returned
      // only once the callable itself is collected.
      @Override
      protected void finalize() {
        _sql.release();
      }
    });
  }

  // Empty because every field maps to a column through built-in string and integer binding, so
  // this DAO relies on no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
