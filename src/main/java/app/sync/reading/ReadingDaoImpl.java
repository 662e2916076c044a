/*
 * Room-style data access for the books_reading table. Readings are added one at a time, read back
 * oldest first by timestamp up to a row limit, and removed by matching ids. The constructor builds
 * the insert and delete adapters once, and each call reuses them. All three operations suspend
 * through CoroutinesRoom.execute: writes pass Room's transaction flag and also wrap their work in
 * an explicit transaction, while reads use no transaction. Consumption types pass through
 * ConsumptionTypeConverter.INSTANCE in both directions.
 */
package app.sync.reading;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.lanvivan.data.sync.reading.ConsumptionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingDaoImpl implements ReadingDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    public ReadingDaoImpl(final RoomDatabase database) {
        this.__db = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // With OR ABORT, a conflicting row fails the insert with an exception instead of
                // replacing it. nullif(?, 0) maps an id of 0 to NULL so SQLite picks a fresh
                // rowid. Example: two inserts with id 0 get distinct ids, but an insert that
                // reuses an existing id 12 throws.
                return "INSERT OR ABORT INTO `books_reading` (`books_reading_id`,`books_reading_book_uuid`,`books_reading_document_uuid`,`books_reading_cfi_start`,`books_reading_cfi_end`,`books_reading_consumption_type`,`books_reading_timestamp`,`books_reading_time_zone`,`books_reading_device_id`,`books_reading_time_spent`,`books_reading_session_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (BookReadingEntity) entity);
            }

            // Slot numbers mirror the INSERT column list. The first eight are bound without null
            // checks, while device id, time spent and session id may be null and get bindNull.
            protected void bind(SupportSQLiteStatement statement, BookReadingEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getBookUuid());
                statement.bindString(3, entity.getDocumentUuid());
                statement.bindString(4, entity.getCfiStart());
                statement.bindString(5, entity.getCfiEnd());
                // The consumption type is stored as the converter's string, which fromValue reads
                // back in getEarliestReadings.
                statement.bindString(6, ConsumptionTypeConverter.INSTANCE.toValue(entity.getConsumptionType()));
                statement.bindLong(7, entity.getTimestamp());
                statement.bindString(8, entity.getTimeZone());
                if (entity.getDeviceId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDeviceId());
                }
                if (entity.getTimeSpent() == null) {
                    statement.bindNull(10);
                } else {
                    // getTimeSpent gives a boxed Long, which is unboxed only after the null check
                    // above.
                    statement.bindLong(10, entity.getTimeSpent());
                }
                if (entity.getSessionId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSessionId());
                }
            }
        };
        // Deletes match on id alone, so the entities' other fields are ignored, and an id with no
        // row removes nothing.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() { return "DELETE FROM `books_reading` WHERE `books_reading_id` = ?"; }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) { bind(statement, (BookReadingEntity) entity); }

            protected void bind(SupportSQLiteStatement statement, BookReadingEntity entity) { statement.bindLong(1, entity.getId()); }
        };
    }

    /**
     * Returns Collections' shared immutable empty list, so callers must not add to it.
     */
    public static final List emptyReadingList() {
        return Collections.emptyList();
    }

    @Override
    public Object getEarliestReadings(int limit, Continuation continuation) {
        // Oldest readings come first. limit is bound as the LIMIT value: SQLite treats a negative
        // LIMIT as unbounded, and 0 gives an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books_reading ORDER BY books_reading_timestamp ASC LIMIT ?", 1);
        query.bindLong(1, limit);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable() {
            @Override
            public List call() {
                Cursor cursor = DBUtil.query(ReadingDaoImpl.this.__db, query, false, cancellationSignal);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_reading_id");
                    int bookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_reading_book_uuid");
                    int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_reading_document_uuid");
                    int cfiStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_reading_cfi_start");
                    int cfiEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_reading_cfi_end");
                    int consumptionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_reading_consumption_type");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_reading_timestamp");
                    int timeZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_reading_time_zone");
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_reading_device_id");
                    int timeSpentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_reading_time_spent");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_reading_session_id");
                    // Sized to the row count so the list never grows while it fills.
                    List result = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row, and
                    // an empty result gives an empty list, never null.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String bookUuid = cursor.getString(bookUuidIndex);
                        String documentUuid = cursor.getString(documentUuidIndex);
                        String cfiStart = cursor.getString(cfiStartIndex);
                        String cfiEnd = cursor.getString(cfiEndIndex);
                        String consumptionTypeStr = cursor.getString(consumptionTypeIndex);
                        ConsumptionType consumptionType = ConsumptionTypeConverter.INSTANCE.fromValue(consumptionTypeStr);
                        long timestamp = cursor.getLong(timestampIndex);
                        String timeZone = cursor.getString(timeZoneIndex);
                        // The three nullable columns are checked with isNull first, so a stored
                        // NULL stays null in the entity instead of becoming a string or number.
                        String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                        Long timeSpent = cursor.isNull(timeSpentIndex) ? null : Long.valueOf(cursor.getLong(timeSpentIndex));
                        String sessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                        result.add(new BookReadingEntity(id, bookUuid, documentUuid, cfiStart, cfiEnd, consumptionType, timestamp, timeZone, deviceId, timeSpent, sessionId));
                    }
                    return result;
                } finally {
                    // Closes the cursor and releases the pooled query even when a column lookup
                    // throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteReadings(final Collection readings, Continuation continuation) {
        // true runs the Callable in Room's transaction context, and the explicit begin and end
        // below make the batch of deletions atomic.
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public Integer call() {
                ReadingDaoImpl.this.__db.beginTransaction();
                try {
                    // handleMultiple runs the DELETE once per entity and sums the affected rows.
                    // An empty collection returns 0, and a throw on any entity rolls back the
                    // whole batch.
                    int count = ReadingDaoImpl.this.deleteAdapter.handleMultiple(readings);
                    ReadingDaoImpl.this.__db.setTransactionSuccessful();
                    return count;
                } finally {
                    ReadingDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertReading(final BookReadingEntity reading, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public Long call() {
                ReadingDaoImpl.this.__db.beginTransaction();
                try {
                    // Returns the new rowid. On a conflict, the exception escapes before
                    // setTransactionSuccessful, so endTransaction rolls the insert back.
                    Long result = ReadingDaoImpl.this.insertAdapter.insertAndReturnId(reading);
                    ReadingDaoImpl.this.__db.setTransactionSuccessful();
                    return result;
                } finally {
                    ReadingDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

}
