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

import app.query.E_2;
import app.query.k_2;
import app.query.m;

public final class ReadingDaoImpl implements ReadingDao {

    private final RoomDatabase __db;
    private final m insertAdapter;
    private final k_2 deleteAdapter;

    public ReadingDaoImpl(final RoomDatabase database) {
        this.__db = database;
        this.insertAdapter = new m(database) {
            @Override
            protected String e() {
                // ABORT makes a conflicting insert throw instead of replacing a row. An id of 0
                // becomes NULL, so a fresh rowid is assigned.
                return "INSERT OR ABORT INTO `books_reading` (`books_reading_id`,`books_reading_book_uuid`,`books_reading_document_uuid`,`books_reading_cfi_start`,`books_reading_cfi_end`,`books_reading_consumption_type`,`books_reading_timestamp`,`books_reading_time_zone`,`books_reading_device_id`,`books_reading_time_spent`,`books_reading_session_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void j(C2.g_2 statement, Object entity) {
                bind(statement, (BookReadingEntity) entity);
            }

            protected void bind(C2.g_2 statement, BookReadingEntity entity) {
                statement.D(1, entity.g());
                statement.N0(2, entity.a());
                statement.N0(3, entity.f());
                statement.N0(4, entity.c());
                statement.N0(5, entity.b());
                statement.N0(6, ConsumptionTypeConverter.INSTANCE.toValue(entity.d()));
                statement.D(7, entity.k());
                statement.N0(8, entity.j());
                // Device id, time spent and session id are nullable columns, so null values are
                // bound as SQL NULL explicitly.
                if (entity.e() == null) {
                    statement.G(9);
                } else {
                    statement.N0(9, entity.e());
                }
                if (entity.i() == null) {
                    statement.G(10);
                } else {
                    statement.D(10, entity.i());
                }
                if (entity.h() == null) {
                    statement.G(11);
                } else {
                    statement.N0(11, entity.h());
                }
            }
        };
        this.deleteAdapter = new k_2(database) {
            @Override
            protected String e() { return "DELETE FROM `books_reading` WHERE `books_reading_id` = ?"; }

            @Override
            protected void j(C2.g_2 statement, Object entity) { bind(statement, (BookReadingEntity) entity); }

            // Rows are matched by id only; the other fields of the entity are ignored.
            protected void bind(C2.g_2 statement, BookReadingEntity entity) { statement.D(1, entity.g()); }
        };
    }

    public static final List emptyReadingList() {
        return Collections.emptyList();
    }

    @Override
    public Object getEarliestReadings(int limit, Continuation continuation) {
        final E_2 query = E_2.c("SELECT * FROM books_reading ORDER BY books_reading_timestamp ASC LIMIT ?", 1);
        // Binding a negative limit in SQLite means no limit, so every row is returned.
        query.D(1, limit);
        final CancellationSignal cancellationSignal = y2.b_2.a();
        return t2.g_2.b(this.__db, false, cancellationSignal, new Callable() {
            @Override
            public List call() {
                Cursor cursor = y2.b_2.g(ReadingDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = y2.a_2.d(cursor, "books_reading_id");
                    int bookUuidIndex = y2.a_2.d(cursor, "books_reading_book_uuid");
                    int documentUuidIndex = y2.a_2.d(cursor, "books_reading_document_uuid");
                    int cfiStartIndex = y2.a_2.d(cursor, "books_reading_cfi_start");
                    int cfiEndIndex = y2.a_2.d(cursor, "books_reading_cfi_end");
                    int consumptionTypeIndex = y2.a_2.d(cursor, "books_reading_consumption_type");
                    int timestampIndex = y2.a_2.d(cursor, "books_reading_timestamp");
                    int timeZoneIndex = y2.a_2.d(cursor, "books_reading_time_zone");
                    int deviceIdIndex = y2.a_2.d(cursor, "books_reading_device_id");
                    int timeSpentIndex = y2.a_2.d(cursor, "books_reading_time_spent");
                    int sessionIdIndex = y2.a_2.d(cursor, "books_reading_session_id");
                    // Presized to the row count so the list does not grow while it is filled.
                    List result = new ArrayList(cursor.getCount());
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
                        // The three nullable columns are checked with isNull so that absent values
                        // stay null rather than becoming defaults.
                        String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                        Long timeSpent = cursor.isNull(timeSpentIndex) ? null : Long.valueOf(cursor.getLong(timeSpentIndex));
                        String sessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                        result.add(new BookReadingEntity(id, bookUuid, documentUuid, cfiStart, cfiEnd, consumptionType, timestamp, timeZone, deviceId, timeSpent, sessionId));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteReadings(final Collection readings, Continuation continuation) {
        return t2.g_2.c(this.__db, true, new Callable() {
            @Override
            public Integer call() {
                ReadingDaoImpl.this.__db.G0();
                try {
                    // All deletes share one transaction, so a failure partway through leaves every
                    // row in place.
                    int count = ReadingDaoImpl.this.deleteAdapter.l(readings);
                    ReadingDaoImpl.this.__db.E1();
                    return count;
                } finally {
                    ReadingDaoImpl.this.__db.R0();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertReading(final BookReadingEntity reading, Continuation continuation) {
        return t2.g_2.c(this.__db, true, new Callable() {
            @Override
            public Long call() {
                ReadingDaoImpl.this.__db.G0();
                try {
                    // Resolves to the new rowid; a constraint conflict throws and rolls back.
                    Long result = ReadingDaoImpl.this.insertAdapter.m(reading);
                    ReadingDaoImpl.this.__db.E1();
                    return result;
                } finally {
                    ReadingDaoImpl.this.__db.R0();
                }
            }
        }, continuation);
    }

}
