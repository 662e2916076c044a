/*
 * Maps QuoteEntity to and from Quotes rows through Room's adapters, pooled statements and cursor
 * helpers. Every write binds through bindQuote in the 17-column order that the two insert
 * statements list. Every read maps rows back through readQuotes by column name. Blocking methods
 * run at once and wrap writes in begin, setTransactionSuccessful and end, so a throw ends the
 * transaction without committing. The Rx, Flow and suspend variants defer the same work until
 * subscription, collection or resumption.
 */
package quote.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import com.lanvivan.core.data.local.entity.table.BookEntity;
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity;
import com.lanvivan.core.data.local.entity.table.QuoteEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-style implementation of QuoteDao over the Quotes table. A full quote reads its book and
 * card (and the serial's) through the Books and LibraryCards DAOs, in one transaction.
 */
public final class QuoteDaoImpl extends QuoteDao {
  /**
   * Used by every statement and transaction here, and handed to both nested DAOs.
   */
  private final RoomDatabase __db;

  /**
   * On a uniqueness conflict SQLite replaces the existing row; it backs insert, insertAll, the
   * replace-all lists, save and insertAsync.
   */
  private final EntityInsertionAdapter<QuoteEntity> __insertAdapterOfQuoteEntity;

  /**
   * On a conflict the stored row is kept and the new one dropped; insertAndReturnId then reports
   * -1 instead of a row id.
   */
  private final EntityInsertionAdapter<QuoteEntity> __insertIgnoreAdapterOfQuoteEntity;

  /**
   * Deletes match on quote_uuid alone, so only the entity's uuid matters.
   */
  private final EntityDeletionOrUpdateAdapter<QuoteEntity> __deletionAdapterOfQuoteEntity;

  /**
   * A single compiled statement reused across deleteAll calls; each call acquires it and must
   * release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Used by getFullQuote to load the quote's book and serial.
   */
  private final BookDaoImpl __bookDao;

  /**
   * Used by cardOf to load the library card of a book.
   */
  private final LibraryCardDaoImpl __libraryCardDao;

  /**
   * Each adapter compiles its SQL lazily from createQuery and binds rows through the method it
   * overrides.
   */
  public QuoteDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfQuoteEntity = new EntityInsertionAdapter<QuoteEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here must match the bind indices in bindQuote; swapping either one
        // writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `Quotes` (`quote_uuid`,`quote_content`,`quote_comment`,`quote_is_removed`,`quote_local_status`,`quote_created_at`,`quote_likes_count`,`quote_liked`,`quote_comment_count`,`quote_cfi`,`quote_color`,`quote_changes_count`,`quote_creator_id`,`quote_book_uuid`,`quote_serial_uuid`,`quote_is_hidden`,`quote_progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final QuoteEntity entity) {
        // Both insert adapters share one binder, so replace and ignore writes store the same
        // columns.
        bindQuote(statement, entity);
      }
    };
    this.__insertIgnoreAdapterOfQuoteEntity = new EntityInsertionAdapter<QuoteEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same column list as the replace adapter; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `Quotes` (`quote_uuid`,`quote_content`,`quote_comment`,`quote_is_removed`,`quote_local_status`,`quote_created_at`,`quote_likes_count`,`quote_liked`,`quote_comment_count`,`quote_cfi`,`quote_color`,`quote_changes_count`,`quote_creator_id`,`quote_book_uuid`,`quote_serial_uuid`,`quote_is_hidden`,`quote_progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final QuoteEntity entity) {
        bindQuote(statement, entity);
      }
    };
    this.__deletionAdapterOfQuoteEntity = new EntityDeletionOrUpdateAdapter<QuoteEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Quotes` WHERE `quote_uuid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final QuoteEntity entity) {
    // Index 1 is the only placeholder in the delete statement.
    statement.bindString(1, entity.getUuid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause: executing it empties the whole table.
        return "DELETE FROM Quotes";
      }
    };
    // Both nested DAOs work on this database, so their reads join whatever transaction is open on
    // it.
    this.__bookDao = new BookDaoImpl(__db);
    this.__libraryCardDao = new LibraryCardDaoImpl(__db);
  }

  /**
   * Columns that are never null are bound with bindString directly. Nullable ones go through
   * helpers that bind SQL NULL.
   */
  private static void bindQuote(final SupportSQLiteStatement statement, final QuoteEntity entity) {
    statement.bindString(1, entity.getUuid());
    statement.bindString(2, entity.getContent());
    bindNullableString(statement, 3, entity.getComment());
    // Booleans are stored as 1 or 0, or NULL when unknown.
    bindNullableBoolean(statement, 4, entity.isRemoved());
    statement.bindString(5, entity.getLocalStatus());
    bindNullableLong(statement, 6, entity.getCreatedAt());
    // Integer counts are widened to long before binding; for example, 5 likes binds 5L, and a null
    // count stays NULL.
    bindNullableLong(statement, 7, entity.getLikesCount() == null ? null : entity.getLikesCount().longValue());
    bindNullableBoolean(statement, 8, entity.getLiked());
    bindNullableLong(statement, 9, entity.getCommentsCount() == null ? null : entity.getCommentsCount().longValue());
    statement.bindString(10, entity.getCfi());
    bindNullableLong(statement, 11, entity.getColor() == null ? null : entity.getColor().longValue());
    bindNullableLong(statement, 12, entity.getChangesCount());
    bindNullableLong(statement, 13, entity.getCreatorId());
    statement.bindString(14, entity.getBookUuid());
    bindNullableString(statement, 15, entity.getSerialUuid());
    bindNullableBoolean(statement, 16, entity.isHidden());
    // Progress is an Integer and, like likes and comments, is widened to long.
    bindNullableLong(statement, 17, entity.getProgress() == null ? null : entity.getProgress().longValue());
  }

  /**
   * Picks bindNull for null, because bindString needs a value.
   */
  private static void bindNullableString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Unboxes the value only after the null check, so null never reaches bindLong.
   */
  private static void bindNullableLong(final SupportSQLiteStatement statement, final int index, final Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  /**
   * Maps true to 1 and false to 0, then binds through bindNullableLong; readBoolean reads these
   * values back.
   */
  private static void bindNullableBoolean(final SupportSQLiteStatement statement, final int index, final Boolean value) {
    bindNullableLong(statement, index, value == null ? null : (value ? 1L : 0L));
  }

  /**
   * Checks for NULL first, so a NULL column becomes null instead of a number.
   */
  private static Integer readInt(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }

  private static Long readLong(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getLong(index);
  }

  private static Boolean readBoolean(final Cursor cursor, final int index) {
    // Any non-zero integer reads as true; for example, 1 and 2 both give true, and 0 gives false.
    return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
  }

  /**
   * Used for the nullable text columns; columns that are never null are read with getString
   * directly in readQuotes.
   */
  private static String readString(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /** Reads every row of the cursor as a quote; the cursor is left open. */
  private static List<QuoteEntity> readQuotes(final Cursor _cursor) {
    // Indices are looked up by name once, before the loop, so the column order of SELECT * does
    // not matter. A missing column makes getColumnIndexOrThrow throw.
    final int _uuid = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_uuid");
    final int _content = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_content");
    final int _comment = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_comment");
    final int _isRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_is_removed");
    final int _localStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_local_status");
    final int _createdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_created_at");
    final int _likesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_likes_count");
    final int _liked = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_liked");
    final int _commentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_comment_count");
    final int _cfi = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_cfi");
    final int _color = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_color");
    final int _changesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_changes_count");
    final int _creatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_creator_id");
    final int _bookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_book_uuid");
    final int _serialUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_serial_uuid");
    final int _isHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_is_hidden");
    final int _progress = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_progress");
    // Sized to the row count up front; an empty cursor gives an empty list.
    final List<QuoteEntity> _result = new ArrayList<>(_cursor.getCount());
    // The loop depends on the cursor starting before its first row; each moveToNext then visits
    // one row until it returns false.
    while (_cursor.moveToNext()) {
      // Arguments follow the QuoteEntity constructor's order; the uuid, content, local status, cfi
      // and book uuid are read as present strings.
      _result.add(new QuoteEntity(_cursor.getString(_uuid), _cursor.getString(_content),
          readString(_cursor, _comment), readBoolean(_cursor, _isRemoved), _cursor.getString(_localStatus),
          readLong(_cursor, _createdAt), readInt(_cursor, _likesCount), readBoolean(_cursor, _liked),
          readInt(_cursor, _commentCount), _cursor.getString(_cfi), readInt(_cursor, _color),
          readLong(_cursor, _changesCount), readLong(_cursor, _creatorId), _cursor.getString(_bookUuid),
          readString(_cursor, _serialUuid), readBoolean(_cursor, _isHidden), readInt(_cursor, _progress)));
    }
    return _result;
  }

  /** Runs the query now and releases it. */
  private List<QuoteEntity> queryQuotes(final RoomSQLiteQuery _statement) {
    // Called on the caller's thread, so it must not run inside a suspending transaction; Room's
    // assert enforces this.
    __db.assertNotSuspendingTransaction();
    // The false argument means the query is not wrapped in its own transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readQuotes(_cursor);
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool here, so a caller must not use it after this method
      // returns.
      _statement.release();
    }
  }

  /**
   * Returns the first column of the first row, or 0 when there is no row; the COUNT and EXISTS
   * queries here always return one row.
   */
  private long queryLong(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The caller owns the returned statement and must release it, or let queryQuotes release it.
   */
  private static RoomSQLiteQuery byUuid(final String uuid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Quotes WHERE quote_uuid = ?", 1);
    _statement.bindString(1, uuid);
    return _statement;
  }

  /**
   * Binds the book uuid to placeholder 1 and the quote text to placeholder 2; the given SQL must
   * use that order.
   */
  private static RoomSQLiteQuery byBookAndText(final String sql, final String bookUuid, final String text) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    _statement.bindString(1, bookUuid);
    _statement.bindString(2, text);
    return _statement;
  }

  @Override
  public List<QuoteEntity> getQuotes() {
    // Reads the whole table at once on the caller's thread.
    return queryQuotes(RoomSQLiteQuery.acquire("SELECT * FROM Quotes", 0));
  }

  @Override
  public void deleteAll() {
    // The outer finally releases the shared statement even if the transaction throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long count() {
    return queryLong(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Quotes", 0));
  }

  @Override
  public boolean exists(final String uuid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM Quotes WHERE quote_uuid = ?)", 1);
    _statement.bindString(1, uuid);
    // EXISTS yields 1 or 0, so any non-zero value means a row with this uuid is present.
    return queryLong(_statement) != 0L;
  }

  @Override
  public Single<QuoteEntity> getByIdSingle(final String id) {
    // The statement is acquired and bound once, when the Single is built, and is reused by every
    // subscription.
    final RoomSQLiteQuery _statement = byUuid(id);
    return RxRoom.createSingle(new Callable<QuoteEntity>() {
      @Override
      public QuoteEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<QuoteEntity> _list = readQuotes(_cursor);
          if (_list.isEmpty()) {
            // An empty result makes the Single fail instead of emitting null.
            throw new androidx.room.EmptyResultSetException("No quote with uuid " + id);
          }
          return _list.get(0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when this callable is garbage-collected, so it
        // stays bound for as many subscriptions as happen before then.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllSuspend(final Continuation<? super List<QuoteEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Quotes", 0);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the read is not wrapped in a transaction. The statement is released
    // after the single run below.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuoteEntity>>() {
      @Override
      public List<QuoteEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          return readQuotes(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Maybe<QuoteEntity> getByIdMaybe(final String id) {
    final RoomSQLiteQuery _statement = byUuid(id);
    // When the callable returns null the Maybe completes empty; a found quote is emitted as a
    // success.
    return Maybe.fromCallable(new Callable<QuoteEntity>() {
      @Override
      public QuoteEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<QuoteEntity> _list = readQuotes(_cursor);
          return _list.isEmpty() ? null : _list.get(0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public QuoteEntity getQuoteEntity(final String uuid) {
    // Returns null when no row matches. queryQuotes releases the statement that byUuid acquired.
    final List<QuoteEntity> _list = queryQuotes(byUuid(uuid));
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<QuoteEntity> getByIds(final List<String> ids) {
    // One placeholder is added per id; for example, three ids build IN (?,?,?) bound at indices 1
    // to 3. Duplicate ids still match a row only once.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Quotes WHERE quote_uuid IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return queryQuotes(_statement);
  }

  @Override
  public Maybe<QuoteEntity> findByBookAndText(final String bookUuid, final String text) {
    // LIMIT 1 keeps only the first matching row, so duplicates of the same text in the same book
    // return just one.
    final RoomSQLiteQuery _statement = byBookAndText(
        "SELECT * FROM Quotes WHERE quote_book_uuid = ? AND quote_content = ? LIMIT 1", bookUuid, text);
    return Maybe.fromCallable(new Callable<QuoteEntity>() {
      @Override
      public QuoteEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<QuoteEntity> _list = readQuotes(_cursor);
          // No match gives an empty Maybe.
          return _list.isEmpty() ? null : _list.get(0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<QuoteEntity>> observeAll() {
    // Bound once and released on finalize, like the other deferred reads.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Quotes", 0);
    // Room runs the callable again each time the Quotes table is invalidated, so writes through
    // any method here emit a fresh list.
    return RxRoom.createObservable(__db, false, new String[] {"Quotes"}, new Callable<List<QuoteEntity>>() {
      @Override
      public List<QuoteEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readQuotes(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<QuoteEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go into one transaction: if one insert throws, nothing is committed.
      __insertAdapterOfQuoteEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countByBookAndText(final String bookUuid, final String text) {
    // The long count is narrowed to int.
    return (int) queryLong(byBookAndText(
        "SELECT COUNT(*) FROM Quotes WHERE quote_book_uuid = ? AND quote_content = ?", bookUuid, text));
  }

  @Override
  public Flow<QuoteEntity> getQuotesFlow(final String bookUuid) {
    // Emits the book's first quote again whenever the Quotes table changes; null when it has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Quotes WHERE quote_book_uuid = ?", 1);
    // Bound once here; every re-run of the callable reuses this binding.
    _statement.bindString(1, bookUuid);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Quotes"}, new Callable<QuoteEntity>() {
      @Override
      public QuoteEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<QuoteEntity> _list = readQuotes(_cursor);
          return _list.isEmpty() ? null : _list.get(0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long countByBook(final String bookUuid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Quotes WHERE quote_book_uuid = ?", 1);
    _statement.bindString(1, bookUuid);
    return queryLong(_statement);
  }

  @Override
  public QuoteDao.FullQuote getFullQuote(final String uuid) {
    // runInTransaction keeps the quote, book and card reads consistent with each other.
    return __db.runInTransaction(new Callable<QuoteDao.FullQuote>() {
      @Override
      public QuoteDao.FullQuote call() {
        final QuoteEntity _quote = getQuoteEntity(uuid);
        // A missing quote gives null.
        if (_quote == null) {
          return null;
        }
        final BookEntity _book = __bookDao.getByUuid(_quote.getBookUuid());
        // A quote whose book row is missing also gives null, even though the quote exists.
        if (_book == null) {
          return null;
        }
        final LibraryCardEntity _card = cardOf(_book);
        // A quote with no serial uuid, or whose serial row is missing, gets a null serial and
        // serial card.
        final BookEntity _serial = _quote.getSerialUuid() == null ? null : __bookDao.getByUuid(_quote.getSerialUuid());
        final LibraryCardEntity _serialCard = _serial == null ? null : cardOf(_serial);
        return new QuoteDao.FullQuote(_quote, _book, _card, _serial, _serialCard);
      }
    });
  }

  @Override
  public void deleteByUuids(final List<String> uuids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Quotes WHERE quote_uuid IN (");
    StringUtil.appendPlaceholders(_stringBuilder, uuids.size());
    _stringBuilder.append(")");
    // Compiles a fresh statement on each call with exactly one placeholder per uuid; it is not
    // taken from the shared pool.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : uuids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Uuids with no row are simply not deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final QuoteEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite assigned to the written row.
      final long _result = __insertAdapterOfQuoteEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIfAbsent(final QuoteEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns -1 when a conflicting row already exists and nothing was written.
      final long _result = __insertIgnoreAdapterOfQuoteEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplaceAll(final List<? extends QuoteEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back in the order of the input list.
      final List<Long> _result = __insertAdapterOfQuoteEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Long>> insertOrReplaceAllSingle(final List<? extends QuoteEntity> entities) {
    // Nothing is written until subscription; the work then runs on the subscribing thread.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertAdapterOfQuoteEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable save(final QuoteEntity entity) {
    // Deferred like the Single variant; completes once the row is written through the replace
    // adapter.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          __insertAdapterOfQuoteEntity.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable saveIfAbsent(final QuoteEntity entity) {
    // Completes normally even when the ignore clause skips the row.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          __insertIgnoreAdapterOfQuoteEntity.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Object insertAsync(final QuoteEntity entity, final Continuation<? super Long> $completion) {
    // The true argument makes Room run the callable as a transaction on its own executor, off the
    // caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          final Long _result = __insertAdapterOfQuoteEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertIfAbsentAsync(final QuoteEntity entity, final Continuation<? super Long> $completion) {
    // Suspending form of insertIfAbsent; yields -1 when the row was ignored.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          final Long _result = __insertIgnoreAdapterOfQuoteEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void delete(final QuoteEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with the entity's uuid; an entity with no stored row changes nothing.
      __deletionAdapterOfQuoteEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends QuoteEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes every entity inside one transaction.
      __deletionAdapterOfQuoteEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAllAsync(final List<? extends QuoteEntity> entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // Same deletion as deleteAll, run on Room's transaction executor.
          __deletionAdapterOfQuoteEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns null when the book has no card uuid or when that card row is not stored.
   */
  private LibraryCardEntity cardOf(final BookEntity book) {
    return book.getLibraryCardUuid() == null ? null : __libraryCardDao.getByUuid(book.getLibraryCardUuid());
  }
}
