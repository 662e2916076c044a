/*
 * Stores individual reading events in the serial_reading table on a Room database. insert writes
 * one event with INSERT OR ABORT inside a transaction, so a key clash fails instead of
 * overwriting. getOldestReadings returns up to a given number of rows in ascending timestamp
 * order. The entities it returns carry the row ids that deleteByIds matches on. Every method runs
 * through CoroutinesRoom.execute: the two writes open explicit transactions, and the read uses a
 * cancellation signal. ConsumptionType is stored as a string through
 * ConsumptionTypeConverter.INSTANCE, and the time-spent and session-id columns may hold NULL.
 */
package app.reading;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.sync.reading.ConsumptionTypeConverter;

import com.lanvivan.data.sync.reading.ConsumptionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"all", "deprecation"})
public final class SerialReadingDaoImpl implements SerialReadingDao {
    private final RoomDatabase database;

    // Reused by every insert call.
    private final EntityInsertionAdapter<SerialReadingEntity> insertAdapter;

    // Used only by deleteByIds. The statement it holds matches rows by id alone.
    private final EntityDeletionOrUpdateAdapter<SerialReadingEntity> deleteAdapter;


    public SerialReadingDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SerialReadingEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif maps id 0 to NULL, so id 0 inserts a new row with a fresh rowid. OR ABORT
                // makes a clash on the key or a unique constraint throw SQLiteConstraintException,
                // which leaves the enclosing transaction unmarked so it rolls back.
                return "INSERT OR ABORT INTO `serial_reading` (`serial_reading_id`,`serial_reading_serial_uuid`,`serial_reading_episode_uuid`,`serial_reading_episode_document_uuid`,`serial_reading_cfi_start`,`serial_reading_cfi_end`,`serial_reading_timestamp`,`serial_reading_consumption_type`,`serial_reading_time_zone`,`serial_reading_time_spent`,`serial_reading_session_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final SerialReadingEntity entity) {
                // Bind positions 1 to 11 mirror the column list in createQuery, so the two must
                // change together.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getSerialUuid());
                statement.bindString(3, entity.getEpisodeUuid());
                statement.bindString(4, entity.getEpisodeDocumentUuid());
                statement.bindString(5, entity.getCfiStart());
                statement.bindString(6, entity.getCfiEnd());
                statement.bindLong(7, entity.getTimestamp());
                // The consumption type is written as the converter's string form, and read back
                // the same way at getOldestReadings.
                statement.bindString(8, ConsumptionTypeConverter.INSTANCE.toValue(entity.getConsumptionType()));
                statement.bindString(9, entity.getTimeZone());
                // A null time spent is stored as SQL NULL, not 0. The read side restores it as
                // null through isNull.
                if (entity.getTimeSpent() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getTimeSpent());
                }
                // A missing session id becomes SQL NULL the same way, and is read back as null.
                if (entity.getSessionId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSessionId());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SerialReadingEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `serial_reading` WHERE `serial_reading_id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final SerialReadingEntity entity) {
                // Only the id is bound. Insert never stores id 0, so an entity still carrying id 0
                // matches no row written by insert.
                statement.bindLong(1, entity.getId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getOldestReadings(final int limit,
            final Continuation<? super List<SerialReadingEntity>> $completion) {
        // Rows with equal timestamps come back in no fixed order. Example: a limit of 50 returns
        // at most 50 rows, 0 returns an empty list, and a negative limit lets SQLite return every
        // row.
        final String _sql = "SELECT * FROM serial_reading ORDER BY serial_reading_timestamp ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        // Lets cancelling the calling coroutine interrupt a long scan.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SerialReadingEntity>>() {
            @Override
            public List<SerialReadingEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_reading_id");
                    final int _cursorIndexOfSerialUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_reading_serial_uuid");
                    final int _cursorIndexOfEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_reading_episode_uuid");
                    final int _cursorIndexOfEpisodeDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_reading_episode_document_uuid");
                    final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_reading_cfi_start");
                    final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_reading_cfi_end");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_reading_timestamp");
                    final int _cursorIndexOfConsumptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_reading_consumption_type");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_reading_time_zone");
                    final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_reading_time_spent");
                    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_reading_session_id");
                    // Pre-sized from the row count, so adding the mapped rows never has to grow
                    // the list.
                    final List<SerialReadingEntity> _result = new ArrayList<SerialReadingEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so this loop visits every row. An
                    // empty result gives an empty list, never null.
                    while (_cursor.moveToNext()) {
                        final SerialReadingEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpSerialUuid;
                        _tmpSerialUuid = _cursor.getString(_cursorIndexOfSerialUuid);
                        final String _tmpEpisodeUuid;
                        _tmpEpisodeUuid = _cursor.getString(_cursorIndexOfEpisodeUuid);
                        final String _tmpEpisodeDocumentUuid;
                        _tmpEpisodeDocumentUuid = _cursor.getString(_cursorIndexOfEpisodeDocumentUuid);
                        final String _tmpCfiStart;
                        _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
                        final String _tmpCfiEnd;
                        _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final ConsumptionType _tmpConsumptionType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfConsumptionType);
                        // Turns the stored string back into a ConsumptionType through the same
                        // converter used when inserting.
                        _tmpConsumptionType = ConsumptionTypeConverter.INSTANCE.fromValue(_tmp);
                        final String _tmpTimeZone;
                        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                        final Long _tmpTimeSpent;
                        // Checks isNull first, because getLong would turn NULL into 0 and lose the
                        // difference.
                        if (_cursor.isNull(_cursorIndexOfTimeSpent)) {
                            _tmpTimeSpent = null;
                        } else {
                            _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
                        }
                        final String _tmpSessionId;
                        if (_cursor.isNull(_cursorIndexOfSessionId)) {
                            _tmpSessionId = null;
                        } else {
                            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                        }
                        _item = new SerialReadingEntity(_tmpId,_tmpSerialUuid,_tmpEpisodeUuid,_tmpEpisodeDocumentUuid,_tmpCfiStart,_tmpCfiEnd,_tmpTimestamp,_tmpConsumptionType,_tmpTimeZone,_tmpTimeSpent,_tmpSessionId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Always runs, even when mapping a row throws, so the cursor is closed and the
                    // pooled statement released.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByIds(final Collection<SerialReadingEntity> items,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    // handleMultiple runs the delete once per entity and sums the affected rows.
                    // Example: three entities, one already gone, returns 2. An empty collection
                    // returns 0.
                    final int _result = deleteAdapter.handleMultiple(items);
                    // Commits only after every delete succeeds. If any delete throws, the whole
                    // batch rolls back.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final SerialReadingEntity reading,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Returns the new rowid. A constraint clash throws out of this call, so
                    // setTransactionSuccessful is skipped.
                    final Long _result = insertAdapter.insertAndReturnId(reading);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
