/*
 * Saves playback positions in the audio_progress table and reads one back by document uuid.
 * Inserts go through an INSERT OR REPLACE adapter, and a shared UPDATE statement moves rows from
 * one audiobook uuid to another; both are built once in the constructor. The source enum is turned
 * into text and back by the mapper held in converters, which serves both the insert binding and
 * the read. Insert and read are suspending calls through CoroutinesRoom, while the uuid update is
 * a blocking call that takes its own transaction.
 */
package app.data.audio;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvivan.data.sync.audio.AudioProgressSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AudioProgressDaoImpl implements AudioProgressDao {
    /**
     * A single mapper instance, reached by the insert adapter through the outer instance and by
     * the read mapping, so writing and reading use the same text form.
     */
    private final AudioProgressSourceMapper converters = new AudioProgressSourceMapper();
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    /**
     * A compiled UPDATE reused across calls. Each use must acquire it before binding and release
     * it afterwards.
     */
    private final SharedSQLiteStatement updateAdapter;

    class ProgressInsertAdapter extends EntityInsertionAdapter {
        ProgressInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override // androidx.room.EntityInsertionAdapter
        protected String createQuery() {
            // OR REPLACE removes any row that conflicts on a key or unique constraint and inserts
            // the new one in its place. nullif turns an id of 0 into NULL, as in the listening
            // insert.
            return "INSERT OR REPLACE INTO `audio_progress` (`audio_progress_id`,`audio_progress_audiobook_uuid`,`audio_progress_document_uuid`,`audio_progress_track_number`,`audio_progress_track_seconds`,`audio_progress_listened_at`,`audio_progress_percent`,`audio_progress_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
        }

        @Override // androidx.room.EntityInsertionAdapter
        protected void bind(SupportSQLiteStatement statement, Object entity) {
            bindEntity(statement, (AudioProgressEntity) entity);
        }

        protected void bindEntity(SupportSQLiteStatement statement, AudioProgressEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getAudiobookUuid());
            statement.bindString(3, entity.getDocumentUuid());
            statement.bindLong(4, entity.getTrackNumber());
            statement.bindLong(5, entity.getTrackSeconds());
            statement.bindLong(6, entity.getListenedAt());
            statement.bindLong(7, entity.getPercent());
            // Uses the outer DAO's mapper, which is why this adapter is an inner rather than a
            // static class.
            statement.bindString(8, AudioProgressDaoImpl.this.converters.toValue(entity.getSource()));
        }
    }

    class ProgressUpdateAdapter extends SharedSQLiteStatement {
        ProgressUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override // androidx.room.SharedSQLiteStatement
        public String createQuery() {
            // The first placeholder is the new uuid in SET and the second is the old uuid in
            // WHERE; binding them in the other order would do nothing or rename the wrong rows.
            return "\n        UPDATE audio_progress \n        SET audio_progress_audiobook_uuid = ?  \n        WHERE audio_progress_audiobook_uuid = ?\n        ";
        }
    }

    public AudioProgressDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ProgressInsertAdapter(database);
        this.updateAdapter = new ProgressUpdateAdapter(database);
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public int updateAudiobookUuid(final String oldUuid, final String newUuid) {
        // Room rejects this blocking call when it is made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateAdapter.acquire();
        // With oldUuid "a" and newUuid "b", placeholder 1 gets "b" and placeholder 2 gets "a".
        // Every row whose audiobook uuid is "a" becomes "b", and the number of those rows is
        // returned; with no match it returns 0.
        statement.bindString(1, newUuid);
        statement.bindString(2, oldUuid);
        int updated;
        try {
            database.beginTransaction();
            try {
                // Runs inside its own transaction, so either every matching row changes or, on
                // failure, none does.
                updated = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The outer finally returns the shared statement even when the transaction code
            // throws.
            updateAdapter.release(statement);
        }
        return updated;
    }

    @Override
    public Object getByDocumentUuid(final String documentUuid, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM audio_progress WHERE audio_progress_document_uuid = ?", 1);
        query.bindString(1, documentUuid);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction. The cancellation signal lets a cancelled coroutine stop the
        // query.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override // java.util.concurrent.Callable
            public AudioProgressEntity call() {
                AudioProgressEntity entity = null;
                Cursor cursor = DBUtil.query(database, query, false, cancellationSignal);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_id");
                    int audiobookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_audiobook_uuid");
                    int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_document_uuid");
                    int trackNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_track_number");
                    int trackSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_track_seconds");
                    int listenedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_listened_at");
                    int percentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_percent");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_source");
                    // Only the first row is mapped. Without ORDER BY, which row comes first when
                    // several share the document uuid is not fixed. When no row matches, entity
                    // stays null and null is returned.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String audiobookUuid = cursor.getString(audiobookUuidIndex);
                        String entityDocumentUuid = cursor.getString(documentUuidIndex);
                        int trackNumber = cursor.getInt(trackNumberIndex);
                        int trackSeconds = cursor.getInt(trackSecondsIndex);
                        long listenedAt = cursor.getLong(listenedAtIndex);
                        int percent = cursor.getInt(percentIndex);
                        String sourceValue = cursor.getString(sourceIndex);
                        // Maps the stored text back to the enum with the same mapper used when
                        // inserting.
                        AudioProgressSource source = converters.fromValue(sourceValue);
                        entity = new AudioProgressEntity(id, audiobookUuid, entityDocumentUuid, trackNumber, trackSeconds, listenedAt, percent, source);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return entity;
            }
        }, continuation);
    }

    @Override
    public Object insert(final AudioProgressEntity audioProgressEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Long call() {
                database.beginTransaction();
                Long id;
                try {
                    // Returns the row id of the written row. A replaced row is deleted and a new
                    // one written, all inside this transaction.
                    id = insertAdapter.insertAndReturnId(audioProgressEntity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return id;
            }
        }, continuation);
    }
}
