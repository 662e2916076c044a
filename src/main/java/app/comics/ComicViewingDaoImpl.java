/*
 * Stores and drains comic page-viewing records through Room. Inserts add one row each, getOldest
 * reads a batch in ascending viewed-at order, and deleteViewings removes rows by primary key. A
 * caller can fetch the oldest N records, handle them, then pass those same entities back for
 * deletion. The consumption type is stored as text by the ConsumptionTypeConverter singleton and
 * parsed back on read. Each operation suspends through CoroutinesRoom, and each write runs in a
 * transaction that commits only if the adapter call returns normally.
 */
package app.comics;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import app.sync.reading.ConsumptionTypeConverter;

import com.lanvivan.data.sync.reading.ConsumptionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ComicViewingDaoImpl implements ComicViewingDao {

    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityInsertionAdapter insertAdapter;

    public ComicViewingDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR ABORT makes a clashing row, such as a non-zero id that already exists,
                // fail with an exception instead of replacing the old row. nullif(?, 0) lets an id
                // of 0 mean that SQLite should assign a new rowid.
                return "INSERT OR ABORT INTO `comics_viewing` (`comics_viewing_id`,`comics_viewing_comicbook_uuid`,`comics_viewing_document_uuid`,`comics_viewing_page_number`,`comics_viewing_viewed_at`,`comics_viewing_time_zone`,`comics_viewing_consumption_type`,`comics_viewing_time_spent`,`comics_viewing_session_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object obj) {
                bind(statement, (ComicViewingEntity) obj);
            }

            // Binds the nine placeholders in the INSERT's column order; the consumption type goes
            // through the converter so the stored text matches what getOldest parses.
            protected void bind(SupportSQLiteStatement _stmt, ComicViewingEntity entity) {
                _stmt.bindLong(1, entity.getId());
                _stmt.bindString(2, entity.getComicbookUuid());
                _stmt.bindString(3, entity.getDocumentUuid());
                _stmt.bindLong(4, entity.getPageNumber());
                _stmt.bindLong(5, entity.getViewedAt());
                _stmt.bindString(6, entity.getTimeZone());
                _stmt.bindString(7, ConsumptionTypeConverter.INSTANCE.toValue(entity.getConsumptionType()));
                _stmt.bindLong(8, entity.getTimeSpent());
                _stmt.bindString(9, entity.getSessionId());
            }
        };
        // Deletion matches only on comics_viewing_id, so entities must carry the ids from the
        // database. An entity still holding id 0 matches no row inserted here, because nullif
        // never stores 0.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `comics_viewing` WHERE `comics_viewing_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object obj) {
                bind(statement, (ComicViewingEntity) obj);
            }

            protected void bind(SupportSQLiteStatement _stmt, ComicViewingEntity entity) {
                _stmt.bindLong(1, entity.getId());
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object deleteViewings(final Collection collection, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Integer call() {
                ComicViewingDaoImpl.this.database.beginTransaction();
                try {
                    int deleted = ComicViewingDaoImpl.this.deleteAdapter.handleMultiple(collection);
                    ComicViewingDaoImpl.this.database.setTransactionSuccessful();
                    return deleted;
                } finally {
                    ComicViewingDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertViewing(final ComicViewingEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Long call() {
                ComicViewingDaoImpl.this.database.beginTransaction();
                try {
                    long rowId = ComicViewingDaoImpl.this.insertAdapter.insertAndReturnId(entity);
                    ComicViewingDaoImpl.this.database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    ComicViewingDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getOldest(int limit, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM comics_viewing ORDER BY comics_viewing_viewed_at ASC LIMIT ?", 1);
        query.bindLong(1, limit);
        // The signal lets cancelling the coroutine stop the running query.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public List call() {
                Cursor c = DBUtil.query(ComicViewingDaoImpl.this.database, query, false, signal);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "comics_viewing_id");
                    int _cursorIndexOfComicbookUuid = CursorUtil.getColumnIndexOrThrow(c, "comics_viewing_comicbook_uuid");
                    int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(c, "comics_viewing_document_uuid");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(c, "comics_viewing_page_number");
                    int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(c, "comics_viewing_viewed_at");
                    int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(c, "comics_viewing_time_zone");
                    int _cursorIndexOfConsumptionType = CursorUtil.getColumnIndexOrThrow(c, "comics_viewing_consumption_type");
                    int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(c, "comics_viewing_time_spent");
                    int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(c, "comics_viewing_session_id");
                    // Sized to the cursor's row count, which is the final size because every row
                    // is added.
                    List _result = new ArrayList(c.getCount());
                    while (c.moveToNext()) {
                        long id = c.getLong(_cursorIndexOfId);
                        String comicbookUuid = c.getString(_cursorIndexOfComicbookUuid);
                        String documentUuid = c.getString(_cursorIndexOfDocumentUuid);
                        int pageNumber = c.getInt(_cursorIndexOfPageNumber);
                        long viewedAt = c.getLong(_cursorIndexOfViewedAt);
                        String timeZone = c.getString(_cursorIndexOfTimeZone);
                        // Parses the stored text back to the enum, using the same converter that
                        // wrote it in the insert binder.
                        ConsumptionType consumptionType = ConsumptionTypeConverter.INSTANCE.fromValue(c.getString(_cursorIndexOfConsumptionType));
                        long timeSpent = c.getLong(_cursorIndexOfTimeSpent);
                        String sessionId = c.getString(_cursorIndexOfSessionId);
                        ComicViewingEntity comicViewingEntity = new ComicViewingEntity(id, comicbookUuid, documentUuid, pageNumber, viewedAt, timeZone, consumptionType, timeSpent, sessionId);
                        _result.add(comicViewingEntity);
                    }
                    return _result;
                } finally {
                    c.close();
                    // Returns the query to Room's pool after the cursor is closed, whether the
                    // read succeeded or threw.
                    query.release();
                }
            }
        }, continuation);
    }
}
