/*
 * Persists one reading-progress record per entity in the serial_progress table on a Room database.
 * upsert binds every entity field into an INSERT OR REPLACE statement inside a transaction and
 * returns the row id. getProgressBySerial runs a one-parameter SELECT and maps the first matching
 * row back into an entity, or returns null if there is none. Both methods hand their work to
 * CoroutinesRoom.execute, which completes the caller's Continuation. ProgressSource travels as a
 * string in both directions through one shared ProgressSourceConverter.
 */
package app.reading;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.sync.reading.ProgressSourceConverter;

import com.lanvivan.data.sync.reading.ProgressSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"all", "deprecation"})
public final class SerialProgressDaoImpl implements SerialProgressDao {
    private final RoomDatabase database;

    // Built once in the constructor and reused by every upsert.
    private final EntityInsertionAdapter<SerialProgressEntity> insertAdapter;

    // The same instance writes sources in bind and reads them back in getProgressBySerial, so
    // toValue and fromValue must round-trip.
    private final ProgressSourceConverter sourceConverter = new ProgressSourceConverter();

    public SerialProgressDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SerialProgressEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid; a nonzero id
                // targets that row. OR REPLACE deletes any row that clashes on a key or unique
                // constraint before inserting. Example: id 0 adds a new row, while id 5 overwrites
                // row 5.
                return "INSERT OR REPLACE INTO `serial_progress` (`serial_progress_id`,`serial_progress_serial_uuid`,`serial_progress_episode_uuid`,`serial_progress_episode_document_uuid`,`serial_progress_episode_number`,`serial_progress_cfi_start`,`serial_progress_cfi_end`,`serial_progress_percent`,`serial_progress_timestamp`,`serial_progress_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final SerialProgressEntity entity) {
                // Bind positions 1 to 10 follow the column order in createQuery, so adding a
                // column means changing both together.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getSerialUuid());
                statement.bindString(3, entity.getEpisodeUuid());
                statement.bindString(4, entity.getEpisodeDocumentUuid());
                statement.bindLong(5, entity.getEpisodeNumber());
                statement.bindString(6, entity.getCfiStart());
                statement.bindString(7, entity.getCfiEnd());
                statement.bindLong(8, entity.getPercent());
                statement.bindLong(9, entity.getTimestamp());
                // The source is stored as the converter's string form, not as the enum itself.
                statement.bindString(10, sourceConverter.toValue(entity.getSource()));
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // No converter classes are reported, because ProgressSourceConverter is created here
        // directly.
        return Collections.emptyList();
    }

    @Override
    public Object upsert(final SerialProgressEntity progress,
            final Continuation<? super Long> $completion) {
        // The true flag marks this as a write that runs in a transaction. The explicit begin and
        // end below wrap the insert itself.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // insertAndReturnId returns the rowid of the row that was written, including a
                    // row that replaced an older one.
                    final Long _result = insertAdapter.insertAndReturnId(progress);
                    // Marked successful only after the insert returns. If the insert throws, the
                    // finally block ends the transaction without success and it rolls back.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getProgressBySerial(final String serialUuid,
            final Continuation<? super SerialProgressEntity> $completion) {
        // There is no ORDER BY or LIMIT, so if several rows share a serial UUID, only the first
        // row the cursor yields is returned.
        final String _sql = "SELECT * FROM serial_progress WHERE serial_progress_serial_uuid = ?";
        // Taken from Room's pool with one argument slot and given back in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, serialUuid);
        // Lets cancelling the calling coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<SerialProgressEntity>() {
            @Override
            public SerialProgressEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                    // column, rather than returning -1.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_id");
                    final int _cursorIndexOfSerialUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_serial_uuid");
                    final int _cursorIndexOfEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_uuid");
                    final int _cursorIndexOfEpisodeDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_document_uuid");
                    final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_number");
                    final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_start");
                    final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_end");
                    final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_percent");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_timestamp");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_source");
                    final SerialProgressEntity _result;
                    // moveToFirst is false when the result is empty, so the result becomes null
                    // instead of an entity.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpSerialUuid;
                        _tmpSerialUuid = _cursor.getString(_cursorIndexOfSerialUuid);
                        final String _tmpEpisodeUuid;
                        _tmpEpisodeUuid = _cursor.getString(_cursorIndexOfEpisodeUuid);
                        final String _tmpEpisodeDocumentUuid;
                        _tmpEpisodeDocumentUuid = _cursor.getString(_cursorIndexOfEpisodeDocumentUuid);
                        final int _tmpEpisodeNumber;
                        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
                        final String _tmpCfiStart;
                        _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
                        final String _tmpCfiEnd;
                        _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
                        final int _tmpPercent;
                        _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final ProgressSource _tmpSource;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfSource);
                        // Reads the stored string back into a ProgressSource through the same
                        // converter used in bind.
                        _tmpSource = sourceConverter.fromValue(_tmp);
                        _result = new SerialProgressEntity(_tmpId,_tmpSerialUuid,_tmpEpisodeUuid,_tmpEpisodeDocumentUuid,_tmpEpisodeNumber,_tmpCfiStart,_tmpCfiEnd,_tmpPercent,_tmpTimestamp,_tmpSource);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws, so the cursor is always closed and the
                    // statement returned to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
