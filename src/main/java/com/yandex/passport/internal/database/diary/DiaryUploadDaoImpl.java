/*
 * Aggregates not-yet-uploaded diary method and parameter rows into per-key counts, records an
 * upload, stamps rows with an upload id and deletes rows that have been stamped. A row counts as
 * pending while its uploadId is NULL. getMethodStats and getParameterStats read only pending rows
 * in an inclusive issuedAt window, and markMethodsUploaded and markParametersUploaded set uploadId
 * on pending rows in the same kind of window. The delete methods remove only rows whose uploadId
 * is set. Each write runs in its own transaction, and shared statements and pooled queries are
 * released in finally blocks.
 */
package com.yandex.passport.internal.database.diary;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.yandex.passport.internal.report.diary.DiaryMethodStats;
import com.yandex.passport.internal.report.diary.DiaryParameterStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DiaryUploadDaoImpl extends DiaryStatsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<DiaryUploadEntity> uploadInsertionAdapter;
    /**
     * There is one shared statement per UPDATE and DELETE, each compiled once and reused across
     * calls through acquire and release.
     */
    private final SharedSQLiteStatement updateMethodsStatement;
    private final SharedSQLiteStatement updateParametersStatement;
    private final SharedSQLiteStatement deleteMethodsStatement;
    private final SharedSQLiteStatement deleteParametersStatement;

    public DiaryUploadDaoImpl(final RoomDatabase database) {
        super(database);
        this.database = database;
        this.uploadInsertionAdapter = new EntityInsertionAdapter<DiaryUploadEntity>(database) {
            @Override
            protected String createQuery() {
                // An id of 0 is stored as NULL, and any other id is stored as given; uploadedAt is
                // bound unchanged.
                return "INSERT OR ABORT INTO `diary_upload` (`id`,`uploadedAt`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final DiaryUploadEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUploadedAt());
            }
        };
        this.updateMethodsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only rows with a NULL uploadId are touched, so rows stamped by an earlier upload
                // keep their id; both bounds are inclusive.
                return "UPDATE diary_method set uploadId = ? WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ?";
            }
        };
        this.updateParametersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE diary_parameter set uploadId = ? WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ?";
            }
        };
        this.deleteMethodsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows that are still pending are kept whatever their age; the bound is inclusive.
                return "DELETE FROM diary_method WHERE uploadId is not null AND issuedAt <= ?";
            }
        };
        this.deleteParametersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM diary_parameter WHERE uploadId is not null AND issuedAt <= ?";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Returns the diary_upload row with this id, or null when none exists; only the first cursor
     * row is read.
     */
    @Override
    protected DiaryUploadEntity getUploadById(final long id) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * from diary_upload WHERE id = ?", 1);
        int _argIndex = 1;
        _sql.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _sql, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUploadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAt");
            final DiaryUploadEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUploadedAt;
                _tmpUploadedAt = _cursor.getLong(_cursorIndexOfUploadedAt);
                _result = new DiaryUploadEntity(_tmpId, _tmpUploadedAt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public Long getLatestUploadId() {
        // Reads the smallest issuedAt in diary_method. An aggregate without GROUP BY always yields
        // exactly one row, so moveToFirst succeeds, and an empty table gives NULL, which is
        // returned as null.
        final String _sql = "SELECT min(issuedAt) FROM diary_method";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long getEarliestUploadId() {
        // Reads the largest uploadedAt in diary_upload, by the same one-row aggregate rule, so it
        // is null when no upload has been recorded.
        final String _sql = "SELECT max(uploadedAt) FROM diary_upload";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected List<DiaryMethodStats> getMethodStats(final long from, final long to) {
        // COUNT(name) skips NULL names, so pending rows with a NULL name form one group with count
        // 0. Example: pending rows (A, issuedAt 5), (A, 7) and (B, 9) with from 5 and to 8 give
        // one entry, A with count 2, because B at 9 falls outside the inclusive window.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT name, COUNT(name) as count FROM diary_method WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ? GROUP BY name", 2);
        int _argIndex = 1;
        _sql.bindLong(_argIndex, from);
        _argIndex = 2;
        _sql.bindLong(_argIndex, to);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _sql, false, null);
        try {
            final List<DiaryMethodStats> _result = new ArrayList<DiaryMethodStats>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DiaryMethodStats _item;
                final String _tmpName;
                // Column indices are positional and follow the SELECT list: 0 is name and 1 is
                // count.
                if (_cursor.isNull(0)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(0);
                }
                final int _tmpCount;
                _tmpCount = _cursor.getInt(1);
                _item = new DiaryMethodStats(_tmpName, _tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    protected List<DiaryParameterStats> getParameterStats(final long from, final long to) {
        // Groups by name, methodName and value, so each distinct combination is counted
        // separately.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT name, methodName, value, COUNT(*) as count FROM diary_parameter WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ? GROUP BY name, methodName, value", 2);
        // Unlike getMethodStats, COUNT(*) counts every row in a group, including groups whose
        // name, methodName or value is NULL; the issuedAt window is inclusive at both ends.
        int _argIndex = 1;
        _sql.bindLong(_argIndex, from);
        _argIndex = 2;
        _sql.bindLong(_argIndex, to);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _sql, false, null);
        try {
            final List<DiaryParameterStats> _result = new ArrayList<DiaryParameterStats>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DiaryParameterStats _item;
                final String _tmpName;
                if (_cursor.isNull(0)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(0);
                }
                final String _tmpMethodName;
                if (_cursor.isNull(1)) {
                    _tmpMethodName = null;
                } else {
                    _tmpMethodName = _cursor.getString(1);
                }
                final String _tmpValue;
                if (_cursor.isNull(2)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(2);
                }
                final int _tmpCount;
                // Index 3 is the count column, while indices 0 to 2 follow the name, methodName,
                // value order of the SELECT.
                _tmpCount = _cursor.getInt(3);
                _item = new DiaryParameterStats(_tmpName, _tmpMethodName, _tmpValue, _tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    protected long insertUpload(final DiaryUploadEntity upload) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id of the new diary_upload row; a key clash aborts, throws and rolls
            // back the transaction.
            final long _result = uploadInsertionAdapter.insertAndReturnId(upload);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The first two arguments are bound against issuedAt, not against upload ids: pending
     * diary_method rows with issuedAt between them, inclusive, get uploadId set to the third
     * argument. Example: with arguments 10, 20 and 7, a pending row issued at 15 gets uploadId 7,
     * while a row issued at 21, or one already stamped, is left alone.
     */
    @Override
    protected void markMethodsUploaded(final long earliestUploadId, final long latestUploadId,
            final long uploadId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateMethodsStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uploadId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, earliestUploadId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, latestUploadId);
        try {
            database.beginTransaction();
            try {
                // The number of updated rows is discarded, so a call that matches nothing still
                // commits.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateMethodsStatement.release(_stmt);
        }
    }

    /**
     * Works like markMethodsUploaded but on diary_parameter: the bounds are compared with
     * issuedAt, and only rows whose uploadId is NULL are stamped.
     */
    @Override
    protected void markParametersUploaded(final long earliestUploadId, final long latestUploadId,
            final long uploadId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateParametersStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uploadId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, earliestUploadId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, latestUploadId);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateParametersStatement.release(_stmt);
        }
    }

    /**
     * The argument is compared with issuedAt: stamped diary_method rows issued at or before it are
     * deleted. Example: from rows (issuedAt 3, uploadId 1), (4, NULL) and (9, 1), an argument of 5
     * deletes only the first, and the pending row at 4 stays.
     */
    @Override
    protected void deleteMethodsBefore(final long uploadId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteMethodsStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uploadId);
        try {
            database.beginTransaction();
            try {
                // If the delete throws, the transaction ends unmarked and rolls back, and the
                // finally below still releases the shared statement.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteMethodsStatement.release(_stmt);
        }
    }

    /**
     * Applies the same rule to diary_parameter, leaving pending rows in place whatever their
     * issuedAt.
     */
    @Override
    protected void deleteParametersBefore(final long uploadId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteParametersStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uploadId);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteParametersStatement.release(_stmt);
        }
    }
}
