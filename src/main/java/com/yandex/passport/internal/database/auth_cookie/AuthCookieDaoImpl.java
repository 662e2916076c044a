/*
 * Stores and reads per-account cookie lists in the modern_auth_cookie table through Room. On every
 * bind, UidConverter turns the uid into a string and StringListConverter does the same for the
 * cookie list, and both are decoded back on read, so the same converter instances handle writes
 * and queries. Each write runs inside its own transaction. Reused statements and pooled query
 * objects are returned in finally blocks, so a failed call still releases them.
 */
package com.yandex.passport.internal.database.auth_cookie;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.yandex.passport.common.core.Uid;
import com.yandex.passport.internal.database.converters.StringListConverter;
import com.yandex.passport.internal.database.converters.UidConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AuthCookieDaoImpl implements AuthCookieDao {
    private final RoomDatabase database;
    /**
     * The converter instances are held as fields, so the key encoding used for inserts always
     * matches the one used by getByUid and deleteByUid.
     */
    private final UidConverter uidConverter = new UidConverter();
    private final StringListConverter cookiesConverter = new StringListConverter();
    private final EntityInsertionAdapter<AuthCookieEntity> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public AuthCookieDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AuthCookieEntity>(database) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, a row that clashes with an existing unique or primary key
                // replaces that row instead of throwing, so inserting again for the same key
                // overwrites its cookies.
                return "INSERT OR REPLACE INTO `modern_auth_cookie` (`uid`,`cookies`,`domain`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final AuthCookieEntity entity) {
                // A null serialized value is bound as SQL NULL, and the three columns are bound at
                // indices 1 to 3 in the order of the VALUES placeholders.
                final String _tmp = uidConverter.serialize(entity.getUid());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                final String _tmp_1 = cookiesConverter.serialize(entity.getCookies());
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp_1);
                }
                if (entity.getDomain() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDomain());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM modern_auth_cookie WHERE uid = ?";
            }
        };
    }

    /**
     * The list is empty because the converters this class needs are created as its own fields.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public List<AuthCookieEntity> getByUid(final Uid uid) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * from modern_auth_cookie WHERE uid = ?", 1);
        int _argIndex = 1;
        // If the uid serializes to null, NULL is bound and 'uid = ?' matches no row, because NULL
        // never compares equal in SQL, so the result is an empty list.
        final String _tmp = uidConverter.serialize(uid);
        if (_tmp == null) {
            _sql.bindNull(_argIndex);
        } else {
            _sql.bindString(_argIndex, _tmp);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _sql, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfCookies = CursorUtil.getColumnIndexOrThrow(_cursor, "cookies");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            // Capacity comes from the row count, so the list never grows while filling; with no
            // matching rows an empty list is returned, not null.
            final List<AuthCookieEntity> _result = new ArrayList<AuthCookieEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Uid _tmp_1;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUid);
                }
                _tmp_1 = uidConverter.deserialize(_tmp_2);
                final List<String> _tmp_3;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCookies)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCookies);
                }
                _tmp_3 = cookiesConverter.deserialize(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfDomain);
                }
                _result.add(new AuthCookieEntity(_tmp_1, _tmp_3, _tmp_5));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when a column lookup throws,
            // so the pooled query object can be reused.
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public int deleteByUid(final Uid uid) {
        database.assertNotSuspendingTransaction();
        // The compiled DELETE is shared across calls, and it must be released in the finally below
        // or later callers cannot reuse it.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        final String _tmp = uidConverter.serialize(uid);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        try {
            database.beginTransaction();
            try {
                // Returns the number of deleted rows, 0 when the uid has none; if execution
                // throws, the transaction ends without being marked successful and is rolled back.
                final int _result = _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return _result;
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public void insert(final AuthCookieEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
