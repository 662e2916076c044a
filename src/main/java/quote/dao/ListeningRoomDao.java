/*
 * Stores ListeningEntity rows in the Listening table of a RoomDatabase. The constructor builds
 * four statement adapters (insert-or-replace, insert-or-ignore, delete by uuid, full update by
 * uuid) and one shared statement that rewrites audio card uuids; the public methods choose an
 * adapter and wrap the call in a transaction. Blocking methods run on the caller's thread, the
 * Completable and Single methods run when subscribed, and the Continuation methods suspend through
 * CoroutinesRoom. Reads resolve columns by name and build each entity from its twelve columns,
 * keeping SQL NULL as null in the nullable fields.
 */
package quote.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvivan.core.data.local.entity.table.ListeningEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each write method below follows the same shape: begin a transaction, run one adapter, mark
 * success, end in finally. Ending without the success mark rolls back, so an exception from the
 * adapter leaves the table unchanged.
 */
public final class ListeningRoomDao extends ListeningDaoBase {
    /**
     * Owns the transactions and is the database every adapter and query in this class compiles
     * against.
     */
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Used by the if-absent methods; when the insert hits a constraint conflict, the existing row
     * stays and no error is raised.
     */
    private final EntityInsertionAdapter insertIgnoreAdapter;
    /**
     * Used by save, insert, insertAsync and the insert-all methods; on a constraint conflict the
     * old row is deleted and the new one written in its place.
     */
    private final EntityInsertionAdapter insertReplaceAdapter;
    /**
     * Matches rows by listening_uuid only, so just the entity's uuid needs to be set for a delete.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Compiled once and reused across calls; each acquire must be paired with a release, as
     * updateAudioCardUuid does.
     */
    private final SharedSQLiteStatement updateAudioCardUuidStatement;

    /**
     * Only builds the statement objects; no SQL runs until a method uses one of them.
     */
    public ListeningRoomDao(RoomDatabase database0) {
        database = database0;
        insertReplaceAdapter = new EntityInsertionAdapter(database0) {
            @Override
            protected String createQuery() {
                // The column order here fixes the parameter indexes 1 to 12 used in bindListening;
                // a new column needs both lists changed together.
                return "INSERT OR REPLACE INTO `Listening` (`listening_uuid`,`listening_listened_at`,`listening_from_pos`,`listening_to_pos`,`listening_speed_multiplier`,`listening_audiobook_uuid`,`listening_audio_card_uuid`,`listening_import_urn`,`listening_state`,`listening_subscription_country`,`listening_device_id`,`listening_time_zone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindListening(statement, (ListeningEntity) entity);
            }

            // Six fields go through a null check and bind SQL NULL; uuid, audiobook uuid, audio
            // card uuid, import urn, status and time zone go straight to bindString, which throws
            // IllegalArgumentException on null, so those must be set before saving.
            protected void bindListening(SupportSQLiteStatement statement, ListeningEntity entity) {
                statement.bindString(1, entity.getUuid());
                if (entity.getListenedAt() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getListenedAt());
                }
                if (entity.getFrom() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getFrom());
                }
                if (entity.getTo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getTo());
                }
                if (entity.getSpeedMultiplier() == null) {
                    statement.bindNull(5);
                } else {
                    // The Float is widened to double, so the stored value carries float rounding:
                    // 1.1f is stored as about 1.100000024, and reading it back with getFloat gives
                    // 1.1f again.
                    statement.bindDouble(5, entity.getSpeedMultiplier().floatValue());
                }
                statement.bindString(6, entity.getAudiobookUuid());
                statement.bindString(7, entity.getAudioCardUuid());
                statement.bindString(8, entity.getImportUrn());
                statement.bindString(9, entity.getStatus());
                if (entity.getSubscriptionCountry() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getSubscriptionCountry());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getDeviceId());
                }
                statement.bindString(12, entity.getTimeZone());
            }
        };
        insertIgnoreAdapter = new EntityInsertionAdapter(database0) {
            @Override
            protected String createQuery() {
                // Same columns and binding as the replace adapter; only the conflict clause
                // differs.
                return "INSERT OR IGNORE INTO `Listening` (`listening_uuid`,`listening_listened_at`,`listening_from_pos`,`listening_to_pos`,`listening_speed_multiplier`,`listening_audiobook_uuid`,`listening_audio_card_uuid`,`listening_import_urn`,`listening_state`,`listening_subscription_country`,`listening_device_id`,`listening_time_zone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindListening(statement, (ListeningEntity) entity);
            }

            protected void bindListening(SupportSQLiteStatement statement, ListeningEntity entity) {
                statement.bindString(1, entity.getUuid());
                if (entity.getListenedAt() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getListenedAt());
                }
                if (entity.getFrom() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getFrom());
                }
                if (entity.getTo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getTo());
                }
                if (entity.getSpeedMultiplier() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getSpeedMultiplier().floatValue());
                }
                statement.bindString(6, entity.getAudiobookUuid());
                statement.bindString(7, entity.getAudioCardUuid());
                statement.bindString(8, entity.getImportUrn());
                statement.bindString(9, entity.getStatus());
                if (entity.getSubscriptionCountry() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getSubscriptionCountry());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getDeviceId());
                }
                statement.bindString(12, entity.getTimeZone());
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter(database0) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Listening` WHERE `listening_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindListening(statement, (ListeningEntity) entity);
            }

            protected void bindListening(SupportSQLiteStatement statement, ListeningEntity entity) {
                statement.bindString(1, entity.getUuid());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter(database0) {
            @Override
            protected String createQuery() {
                // Sets all twelve columns and matches the row by the entity's own uuid, so it
                // rewrites a row in place but cannot change its uuid; OR ABORT makes a constraint
                // violation throw and undo this statement.
                return "UPDATE OR ABORT `Listening` SET `listening_uuid` = ?,`listening_listened_at` = ?,`listening_from_pos` = ?,`listening_to_pos` = ?,`listening_speed_multiplier` = ?,`listening_audiobook_uuid` = ?,`listening_audio_card_uuid` = ?,`listening_import_urn` = ?,`listening_state` = ?,`listening_subscription_country` = ?,`listening_device_id` = ?,`listening_time_zone` = ? WHERE `listening_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindListening(statement, (ListeningEntity) entity);
            }

            protected void bindListening(SupportSQLiteStatement statement, ListeningEntity entity) {
                statement.bindString(1, entity.getUuid());
                if (entity.getListenedAt() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getListenedAt());
                }
                if (entity.getFrom() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getFrom());
                }
                if (entity.getTo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getTo());
                }
                if (entity.getSpeedMultiplier() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getSpeedMultiplier().floatValue());
                }
                statement.bindString(6, entity.getAudiobookUuid());
                statement.bindString(7, entity.getAudioCardUuid());
                statement.bindString(8, entity.getImportUrn());
                statement.bindString(9, entity.getStatus());
                if (entity.getSubscriptionCountry() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getSubscriptionCountry());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getDeviceId());
                }
                statement.bindString(12, entity.getTimeZone());
                // Parameter 13 feeds the WHERE clause and carries the same uuid as parameter 1.
                statement.bindString(13, entity.getUuid());
            }
        };
        updateAudioCardUuidStatement = new SharedSQLiteStatement(database0) {
            @Override
            public String createQuery() {
                // Produces "UPDATE Listening SET listening_audio_card_uuid = ? WHERE
                // listening_audio_card_uuid = ?": parameter 1 is the new value, parameter 2 the
                // value to match.
                final StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("UPDATE Listening SET ");
                _stringBuilder.append("listening_audio_card_uuid");
                _stringBuilder.append(" = ? WHERE ");
                _stringBuilder.append("listening_audio_card_uuid");
                _stringBuilder.append(" = ?");
                return _stringBuilder.toString();
            }
        };
    }

    // This DAO needs no type converters.
    public static List emptyList() {
        // The returned list is shared and immutable, so adding to it throws
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    /**
     * A uuid with no matching row deletes nothing and the transaction still commits.
     */
    @Override
    public void delete(ListeningEntity entity) {
        // Throws IllegalStateException when called from a coroutine context inherited from a
        // suspending Room transaction; the other blocking methods make the same check first.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The count of deleted rows that handle returns is dropped, so the caller cannot tell
            // whether a row matched.
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * handleMultiple deletes the entities one by one inside this single transaction, so a failure
     * part way rolls back the earlier deletes too; an empty list commits an empty transaction.
     */
    @Override
    public void deleteAll(List entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handleMultiple(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Nothing runs until the Completable is subscribed, and each subscription repeats the insert
     * on the subscribing thread; exceptions arrive as onError.
     */
    @Override
    public Completable save(ListeningEntity entity) {
        return Completable.fromCallable(new Callable() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    insertReplaceAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public long insert(ListeningEntity listening) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the SQLite rowid of the written row, not its uuid.
            final long row = insertReplaceAdapter.insertAndReturnId(listening);
            database.setTransactionSuccessful();
            return row;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertIfAbsent(ListeningEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // When the IGNORE clause skips the row, the Android SQLite layer reports -1 instead of
            // a rowid, so a negative result means a conflicting row already existed.
            final long row = insertIgnoreAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return row;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deferred counterpart of insertIfAbsent: the Completable completes the same way whether the
     * row was written or ignored, so callers cannot tell the two apart.
     */
    @Override
    public Completable saveIfAbsent(ListeningEntity entity) {
        return Completable.fromCallable(new Callable() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    insertIgnoreAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Returns Object because it is the Java form of a suspend function: either the result or a
     * suspension marker, with completion delivered to the continuation. With inTransaction true,
     * CoroutinesRoom runs the callable on Room's transaction dispatcher.
     */
    @Override
    public Object insertAsync(ListeningEntity entity, Continuation continuation){
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertReplaceAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same as insertAsync but through the IGNORE adapter, so a conflicting row is kept and the
     * coroutine still completes normally.
     */
    @Override
    public Object insertIfAbsentAsync(final ListeningEntity entity,
            final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertIgnoreAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
    /**
     * Writes every entity in one transaction and returns their rowids in list order; if any insert
     * throws, none of them are kept.
     */
    @Override
    public List<Long> insertOrReplaceAll(List entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            List<Long> result = this.insertReplaceAdapter.insertAndReturnIdsList(entities);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deferred Single form of insertOrReplaceAll: the list of rowids is emitted on subscription,
     * and each subscription writes the entities again.
     */
    @Override
    public Single insertOrReplaceAllSingle(List entities) {
        return Single.fromCallable(new Callable() {
            @Override
            public List call() {
                database.beginTransaction();
                try {
                    List<Long> result = insertReplaceAdapter.insertAndReturnIdsList(entities);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Suspending form of deleteAll, run on the transaction dispatcher with the same all-or-nothing
     * rollback.
     */
    @Override
    public Object deleteAllAsync(final List entities, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    deleteAdapter.handleMultiple(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Suspending read of up to limit rows whose listening_state equals status.
     */
    @Override
    public Object findByStateLimited(final String status, final int limit,
            final Continuation<? super List<ListeningEntity>> continuation) {
        // With no ORDER BY, which matching rows fill the limit is unspecified. SQLite treats a
        // negative LIMIT as no limit: limit -1 returns every match, limit 0 returns none.
        final String _sql = "SELECT * FROM Listening WHERE listening_state = ? LIMIT ?";
        // The pooled query holds two bind slots and goes back to the pool in the finally block of
        // call, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, status);
        _statement.bindLong(2, limit);
        // Lets coroutine cancellation interrupt the running query instead of waiting for it to
        // finish.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction, so the read runs on Room's query dispatcher rather than the
        // transaction one.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ListeningEntity>>() {
            @Override
            public List<ListeningEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    // Indexes are looked up by name once before the loop; a renamed or missing
                    // column throws IllegalArgumentException here rather than reading the wrong
                    // column.
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_uuid");
                    final int _cursorIndexOfListenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_listened_at");
                    final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_from_pos");
                    final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_to_pos");
                    final int _cursorIndexOfSpeedMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_speed_multiplier");
                    final int _cursorIndexOfAudiobookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_audiobook_uuid");
                    final int _cursorIndexOfAudioCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_audio_card_uuid");
                    final int _cursorIndexOfImportUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_import_urn");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_state");
                    final int _cursorIndexOfSubscriptionCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_subscription_country");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_device_id");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "listening_time_zone");
                    // Pre-sized to the row count; no matching rows gives an empty list, never
                    // null.
                    final List<ListeningEntity> _result = new ArrayList<ListeningEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        final Long _tmpListenedAt;
                        // Cursor.getLong returns 0 for NULL, so the isNull check is what keeps a
                        // missing value distinct from 0.
                        if (_cursor.isNull(_cursorIndexOfListenedAt)) {
                            _tmpListenedAt = null;
                        } else {
                            _tmpListenedAt = _cursor.getLong(_cursorIndexOfListenedAt);
                        }
                        final Long _tmpFrom;
                        if (_cursor.isNull(_cursorIndexOfFrom)) {
                            _tmpFrom = null;
                        } else {
                            _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
                        }
                        final Long _tmpTo;
                        if (_cursor.isNull(_cursorIndexOfTo)) {
                            _tmpTo = null;
                        } else {
                            _tmpTo = _cursor.getLong(_cursorIndexOfTo);
                        }
                        final Float _tmpSpeedMultiplier;
                        if (_cursor.isNull(_cursorIndexOfSpeedMultiplier)) {
                            _tmpSpeedMultiplier = null;
                        } else {
                            _tmpSpeedMultiplier = _cursor.getFloat(_cursorIndexOfSpeedMultiplier);
                        }
                        final String _tmpAudiobookUuid;
                        // These columns are read without a null check, unlike the six nullable
                        // ones.
                        _tmpAudiobookUuid = _cursor.getString(_cursorIndexOfAudiobookUuid);
                        final String _tmpAudioCardUuid;
                        _tmpAudioCardUuid = _cursor.getString(_cursorIndexOfAudioCardUuid);
                        final String _tmpImportUrn;
                        _tmpImportUrn = _cursor.getString(_cursorIndexOfImportUrn);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpSubscriptionCountry;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionCountry)) {
                            _tmpSubscriptionCountry = null;
                        } else {
                            _tmpSubscriptionCountry = _cursor.getString(_cursorIndexOfSubscriptionCountry);
                        }
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final String _tmpTimeZone;
                        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                        // Argument order must match the ListeningEntity constructor; most of these
                        // are String, so swapping two would still compile and silently misplace
                        // data.
                        _result.add(new ListeningEntity(_tmpUuid, _tmpListenedAt, _tmpFrom, _tmpTo, _tmpSpeedMultiplier, _tmpAudiobookUuid, _tmpAudioCardUuid, _tmpImportUrn, _tmpStatus, _tmpSubscriptionCountry, _tmpDeviceId, _tmpTimeZone));
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws, so the cursor is closed and the query
                    // returned to its pool in every case.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspending total row count of the table, read without a transaction on the query dispatcher.
     */
    @Override
    public Object countAll(final Continuation<? super Integer> continuation) {
        final String _sql = "SELECT COUNT(*) FROM Listening";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    final Integer _result;
                    // COUNT(*) yields one row, holding 0 for an empty table; the else branch
                    // returns 0 should no row come back.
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
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Blocking rewrite of every Listening row whose audio card uuid equals oldAudioCardUuid.
     */
    @Override
    public void updateAudioCardUuid(final String oldAudioCardUuid, final String newAudioCardUuid) {
        database.assertNotSuspendingTransaction();
        // If another thread already holds the shared statement, acquire hands out a freshly
        // compiled one instead of waiting.
        final SupportSQLiteStatement _stmt = updateAudioCardUuidStatement.acquire();
        // Order matches the SQL: 1 is the new value in SET, 2 the old value in WHERE. With old "a"
        // and new "b", every row holding "a" ends up holding "b".
        _stmt.bindString(1, newAudioCardUuid);
        _stmt.bindString(2, oldAudioCardUuid);
        try {
            database.beginTransaction();
            try {
                // The changed-row count is discarded; no matching row is not an error, and passing
                // the same uuid twice rewrites matches to the same value.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // In the outer finally so the statement goes back to the shared slot even if
            // beginTransaction or the update throws.
            updateAudioCardUuidStatement.release(_stmt);
        }
    }
}
