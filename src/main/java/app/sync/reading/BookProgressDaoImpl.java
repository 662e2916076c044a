package app.sync.reading;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.lanvivan.data.sync.reading.ProgressSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import app.query.E_2;
import app.query.O_2;
import app.query.m;

public final class BookProgressDaoImpl implements BookProgressDao {

    /**
     * Converts ProgressSource to and from the string stored in books_progress_source.
     */
    private final ProgressSourceConverter sourceConverter = new ProgressSourceConverter();
    private final RoomDatabase __db;
    private final m insertAdapter;
    private final O_2 updateStatement;

    public BookProgressDaoImpl(final RoomDatabase database) {
        this.__db = database;
        this.insertAdapter = new m(database) {

            @Override
            protected String e() {
                // REPLACE means a row whose key matches an existing one overwrites it instead of
                // failing. nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid.
                return "INSERT OR REPLACE INTO `books_progress` (`books_progress_id`,`books_progress_book_uuid`,`books_progress_document_uuid`,`books_progress_cfi_start`,`books_progress_cfi_end`,`books_progress_percent`,`books_progress_timestamp`,`books_progress_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void j(C2.g_2 statement, Object entity) {
                bind(statement, (BookProgressEntity) entity);
            }

            protected void bind(C2.g_2 statement, BookProgressEntity entity) {
                // Bind indexes are 1-based and must follow the column order in the INSERT above.
                statement.D(1, entity.g());
                statement.N0(2, entity.c());
                statement.N0(3, entity.f());
                statement.N0(4, entity.e());
                statement.N0(5, entity.d());
                statement.D(6, entity.h());
                statement.D(7, entity.j());
                statement.N0(8, BookProgressDaoImpl.this.sourceConverter.toValue(entity.i()));
            }
        };
        this.updateStatement = new O_2(database) {
            @Override
            public String e() {
                // The new uuid binds to the first placeholder and the old uuid to the second,
                // matching SET then WHERE.
                return "\n        UPDATE books_progress \n        SET books_progress_book_uuid = ?  \n        WHERE books_progress_book_uuid = ?\n        ";
            }
        };
    }

    public static final List emptyProgressList() {
        return Collections.emptyList();
    }

    @Override
    public int updateBookUuid(final String oldUuid, final String newUuid) {
        // Checked before any statement is acquired from the database.
        this.__db.F0();
        C2.g_2 statement = this.updateStatement.b();
        statement.N0(1, newUuid);
        statement.N0(2, oldUuid);
        try {
            this.__db.G0();
            try {
                // The transaction is marked successful only after the update runs. If it throws,
                // the transaction ends without success and the change is rolled back.
                int result = statement.Z();
                this.__db.E1();
                return result;
            } finally {
                this.__db.R0();
            }
        } finally {
            // Always hands the statement back for reuse, even when the update throws.
            this.updateStatement.h(statement);
        }
    }

    @Override
    public Object findByDocumentUuid(final String documentUuid, Continuation continuation) {
        final E_2 query = E_2.c("SELECT * FROM books_progress WHERE books_progress_document_uuid = ?", 1);
        query.N0(1, documentUuid);
        final CancellationSignal cancellationSignal = y2.b_2.a();
        // Read-only query run without an explicit transaction; the signal lets coroutine
        // cancellation abort the query.
        return t2.g_2.b(this.__db, false, cancellationSignal, new Callable() {
            @Override
            public BookProgressEntity call() {
                Cursor cursor = y2.b_2.g(BookProgressDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = y2.a_2.d(cursor, "books_progress_id");
                    int bookUuidIndex = y2.a_2.d(cursor, "books_progress_book_uuid");
                    int documentUuidIndex = y2.a_2.d(cursor, "books_progress_document_uuid");
                    int cfiStartIndex = y2.a_2.d(cursor, "books_progress_cfi_start");
                    int cfiEndIndex = y2.a_2.d(cursor, "books_progress_cfi_end");
                    int percentIndex = y2.a_2.d(cursor, "books_progress_percent");
                    int timestampIndex = y2.a_2.d(cursor, "books_progress_timestamp");
                    int sourceIndex = y2.a_2.d(cursor, "books_progress_source");
                    BookProgressEntity result = null;
                    // Only the first matching row is mapped; any further rows with the same
                    // document uuid are ignored.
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
                    // Closing the cursor and releasing the query run even when mapping throws.
                    cursor.close();
                    query.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertProgress(final BookProgressEntity progress, Continuation continuation) {
        // The true flag runs the write inside a transaction; the explicit begin/commit below nests
        // within it.
        return t2.g_2.c(this.__db, true, new Callable() {
            @Override
            public Long call() {
                BookProgressDaoImpl.this.__db.G0();
                try {
                    // Resolves to the rowid of the inserted or replacing row.
                    Long result = BookProgressDaoImpl.this.insertAdapter.m(progress);
                    BookProgressDaoImpl.this.__db.E1();
                    return result;
                } finally {
                    BookProgressDaoImpl.this.__db.R0();
                }
            }
        }, continuation);
    }

}
