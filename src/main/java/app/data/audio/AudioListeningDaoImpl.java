/*
 * Stores and reads listening records in the audio_listening table through Room. An insert adapter
 * and a delete adapter are built once in the constructor against the same database and reused for
 * every write. Each write runs inside its own transaction through CoroutinesRoom. The read binds a
 * pooled query, maps each cursor row to an AudioListeningEntity and hands the list back to the
 * suspending caller. The consumption type is stored as text through ConsumptionTypeConverter on
 * the way in and out, and time spent and session id are the two values written and read with
 * explicit NULL handling.
 */
package app.data.audio;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import app.sync.reading.ConsumptionTypeConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvivan.data.sync.reading.ConsumptionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AudioListeningDaoImpl implements AudioListeningDao {
    private final RoomDatabase database;
    /**
     * Binds only the entity id, so deletes match rows by primary key alone.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Compiled insert reused for every call to insert; it is owned by this DAO and tied to the
     * same database.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Supplies the INSERT text and binds an entity's twelve fields to its placeholders in column
     * order.
     */
    class ListeningInsertAdapter extends EntityInsertionAdapter {
        ListeningInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override // androidx.room.EntityInsertionAdapter
        protected String createQuery() {
            // nullif(?, 0) sends an id of 0 as NULL instead of a literal 0, so id 0 binds NULL
            // while id 42 binds 42. OR ABORT makes a constraint conflict fail the statement with
            // an exception instead of overwriting the existing row.
            return "INSERT OR ABORT INTO `audio_listening` (`audio_listening_id`,`audio_listening_audiobook_uuid`,`audio_listening_document_uuid`,`audio_listening_from_seconds`,`audio_listening_to_seconds`,`audio_listening_speed_multiplier`,`audio_listening_listened_at`,`audio_listening_track_number`,`audio_listening_consumption_type`,`audio_listening_time_zone`,`audio_listening_time_spent`,`audio_listening_session_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override // androidx.room.EntityInsertionAdapter
        protected void bind(SupportSQLiteStatement statement, Object entity) {
            bindEntity(statement, (AudioListeningEntity) entity);
        }

        /**
         * Placeholder numbers must follow the column list of the INSERT text, so adding or moving
         * a column means renumbering these binds too.
         */
        protected void bindEntity(SupportSQLiteStatement statement, AudioListeningEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getAudiobookUuid());
            statement.bindString(3, entity.getDocumentUuid());
            statement.bindLong(4, entity.getFromSeconds());
            statement.bindLong(5, entity.getToSeconds());
            statement.bindDouble(6, entity.getSpeedMultiplier());
            statement.bindLong(7, entity.getListenedAt());
            statement.bindLong(8, entity.getTrackNumber());
            // The enum is written in the text form produced by toValue, and the read path maps it
            // back with fromValue, so the two conversions must stay in step.
            statement.bindString(9, ConsumptionTypeConverter.INSTANCE.toValue(entity.getConsumptionType()));
            statement.bindString(10, entity.getTimeZone());
            // Time spent is a boxed Long, so a null is bound as SQL NULL rather than unboxed,
            // which would throw.
            if (entity.getTimeSpent() == null) {
                statement.bindNull(11);
            } else {
                statement.bindLong(11, entity.getTimeSpent().longValue());
            }
            // A missing session id is stored as NULL, and the read path turns NULL back into null.
            if (entity.getSessionId() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, entity.getSessionId());
            }
        }
    }

    /**
     * Deletes one row per entity, matched on the id column only.
     */
    class ListeningDeleteAdapter extends EntityDeletionOrUpdateAdapter {
        ListeningDeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override // androidx.room.EntityDeletionOrUpdateAdapter
        protected String createQuery() {
            return "DELETE FROM `audio_listening` WHERE `audio_listening_id` = ?";
        }

        @Override // androidx.room.EntityDeletionOrUpdateAdapter
        protected void bind(SupportSQLiteStatement statement, Object entity) {
            bindEntity(statement, (AudioListeningEntity) entity);
        }

        /**
         * Only the id is bound, so an entity whose other fields differ from the stored row still
         * deletes it when the ids match.
         */
        protected void bindEntity(SupportSQLiteStatement statement, AudioListeningEntity entity) {
            statement.bindLong(1, entity.getId());
        }
    }

    /**
     * Both adapters are created here against the same database that the query methods use, so
     * reads and writes share one connection pool and transaction context.
     */
    public AudioListeningDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ListeningInsertAdapter(database);
        this.deleteAdapter = new ListeningDeleteAdapter(database);
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public Object getRecent(final int limit, Continuation continuation) {
        // Rows are sorted by listened-at ascending, so LIMIT keeps the earliest ones. With limit 2
        // and stored times 30, 10, 20, the result is the rows at 10 and 20, in that order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM audio_listening ORDER BY audio_listening_listened_at ASC LIMIT ?", 1);
        query.bindLong(1, limit);
        // Lets cancelling the calling coroutine interrupt the running query.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read runs without a transaction.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override // java.util.concurrent.Callable
            public List call() {
                Cursor cursor = DBUtil.query(database, query, false, cancellationSignal);
                List<AudioListeningEntity> list;
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws here rather than returning bad data.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_id");
                    int audiobookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_audiobook_uuid");
                    int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_document_uuid");
                    int fromSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_from_seconds");
                    int toSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_to_seconds");
                    int speedMultiplierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_speed_multiplier");
                    int listenedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_listened_at");
                    int trackNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_track_number");
                    int consumptionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_consumption_type");
                    int timeZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_time_zone");
                    int timeSpentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_time_spent");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_listening_session_id");
                    // Sizes the list to the row count so that adding rows does not reallocate it.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String audiobookUuid = cursor.getString(audiobookUuidIndex);
                        String documentUuid = cursor.getString(documentUuidIndex);
                        int fromSeconds = cursor.getInt(fromSecondsIndex);
                        int toSeconds = cursor.getInt(toSecondsIndex);
                        float speedMultiplier = cursor.getFloat(speedMultiplierIndex);
                        long listenedAt = cursor.getLong(listenedAtIndex);
                        int trackNumber = cursor.getInt(trackNumberIndex);
                        String consumptionTypeValue = cursor.getString(consumptionTypeIndex);
                        // Turns the stored text back into the enum, reversing the conversion used
                        // on insert.
                        ConsumptionType consumptionType = ConsumptionTypeConverter.INSTANCE.fromValue(consumptionTypeValue);
                        String timeZone = cursor.getString(timeZoneIndex);
                        // Only time spent and session id are checked for NULL, matching the two
                        // nullable values the insert binds.
                        Long timeSpent = cursor.isNull(timeSpentIndex) ? null : Long.valueOf(cursor.getLong(timeSpentIndex));
                        String sessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                        list.add(new AudioListeningEntity(id, audiobookUuid, documentUuid, fromSeconds, toSeconds, speedMultiplier, listenedAt, trackNumber, consumptionType, timeZone, timeSpent, sessionId));
                    }
                } finally {
                    // Runs even when mapping throws, so the cursor is closed and the pooled query
                    // is returned. The query object must not be used after release.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object deleteByIds(final Collection collection, Continuation continuation) {
        // true runs the work on Room's transaction path. The explicit begin and end below make all
        // the deletes a single unit.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Integer call() {
                database.beginTransaction();
                try {
                    // handleMultiple binds each element's id and adds up the rows deleted.
                    // Elements must be AudioListeningEntity because bind casts them. An empty
                    // collection returns 0, and an entity with no matching row adds 0.
                    int deleted = deleteAdapter.handleMultiple(collection);
                    // Success is marked only after every delete has run. If a delete throws, this
                    // step is skipped and endTransaction rolls back, so no partial deletes remain.
                    database.setTransactionSuccessful();
                    return deleted;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final AudioListeningEntity audioListeningEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Long call() {
                database.beginTransaction();
                Long id;
                try {
                    // Returns the row id SQLite reports for the new row. A conflict aborts the
                    // insert and throws, so the transaction is not marked successful.
                    id = insertAdapter.insertAndReturnId(audioListeningEntity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return id;
            }
        }, continuation);
    }
}
