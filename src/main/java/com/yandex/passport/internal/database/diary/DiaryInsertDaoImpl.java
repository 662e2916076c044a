/*
 * Writes diary method and parameter records into the diary_method and diary_parameter tables and
 * returns the new row id of each. Each insert runs in its own transaction, so a failing insert
 * leaves nothing behind. When an entity has no uploadId, it is bound as NULL, which is the state
 * that DiaryUploadDaoImpl treats as not yet uploaded.
 */
package com.yandex.passport.internal.database.diary;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class DiaryInsertDaoImpl extends DiaryInsertDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<DiaryMethodEntity> methodInsertionAdapter;
    private final EntityInsertionAdapter<DiaryParameterEntity> parameterInsertionAdapter;

    public DiaryInsertDaoImpl(final RoomDatabase database) {
        super(database);
        this.database = database;
        this.methodInsertionAdapter = new EntityInsertionAdapter<DiaryMethodEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so 0 means the entity has no id yet, while
                // any other id is stored as given. OR ABORT makes a key clash throw instead of
                // overwriting the existing row.
                return "INSERT OR ABORT INTO `diary_method` (`id`,`name`,`isUiMethod`,`issuedAt`,`uploadId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final DiaryMethodEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // The boolean is stored as 1 or 0, because SQLite has no boolean column type.
                final int _tmp = entity.isUiMethod() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindLong(4, entity.getIssuedAt());
                // getUploadId is a boxed value: null is bound as NULL so the row counts as not
                // uploaded, and any other value is unboxed to a long.
                if (entity.getUploadId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getUploadId());
                }
            }
        };
        this.parameterInsertionAdapter = new EntityInsertionAdapter<DiaryParameterEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `diary_parameter` (`id`,`name`,`methodName`,`value`,`issuedAt`,`uploadId`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final DiaryParameterEntity entity) {
                // Same id rule as diary_method: an id of 0 is stored as NULL, and any other id is
                // stored as given.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getMethodName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMethodName());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getValue());
                }
                statement.bindLong(5, entity.getIssuedAt());
                if (entity.getUploadId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getUploadId());
                }
            }
        };
    }

    /**
     * No extra converters are needed, because every column here is a primitive, a string or a
     * boxed long.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public long insertMethod(final DiaryMethodEntity method) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId yields the row id that SQLite assigned. On an ABORT conflict it
            // throws, setTransactionSuccessful is skipped, and the transaction is rolled back.
            final long _result = methodInsertionAdapter.insertAndReturnId(method);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertParameter(final DiaryParameterEntity parameter) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = parameterInsertionAdapter.insertAndReturnId(parameter);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }
}
