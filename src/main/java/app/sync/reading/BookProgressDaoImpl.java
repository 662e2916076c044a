/*
 * Room-style data access for the books_progress table. The constructor builds one insert adapter
 * and one shared update statement, and every call reuses them. The suspending insert and lookup
 * run their Callable through CoroutinesRoom.execute, which resumes the continuation with the
 * result. The UUID rename instead blocks on the calling thread. Progress sources pass through one
 * ProgressSourceConverter in both directions.
 */
package app.sync.reading;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.lanvivan.data.sync.reading.ProgressSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookProgressDaoImpl implements BookProgressDao {

    /**
     * A single converter instance serves both insert binding and row reading, so both directions
     * use the same mapping.
     */
    private final ProgressSourceConverter sourceConverter = new ProgressSourceConverter();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter insertAdapter;
    private final SharedSQLiteStatement updateStatement;

    public BookProgressDaoImpl(final RoomDatabase database) {
        this.__db = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {

            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid; any
                // other id is kept, and OR REPLACE swaps out a conflicting existing row. Example:
                // id 0 adds a new row, while id 7 replaces row 7 if it exists.
                return "INSERT OR REPLACE INTO `books_progress` (`books_progress_id`,`books_progress_book_uuid`,`books_progress_document_uuid`,`books_progress_cfi_start`,`books_progress_cfi_end`,`books_progress_percent`,`books_progress_timestamp`,`books_progress_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (BookProgressEntity) entity);
            }

            // Slots 1 to 8 follow the column order of the INSERT text above, so a change on either
            // side must be made on both.
            protected void bind(SupportSQLiteStatement statement, BookProgressEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getBookUuid());
                statement.bindString(3, entity.getDocumentUuid());
                statement.bindString(4, entity.getCfiStart());
                statement.bindString(5, entity.getCfiEnd());
                statement.bindLong(6, entity.getPercent());
                statement.bindLong(7, entity.getTimestamp());
                // The source is stored in the converter's string form, which fromValue reads back
                // in findByDocumentUuid.
                statement.bindString(8, BookProgressDaoImpl.this.sourceConverter.toValue(entity.getSource()));
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE books_progress \n        SET books_progress_book_uuid = ?  \n        WHERE books_progress_book_uuid = ?\n        ";
            }
        };
    }

    public static final List emptyProgressList() {
        return Collections.emptyList();
    }

    @Override
    public int updateBookUuid(final String oldUuid, final String newUuid) {
        // Throws if called inside a suspending transaction, because this method opens its own
        // blocking transaction on the calling thread.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStatement.acquire();
        // SET comes before WHERE in the query, so slot 1 takes newUuid and slot 2 takes oldUuid;
        // updateBookUuid("a", "b") turns every book UUID "a" into "b" and returns that row count.
        statement.bindString(1, newUuid);
        statement.bindString(2, oldUuid);
        try {
            this.__db.beginTransaction();
            try {
                int result = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return result;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // The shared statement goes back to its owner even when the update throws, so the next
            // call can reuse it.
            this.updateStatement.release(statement);
        }
    }

    @Override
    public Object findByDocumentUuid(final String documentUuid, Continuation continuation) {
        // A pooled query with one argument slot; the finally block in the Callable releases it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books_progress WHERE books_progress_document_uuid = ?", 1);
        query.bindString(1, documentUuid);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false opens no transaction around the read; the cancellation signal lets Room abort the
        // cursor query when the coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable() {
            @Override
            public BookProgressEntity call() {
                Cursor cursor = DBUtil.query(BookProgressDaoImpl.this.__db, query, false, cancellationSignal);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_progress_id");
                    int bookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_progress_book_uuid");
                    int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_progress_document_uuid");
                    int cfiStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_progress_cfi_start");
                    int cfiEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_progress_cfi_end");
                    int percentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_progress_percent");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_progress_timestamp");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_progress_source");
                    BookProgressEntity result = null;
                    // Only the first matching row is read. When nothing matches, the result stays
                    // null instead of throwing.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String bookUuid = cursor.getString(bookUuidIndex);
                        String docUuid = cursor.getString(documentUuidIndex);
                        String cfiStart = cursor.getString(cfiStartIndex);
                        String cfiEnd = cursor.getString(cfiEndIndex);
                        int percent = cursor.getInt(percentIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        String sourceStr = cursor.getString(sourceIndex);
                        ProgressSource source = BookProgressDaoImpl.this.sourceConverter.fromValue(sourceStr);
                        result = new BookProgressEntity(id, bookUuid, docUuid, cfiStart, cfiEnd, percent, timestamp, source);
                    }
                    return result;
                } finally {
                    // Closes the cursor and returns the query to the pool on every path, including
                    // a missing-column exception.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertProgress(final BookProgressEntity progress, Continuation continuation) {
        // true makes Room run the Callable in its transaction context, and the explicit begin and
        // end below nest inside it.
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public Long call() {
                BookProgressDaoImpl.this.__db.beginTransaction();
                try {
                    // Returns the rowid of the inserted or replacing row. If the insert throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back.
                    Long result = BookProgressDaoImpl.this.insertAdapter.insertAndReturnId(progress);
                    BookProgressDaoImpl.this.__db.setTransactionSuccessful();
                    return result;
                } finally {
                    BookProgressDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

}
