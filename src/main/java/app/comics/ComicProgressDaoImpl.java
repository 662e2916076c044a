/*
 * Implements comic reading-progress storage on Room with three operations. A prepared INSERT OR
 * REPLACE adapter writes a whole progress row. A shared UPDATE statement moves rows from one comic
 * UUID to another. A one-row SELECT reads progress back for a comic UUID. The source field is
 * converted to a string on write and back on read by the mapper this instance holds. Insert and
 * lookup suspend through CoroutinesRoom, while the UUID update blocks the caller's thread and must
 * not run inside a suspending transaction.
 */
package app.comics;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import com.lanvivan.data.sync.comic.ComicProgressSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ComicProgressDaoImpl implements ComicProgressDao {

    /**
     * The insert binder and the query reader both use this one mapper, so a source value stored as
     * a string comes back as the same value on read.
     */
    private final ComicProgressSourceMapper converter = new ComicProgressSourceMapper();
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final SharedSQLiteStatement updateAdapter;

    public ComicProgressDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // With INSERT OR REPLACE, a row that clashes on a uniqueness constraint such as the
        // primary key is deleted and rewritten instead of failing the insert.
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any
                // non-zero id is written as given and replaces an existing row with that id.
                return "INSERT OR REPLACE INTO `comics_progress` (`comics_progress_id`,`comics_progress_comic_uuid`,`comics_progress_document_uuid`,`comics_progress_page_number`,`comics_progress_viewed_at`,`comics_progress_percent`,`comics_progress_source`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object obj) {
                bind(statement, (ComicProgressEntity) obj);
            }

            // Binds placeholders 1 to 7 in the column order of the INSERT; changing the order on
            // one side but not the other writes values into the wrong columns.
            protected void bind(SupportSQLiteStatement _stmt, ComicProgressEntity entity) {
                _stmt.bindLong(1, entity.getId());
                _stmt.bindString(2, entity.getComicbookUuid());
                _stmt.bindString(3, entity.getDocumentUuid());
                _stmt.bindLong(4, entity.getPageNumber());
                _stmt.bindLong(5, entity.getViewedAt());
                _stmt.bindLong(6, entity.getPercent());
                _stmt.bindString(7, ComicProgressDaoImpl.this.converter.toStorageValue(entity.getSource()));
            }
        };
        // The UPDATE is compiled once and handed out by acquire and release, so every acquire must
        // be paired with a release.
        this.updateAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n        UPDATE comics_progress \n        SET comics_progress_comic_uuid = ?  \n        WHERE comics_progress_comic_uuid = ?\n        ";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public int updateComicUuid(String oldUuid, String newUuid) {
        // This call blocks, so Room rejects it when the current thread is inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateAdapter.acquire();
        _stmt.bindString(1, newUuid);
        _stmt.bindString(2, oldUuid);
        try {
            this.database.beginTransaction();
            try {
                int result = _stmt.executeUpdateDelete();
                // Reached only when the update did not throw; without this call endTransaction
                // rolls the change back.
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the shared statement even when the update or
            // transaction throws.
            this.updateAdapter.release(_stmt);
        }
    }

    @Override
    public Object insertProgress(final ComicProgressEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Long call() {
                ComicProgressDaoImpl.this.database.beginTransaction();
                try {
                    long id = ComicProgressDaoImpl.this.insertAdapter.insertAndReturnId(entity);
                    ComicProgressDaoImpl.this.database.setTransactionSuccessful();
                    return id;
                } finally {
                    ComicProgressDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByComicUuid(String comicUuid, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM comics_progress WHERE comics_progress_comic_uuid = ?", 1);
        query.bindString(1, comicUuid);
        // The signal lets cancelling the coroutine stop the running query.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public ComicProgressEntity call() {
                Cursor c = DBUtil.query(ComicProgressDaoImpl.this.database, query, false, signal);
                try {
                    // Column indexes are looked up by name before reading; a missing column throws
                    // instead of reading from the wrong position.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "comics_progress_id");
                    int _cursorIndexOfComicbookUuid = CursorUtil.getColumnIndexOrThrow(c, "comics_progress_comic_uuid");
                    int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(c, "comics_progress_document_uuid");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(c, "comics_progress_page_number");
                    int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(c, "comics_progress_viewed_at");
                    int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(c, "comics_progress_percent");
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(c, "comics_progress_source");
                    ComicProgressEntity comicProgressEntity = null;
                    if (c.moveToFirst()) {
                        long id = c.getLong(_cursorIndexOfId);
                        String comicbookUuid = c.getString(_cursorIndexOfComicbookUuid);
                        String documentUuid = c.getString(_cursorIndexOfDocumentUuid);
                        int pageNumber = c.getInt(_cursorIndexOfPageNumber);
                        long viewedAt = c.getLong(_cursorIndexOfViewedAt);
                        int percent = c.getInt(_cursorIndexOfPercent);
                        String sourceValue = c.getString(columnIndex);
                        ComicProgressSource source = ComicProgressDaoImpl.this.converter.fromStorageValue(sourceValue);
                        comicProgressEntity = new ComicProgressEntity(id, comicbookUuid, documentUuid, pageNumber, viewedAt, percent, source);
                    }
                    return comicProgressEntity;
                } finally {
                    c.close();
                    // Returns the query to Room's pool; doing this in finally covers both normal
                    // results and exceptions, and the query must not be used afterwards.
                    query.release();
                }
            }
        }, continuation);
    }
}
