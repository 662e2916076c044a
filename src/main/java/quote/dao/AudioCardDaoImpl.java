/*
 * Stores and reads AudioCardEntity rows in the AudioCards table through a Room RoomDatabase, and
 * also finds a card from an Audiobooks row by joining on the card uuid. The constructor builds
 * four reusable statement adapters (replacing insert, ignoring insert, delete by uuid, full-row
 * update by uuid) and one shared statement that purges rows marked removed and updated. Each write
 * method runs its statement inside a begin, setTransactionSuccessful, end sequence, so a failure
 * rolls the whole batch back. Reads copy each cursor row into a new AudioCardEntity, turning SQL
 * NULLs into null fields and 0/1 integers into Booleans. The same operations come as blocking
 * calls, RxJava Completable and Single values that do nothing until subscribed, Kotlin suspend
 * calls driven by a Continuation, and a Flow that re-queries when Audiobooks or AudioCards change.
 */
package quote.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import com.lanvivan.core.data.local.entity.table.AudioCardEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioCardDaoImpl extends ContentDao {
  // Shared by every method for transactions, queries and statement compilation; all adapters and
  // the shared statement below are built against this same instance.
  private final RoomDatabase database;

  // Writes all 13 columns with INSERT OR REPLACE. Used by insert, save, insertAsync and both
  // insertOrReplaceAll forms, so a row that conflicts with the new one is deleted and the new row
  // takes its place.
  private final androidx.room.EntityInsertionAdapter insertAdapter;

  // Same column list and binding as insertAdapter but with INSERT OR IGNORE: on a conflict nothing
  // is written and insertAndReturnId yields -1 instead of a row id.
  private final androidx.room.EntityInsertionAdapter insertIgnoreAdapter;

  // Deletes one row per entity, matching only on audio_card_uuid; no other field of the entity is
  // read.
  private final androidx.room.EntityDeletionOrUpdateAdapter deleteAdapter;

  // Rewrites all 13 columns of the row whose uuid equals the entity's uuid; OR ABORT makes a
  // constraint violation fail the statement.
  private final androidx.room.EntityDeletionOrUpdateAdapter updateAdapter;

  // Handed out through acquire and release, so clear() can reuse one prepared DELETE across calls.
  private final androidx.room.SharedSQLiteStatement removedDeleteStatement;

  // All adapters are created once here and kept for the object's lifetime; each compiles its SQL
  // when first used, not in this constructor.
  public AudioCardDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 13 used in bindEntity below; adding or
        // reordering a column means changing both in step, and the read paths use the same order
        // for the AudioCardEntity constructor.
        return "INSERT OR REPLACE INTO `AudioCards` (`audio_card_uuid`,`audio_card_progress`,`audio_card_speed`,`audio_card_state`,`audio_card_local_status`,`audio_card_is_hidden`,`audio_card_is_in_child_library`,`audio_card_changes_count`,`audio_card_started_at`,`audio_card_accessed_at`,`audio_card_finished_at`,`audio_card_preview_finished_at`,`audio_card_preview_finished_in_cycle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Room passes each item as an Object; the cast throws ClassCastException if anything other
      // than an AudioCardEntity reaches it.
      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bindEntity(statement, (AudioCardEntity) entity);
      }

      // Binds each field to its placeholder by position. Nullable boxed fields get bindNull when
      // absent; uuid, state, local status, speed and previewFinishedAt are bound with no null
      // check, so those getters must yield a value.
      protected void bindEntity(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final AudioCardEntity entity) {
        statement.bindString(1, entity.getUuid());
        if (entity.getProgress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getProgress());
        }
        // Speed is widened to double for binding; a float such as 1.5f is stored as 1.5.
        statement.bindDouble(3, entity.getSpeed());
        statement.bindString(4, entity.getState());
        statement.bindString(5, entity.getLocalStatus());
        // Booleans are stored as integers: true binds 1, false binds 0, and null stays NULL, so
        // all three states survive a write and a later read.
        final Integer _tmp = entity.isHidden() == null ? null : (entity.isHidden() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Integer _tmp_1 = entity.isInChildLibrary() == null ? null : (entity.isInChildLibrary() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        if (entity.getChangesCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getChangesCount());
        }
        if (entity.getStartedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStartedAt());
        }
        if (entity.getAccessedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getAccessedAt());
        }
        if (entity.getFinishedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getFinishedAt());
        }
        // Unlike the other timestamps, previewFinishedAt has no null branch and always binds a
        // number.
        statement.bindLong(12, entity.getPreviewFinishedAt());
        if (entity.getPreviewFinishedInCycle() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPreviewFinishedInCycle());
        }
      }
    };
    this.insertIgnoreAdapter = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // Differs from the replacing adapter only in the conflict clause; its binding below is the
        // same 13 fields in the same order.
        return "INSERT OR IGNORE INTO `AudioCards` (`audio_card_uuid`,`audio_card_progress`,`audio_card_speed`,`audio_card_state`,`audio_card_local_status`,`audio_card_is_hidden`,`audio_card_is_in_child_library`,`audio_card_changes_count`,`audio_card_started_at`,`audio_card_accessed_at`,`audio_card_finished_at`,`audio_card_preview_finished_at`,`audio_card_preview_finished_in_cycle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bindEntity(statement, (AudioCardEntity) entity);
      }

      protected void bindEntity(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final AudioCardEntity entity) {
        statement.bindString(1, entity.getUuid());
        if (entity.getProgress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getProgress());
        }
        statement.bindDouble(3, entity.getSpeed());
        statement.bindString(4, entity.getState());
        statement.bindString(5, entity.getLocalStatus());
        final Integer _tmp = entity.isHidden() == null ? null : (entity.isHidden() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Integer _tmp_1 = entity.isInChildLibrary() == null ? null : (entity.isInChildLibrary() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        if (entity.getChangesCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getChangesCount());
        }
        if (entity.getStartedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStartedAt());
        }
        if (entity.getAccessedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getAccessedAt());
        }
        if (entity.getFinishedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getFinishedAt());
        }
        statement.bindLong(12, entity.getPreviewFinishedAt());
        if (entity.getPreviewFinishedInCycle() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPreviewFinishedInCycle());
        }
      }
    };
    this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        // Only the uuid is bound, so two entities with equal uuids target the same row and the
        // second finds nothing left to delete.
        return "DELETE FROM `AudioCards` WHERE `audio_card_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bindEntity(statement, (AudioCardEntity) entity);
      }

      protected void bindEntity(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final AudioCardEntity entity) {
        statement.bindString(1, entity.getUuid());
      }
    };
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        // Fourteen placeholders: 1 to 13 set every column, the uuid included, and 14 is the WHERE
        // key that picks the row to change.
        return "UPDATE OR ABORT `AudioCards` SET `audio_card_uuid` = ?,`audio_card_progress` = ?,`audio_card_speed` = ?,`audio_card_state` = ?,`audio_card_local_status` = ?,`audio_card_is_hidden` = ?,`audio_card_is_in_child_library` = ?,`audio_card_changes_count` = ?,`audio_card_started_at` = ?,`audio_card_accessed_at` = ?,`audio_card_finished_at` = ?,`audio_card_preview_finished_at` = ?,`audio_card_preview_finished_in_cycle` = ? WHERE `audio_card_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bindEntity(statement, (AudioCardEntity) entity);
      }

      protected void bindEntity(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final AudioCardEntity entity) {
        statement.bindString(1, entity.getUuid());
        if (entity.getProgress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getProgress());
        }
        statement.bindDouble(3, entity.getSpeed());
        statement.bindString(4, entity.getState());
        statement.bindString(5, entity.getLocalStatus());
        final Integer _tmp = entity.isHidden() == null ? null : (entity.isHidden() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Integer _tmp_1 = entity.isInChildLibrary() == null ? null : (entity.isInChildLibrary() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        if (entity.getChangesCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getChangesCount());
        }
        if (entity.getStartedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStartedAt());
        }
        if (entity.getAccessedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getAccessedAt());
        }
        if (entity.getFinishedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getFinishedAt());
        }
        statement.bindLong(12, entity.getPreviewFinishedAt());
        if (entity.getPreviewFinishedInCycle() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPreviewFinishedInCycle());
        }
        // The same uuid is bound again for the WHERE clause; since both values come from getUuid,
        // the uuid column is rewritten with the value it already has.
        statement.bindString(14, entity.getUuid());
      }
    };
    this.removedDeleteStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes only rows that are both in state 'removed' and have local status 'updated';
        // removed rows with any other status, and rows in other states, stay.
        final String _query = "DELETE FROM AudioCards WHERE audio_card_state = 'removed' AND audio_card_local_status = 'updated'";
        return _query;
      }
    };
  }

  // Empty because every column is converted inline to a plain SQL type (booleans to 0/1,
  // timestamps to integers), so no type converter objects are needed.
  @NonNull
  public static List<Object> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts the whole list in one transaction and returns one row id per item, in list order. If
  // any insert throws, endTransaction runs without setTransactionSuccessful and none of the rows
  // are kept.
  @Override
  public List<Long> insertOrReplaceAll(final List<? extends AudioCardEntity> audiocards) {
    // Throws if this blocking call is made from inside a suspending Room transaction on the same
    // thread.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final List<Long> _result = this.insertAdapter.insertAndReturnIdsList(audiocards);
      // Marks the transaction for commit; it must come after the last write and before
      // endTransaction, otherwise endTransaction rolls the writes back.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  // Runs the shared purge in its own transaction. The statement is released in the outer finally
  // even when the delete or commit throws, so later calls can acquire it again.
  @Override
  public void clear() {
    this.database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.removedDeleteStatement.acquire();
    try {
      this.database.beginTransaction();
      try {
        // The number of deleted rows is returned by executeUpdateDelete but discarded; purging
        // nothing is not an error.
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.removedDeleteStatement.release(_stmt);
    }
  }

  // Deletes each entity's row by uuid within one transaction, so either all listed rows go or none
  // do; entities with no matching row are skipped and the affected count from handleMultiple is
  // discarded.
  @Override
  public void deleteAll(final List<? extends AudioCardEntity> list) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deleteAdapter.handleMultiple(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Returns the largest audio_card_changes_count in the table, not a number of rows. With rows
  // whose counts are 3, 7 and 5 the result is 7.
  @Override
  public long count() {
    final String _sql = "SELECT max(audio_card_changes_count) FROM AudioCards";
    // RoomSQLiteQuery objects are pooled; acquire with zero arguments here is matched by release
    // in the finally block so the object returns to the pool.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final long _result;
      // An aggregate without GROUP BY yields exactly one row, so this branch is the usual path;
      // the 0 below covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        final long _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose local status is 'pending', as new entities in the order SQLite yields
  // them; no pending rows gives an empty list, not null.
  @Override
  public List<AudioCardEntity> getAll() {
    final String _sql = "SELECT * FROM AudioCards WHERE audio_card_local_status = 'pending'";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a column missing from the
      // result throws IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_uuid");
      final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_progress");
      final int _cursorIndexOfSpeed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_speed");
      final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_state");
      final int _cursorIndexOfLocalStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_local_status");
      final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_hidden");
      final int _cursorIndexOfIsInChildLibrary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_in_child_library");
      final int _cursorIndexOfChangesCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_changes_count");
      final int _cursorIndexOfStartedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_started_at");
      final int _cursorIndexOfAccessedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_accessed_at");
      final int _cursorIndexOfFinishedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_finished_at");
      final int _cursorIndexOfPreviewFinishedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_at");
      final int _cursorIndexOfPreviewFinishedInCycle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_in_cycle");
      // getCount sizes the list up front to the number of matching rows, so it does not have to
      // grow while filling.
      final List<AudioCardEntity> _result = new ArrayList<AudioCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AudioCardEntity _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final Integer _tmpProgress;
        // getInt cannot return null, so the null check keeps an absent progress distinct from any
        // stored number; the same pattern guards each nullable column below.
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        final float _tmpSpeed;
        // Speed is read back as float; a value written as 1.5 reads as 1.5f.
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final String _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
        final Boolean _tmpIsHidden;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
        }
        // Any nonzero integer reads as true and NULL as null: 1 gives true, 0 gives false.
        _tmpIsHidden = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsInChildLibrary;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInChildLibrary)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInChildLibrary);
        }
        _tmpIsInChildLibrary = _tmp_1 == null ? null : _tmp_1 != 0;
        final Long _tmpChangesCount;
        if (_cursor.isNull(_cursorIndexOfChangesCount)) {
          _tmpChangesCount = null;
        } else {
          _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
        }
        final Long _tmpStartedAt;
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmpStartedAt = null;
        } else {
          _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
        }
        final Long _tmpAccessedAt;
        if (_cursor.isNull(_cursorIndexOfAccessedAt)) {
          _tmpAccessedAt = null;
        } else {
          _tmpAccessedAt = _cursor.getLong(_cursorIndexOfAccessedAt);
        }
        final Long _tmpFinishedAt;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmpFinishedAt = null;
        } else {
          _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
        }
        final long _tmpPreviewFinishedAt;
        // Read without a null check, matching the write side, which always binds a number for this
        // column.
        _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
        final String _tmpPreviewFinishedInCycle;
        if (_cursor.isNull(_cursorIndexOfPreviewFinishedInCycle)) {
          _tmpPreviewFinishedInCycle = null;
        } else {
          _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
        }
        // Arguments follow the same 13-column order as the insert statement.
        _item = new AudioCardEntity(_tmpUuid,_tmpProgress,_tmpSpeed,_tmpState,_tmpLocalStatus,_tmpIsHidden,_tmpIsInChildLibrary,_tmpChangesCount,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a row by card uuid with no state or status filter, returning null when none matches;
  // if several rows matched, only the first is mapped.
  @Override
  public AudioCardEntity getByUuid(final String uuid) {
    final String _sql = "SELECT * FROM AudioCards WHERE audio_card_uuid = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_uuid");
      final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_progress");
      final int _cursorIndexOfSpeed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_speed");
      final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_state");
      final int _cursorIndexOfLocalStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_local_status");
      final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_hidden");
      final int _cursorIndexOfIsInChildLibrary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_in_child_library");
      final int _cursorIndexOfChangesCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_changes_count");
      final int _cursorIndexOfStartedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_started_at");
      final int _cursorIndexOfAccessedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_accessed_at");
      final int _cursorIndexOfFinishedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_finished_at");
      final int _cursorIndexOfPreviewFinishedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_at");
      final int _cursorIndexOfPreviewFinishedInCycle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_in_cycle");
      final AudioCardEntity _result;
      // moveToFirst is false when no card has that uuid, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final String _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
        final Boolean _tmpIsHidden;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
        }
        _tmpIsHidden = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsInChildLibrary;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInChildLibrary)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInChildLibrary);
        }
        _tmpIsInChildLibrary = _tmp_1 == null ? null : _tmp_1 != 0;
        final Long _tmpChangesCount;
        if (_cursor.isNull(_cursorIndexOfChangesCount)) {
          _tmpChangesCount = null;
        } else {
          _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
        }
        final Long _tmpStartedAt;
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmpStartedAt = null;
        } else {
          _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
        }
        final Long _tmpAccessedAt;
        if (_cursor.isNull(_cursorIndexOfAccessedAt)) {
          _tmpAccessedAt = null;
        } else {
          _tmpAccessedAt = _cursor.getLong(_cursorIndexOfAccessedAt);
        }
        final Long _tmpFinishedAt;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmpFinishedAt = null;
        } else {
          _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
        }
        final long _tmpPreviewFinishedAt;
        _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
        final String _tmpPreviewFinishedInCycle;
        if (_cursor.isNull(_cursorIndexOfPreviewFinishedInCycle)) {
          _tmpPreviewFinishedInCycle = null;
        } else {
          _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
        }
        _result = new AudioCardEntity(_tmpUuid,_tmpProgress,_tmpSpeed,_tmpState,_tmpLocalStatus,_tmpIsHidden,_tmpIsInChildLibrary,_tmpChangesCount,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending lookup that starts from an audiobook uuid, not a card uuid: it finds the Audiobooks
  // row with that uuid, follows audiobook_card_uuid to the AudioCards row and returns that card,
  // or null. For an audiobook 'b1' whose card uuid is 'c9', the result is the entity for 'c9'.
  @Override
  public Object findByUuid(final String bookUuid,
      final Continuation<? super AudioCardEntity> $completion) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            AudioCards.*\n"
            + "        FROM\n"
            + "            Audiobooks\n"
            + "        JOIN\n"
            + "            AudioCards ON audiobook_card_uuid = audio_card_uuid\n"
            + "        WHERE audiobook_uuid = ?\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, bookUuid);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // inTransaction is false, so the read runs without opening a transaction; the callable's
    // result resumes the continuation.
    return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AudioCardEntity>() {
      @Override
      @Nullable
      public AudioCardEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_uuid");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_progress");
          final int _cursorIndexOfSpeed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_speed");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_state");
          final int _cursorIndexOfLocalStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_local_status");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_hidden");
          final int _cursorIndexOfIsInChildLibrary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_in_child_library");
          final int _cursorIndexOfChangesCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_changes_count");
          final int _cursorIndexOfStartedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_started_at");
          final int _cursorIndexOfAccessedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_accessed_at");
          final int _cursorIndexOfFinishedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_finished_at");
          final int _cursorIndexOfPreviewFinishedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_at");
          final int _cursorIndexOfPreviewFinishedInCycle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_in_cycle");
          final AudioCardEntity _result;
          // Only the first joined row is used; an audiobook with no matching card, or no audiobook
          // at all, gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            }
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
            final Boolean _tmpIsHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            }
            _tmpIsHidden = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsInChildLibrary;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsInChildLibrary)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsInChildLibrary);
            }
            _tmpIsInChildLibrary = _tmp_1 == null ? null : _tmp_1 != 0;
            final Long _tmpChangesCount;
            if (_cursor.isNull(_cursorIndexOfChangesCount)) {
              _tmpChangesCount = null;
            } else {
              _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
            }
            final Long _tmpStartedAt;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmpStartedAt = null;
            } else {
              _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            }
            final Long _tmpAccessedAt;
            if (_cursor.isNull(_cursorIndexOfAccessedAt)) {
              _tmpAccessedAt = null;
            } else {
              _tmpAccessedAt = _cursor.getLong(_cursorIndexOfAccessedAt);
            }
            final Long _tmpFinishedAt;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmpFinishedAt = null;
            } else {
              _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
            }
            final long _tmpPreviewFinishedAt;
            _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
            final String _tmpPreviewFinishedInCycle;
            if (_cursor.isNull(_cursorIndexOfPreviewFinishedInCycle)) {
              _tmpPreviewFinishedInCycle = null;
            } else {
              _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
            }
            _result = new AudioCardEntity(_tmpUuid,_tmpProgress,_tmpSpeed,_tmpState,_tmpLocalStatus,_tmpIsHidden,_tmpIsInChildLibrary,_tmpChangesCount,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after its single run, since this callable executes once per call.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Builds the IN list at call time with one placeholder per uuid, then also requires local status
  // 'pending'. For ['a','b'] the SQL ends with in (?,?) AND audio_card_local_status = 'pending',
  // with 'a' bound at 1 and 'b' at 2. Unknown uuids and non-pending rows are absent from the
  // result, and a uuid repeated in the input does not repeat its row.
  @Override
  public List<AudioCardEntity> getByUuids(final List<String> uuids) {
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM AudioCards WHERE audio_card_uuid in (");
    final int _inputSize = uuids.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND audio_card_local_status = 'pending'");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count, since binding walks indexes 1 through
    // the list size.
    final int _argCount = 0 + _inputSize;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uuids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_uuid");
      final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_progress");
      final int _cursorIndexOfSpeed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_speed");
      final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_state");
      final int _cursorIndexOfLocalStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_local_status");
      final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_hidden");
      final int _cursorIndexOfIsInChildLibrary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_in_child_library");
      final int _cursorIndexOfChangesCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_changes_count");
      final int _cursorIndexOfStartedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_started_at");
      final int _cursorIndexOfAccessedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_accessed_at");
      final int _cursorIndexOfFinishedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_finished_at");
      final int _cursorIndexOfPreviewFinishedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_at");
      final int _cursorIndexOfPreviewFinishedInCycle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_in_cycle");
      final List<AudioCardEntity> _result = new ArrayList<AudioCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AudioCardEntity _item_1;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final String _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
        final Boolean _tmpIsHidden;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
        }
        _tmpIsHidden = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsInChildLibrary;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInChildLibrary)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInChildLibrary);
        }
        _tmpIsInChildLibrary = _tmp_1 == null ? null : _tmp_1 != 0;
        final Long _tmpChangesCount;
        if (_cursor.isNull(_cursorIndexOfChangesCount)) {
          _tmpChangesCount = null;
        } else {
          _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
        }
        final Long _tmpStartedAt;
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmpStartedAt = null;
        } else {
          _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
        }
        final Long _tmpAccessedAt;
        if (_cursor.isNull(_cursorIndexOfAccessedAt)) {
          _tmpAccessedAt = null;
        } else {
          _tmpAccessedAt = _cursor.getLong(_cursorIndexOfAccessedAt);
        }
        final Long _tmpFinishedAt;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmpFinishedAt = null;
        } else {
          _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
        }
        final long _tmpPreviewFinishedAt;
        _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
        final String _tmpPreviewFinishedInCycle;
        if (_cursor.isNull(_cursorIndexOfPreviewFinishedInCycle)) {
          _tmpPreviewFinishedInCycle = null;
        } else {
          _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
        }
        _item_1 = new AudioCardEntity(_tmpUuid,_tmpProgress,_tmpSpeed,_tmpState,_tmpLocalStatus,_tmpIsHidden,_tmpIsInChildLibrary,_tmpChangesCount,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Answers whether the audiobook with this uuid is linked to a card not in the removed state, as
  // a Boolean rather than an entity. EXISTS yields 1 or 0, mapped to true or false; a missing
  // audiobook, a missing card or a removed card all give false.
  @Override
  public Object getByUuidSuspend(final String bookUUid,
      final Continuation<? super Boolean> $completion) {
    final String _sql = "\n"
            + "        SELECT EXISTS(\n"
            + "            SELECT\n"
            + "                *\n"
            + "            FROM\n"
            + "                Audiobooks\n"
            + "            JOIN\n"
            + "                AudioCards ON audiobook_card_uuid = audio_card_uuid\n"
            + "            WHERE audiobook_uuid = ? AND audio_card_state != \"removed\"\n"
            + "        )\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, bookUUid);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            // EXISTS produces a single row, so this read is the usual path; the false branch
            // covers an empty cursor.
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow of the card linked to an audiobook uuid. Room reruns the callable whenever
  // Audiobooks or AudioCards is written and emits the fresh entity, or null, so a collector sees
  // changes to the link as well as edits to the card.
  @Override
  public Flow<AudioCardEntity> observeByUuid(final String bookUuid) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            AudioCards.*\n"
            + "        FROM\n"
            + "            Audiobooks\n"
            + "        JOIN\n"
            + "            AudioCards ON audiobook_card_uuid = audio_card_uuid\n"
            + "        WHERE audiobook_uuid = ?\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, bookUuid);
    // Both tables are listed because the result depends on the join; a change to either one, such
    // as a new audiobook_card_uuid, triggers a fresh query.
    return androidx.room.CoroutinesRoom.createFlow(database, false, new String[] {"Audiobooks",
        "AudioCards"}, new Callable<AudioCardEntity>() {
      @Override
      @Nullable
      public AudioCardEntity call() throws Exception {
        // Unlike the suspend reads, this query takes no cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_uuid");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_progress");
          final int _cursorIndexOfSpeed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_speed");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_state");
          final int _cursorIndexOfLocalStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_local_status");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_hidden");
          final int _cursorIndexOfIsInChildLibrary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_in_child_library");
          final int _cursorIndexOfChangesCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_changes_count");
          final int _cursorIndexOfStartedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_started_at");
          final int _cursorIndexOfAccessedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_accessed_at");
          final int _cursorIndexOfFinishedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_finished_at");
          final int _cursorIndexOfPreviewFinishedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_at");
          final int _cursorIndexOfPreviewFinishedInCycle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_in_cycle");
          final AudioCardEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            }
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
            final Boolean _tmpIsHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            }
            _tmpIsHidden = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsInChildLibrary;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsInChildLibrary)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsInChildLibrary);
            }
            _tmpIsInChildLibrary = _tmp_1 == null ? null : _tmp_1 != 0;
            final Long _tmpChangesCount;
            if (_cursor.isNull(_cursorIndexOfChangesCount)) {
              _tmpChangesCount = null;
            } else {
              _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
            }
            final Long _tmpStartedAt;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmpStartedAt = null;
            } else {
              _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            }
            final Long _tmpAccessedAt;
            if (_cursor.isNull(_cursorIndexOfAccessedAt)) {
              _tmpAccessedAt = null;
            } else {
              _tmpAccessedAt = _cursor.getLong(_cursorIndexOfAccessedAt);
            }
            final Long _tmpFinishedAt;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmpFinishedAt = null;
            } else {
              _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
            }
            final long _tmpPreviewFinishedAt;
            _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
            final String _tmpPreviewFinishedInCycle;
            if (_cursor.isNull(_cursorIndexOfPreviewFinishedInCycle)) {
              _tmpPreviewFinishedInCycle = null;
            } else {
              _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
            }
            _result = new AudioCardEntity(_tmpUuid,_tmpProgress,_tmpSpeed,_tmpState,_tmpLocalStatus,_tmpIsHidden,_tmpIsInChildLibrary,_tmpChangesCount,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes the one row whose uuid matches the entity, inside a transaction; a missing row is not
  // an error.
  @Override
  public void delete(final AudioCardEntity entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deleteAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Defers a replacing insert until the Completable is subscribed; each subscription runs it again
  // in its own transaction, and an exception from the insert reaches the subscriber as onError.
  @Override
  public Completable save(final AudioCardEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(entity);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return null;
      }
    });
  }

  // Blocking replacing insert that returns the SQLite row id of the row just written; when an
  // existing row is replaced, the id is that of the newly inserted row.
  @Override
  public long insert(final AudioCardEntity entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final long _result = this.insertAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  // Returns the new row id, or -1 when a conflict makes OR IGNORE skip the insert, so callers can
  // tell whether their entity was written.
  @Override
  public long insertIfAbsent(final AudioCardEntity entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final long _result = this.insertIgnoreAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  // Completable form of insertIfAbsent. The -1 of an ignored insert is dropped, so subscribers
  // only learn whether the statement ran without error.
  @Override
  public Completable saveIfAbsent(final AudioCardEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertIgnoreAdapter.insert(entity);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return null;
      }
    });
  }

  // Coroutine version of insert that suspends until the replacing insert has finished and gives
  // the row id.
  @Override
  public Object insertAsync(final AudioCardEntity entity,
      final Continuation<? super Long> $completion) {
    // With inTransaction true the callable runs on Room's transaction dispatcher; the explicit
    // begin and end inside still decide commit or rollback.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final Long _result = insertAdapter.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Coroutine version of insertIfAbsent. An existing row with the same uuid is left as it is.
  @Override
  public Object insertIfAbsentAsync(final AudioCardEntity entity,
      final Continuation<? super Long> $completion) {
    // An ignored insert resumes the continuation with -1 rather than a row id.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final Long _result = insertIgnoreAdapter.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Rx form of insertOrReplaceAll: nothing is written until subscription, then the whole list is
  // inserted in one transaction and the row ids are emitted in list order.
  @Override
  public Single<List<Long>> insertOrReplaceAllSingle(final List<? extends AudioCardEntity> audiocards) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      @Nullable
      public List<Long> call() throws Exception {
        database.beginTransaction();
        // Declared outside the try so it is definitely assigned before the return that follows
        // endTransaction.
        final List<Long> _result;
        try {
          _result = insertAdapter.insertAndReturnIdsList(audiocards);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return _result;
      }
    });
  }

  // Deletes every row whose uuid is in the list, whatever its state or status. The SQL is compiled
  // on each call because the placeholder count follows the list size: three uuids give IN (?,?,?).
  @Override
  public void deleteByUuids(final List<String> uuids) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM AudioCards WHERE audio_card_uuid IN (");
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, uuids.size());
    final String _sql = _stringBuilder.append(")").toString();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are bound before the transaction opens; only the execute and the commit happen
    // inside it.
    for (String _item : uuids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Suspending form of deleteAll: runs the uuid deletes in one transaction and resumes with
  // Unit.INSTANCE, the value a Kotlin Unit-returning suspend function expects.
  @Override
  public Object deleteAllAsync(final List<? extends AudioCardEntity> list,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Either every listed row is deleted or, on an exception, endTransaction rolls all of
          // them back.
          deleteAdapter.handleMultiple(list);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
