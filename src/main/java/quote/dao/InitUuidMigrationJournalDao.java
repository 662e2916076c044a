/*
 * Stores and reads rows of the InitUuidMigrationJournal table through Room. The insert and delete
 * statements are built once in the constructor and reused, and each write runs in its own
 * transaction. Each read acquires a pooled query and releases it together with the cursor.
 * Operation and Resource are saved as integer codes through OperationConverter and
 * ResourceConverter and mapped back from a byte, so both directions must use the same converters.
 * observeCount returns a Flow that runs the count query again when the table changes.
 */
package quote.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.migration.InitUuidMigrationJournalEntity;
import app.migration.MigrationRecord;
import app.migration.OperationConverter;
import app.migration.ResourceConverter;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvivan.core.data.local.entity.Operation;
import com.lanvivan.core.data.local.entity.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class InitUuidMigrationJournalDao implements InitUuidMigrationDao {
    private final RoomDatabase database;
    /**
     * Reused INSERT OR IGNORE statement: a row that conflicts with an existing key or unique index
     * is skipped instead of aborting the batch.
     */
    private final EntityInsertionAdapter<InitUuidMigrationJournalEntity> insertionAdapter;
    private final SharedSQLiteStatement deletionAdapter;

    public InitUuidMigrationJournalDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<InitUuidMigrationJournalEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so entities built with id 0 leave the key
                // to the database, while any other id is stored as given.
                return "INSERT OR IGNORE INTO `InitUuidMigrationJournal` (`id`,`uuid`,`init_uuid`,`operation`,`resource`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, InitUuidMigrationJournalEntity entity) {
                bindEntity(statement, entity);
            }

            protected void bindEntity(SupportSQLiteStatement statement, InitUuidMigrationJournalEntity entity) {
                // Indexes 1 to 5 follow the column list id, uuid, init_uuid, operation, resource;
                // reordering one side without the other misplaces values.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getUuid());
                statement.bindString(3, entity.getInitUuid());
                statement.bindLong(4, OperationConverter.INSTANCE.toType(entity.getOperation()));
                statement.bindLong(5, ResourceConverter.INSTANCE.toType(entity.getResource()));
            }
        };
        this.deletionAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM InitUuidMigrationJournal WHERE id = ?";
            }
        };
    }

    /**
     * Inserts all given entities in one transaction and returns the ids from
     * insertAndReturnIdsList; nothing is looked up. If the insert throws, the whole batch rolls
     * back.
     */
    public List<Long> findByIds(List<InitUuidMigrationJournalEntity> entities) {
        // Room throws here when called from inside a suspending transaction, where this blocking
        // call is not allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<Long> insertedIds;
        try {
            insertedIds = insertionAdapter.insertAndReturnIdsList(entities);
            // Without this mark, endTransaction rolls back, so an exception during the insert
            // undoes the partial batch.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return insertedIds;
    }

    public List<MigrationRecord> getAll() {
        // Yields one record per (resource, operation) pair with its row count; e.g. three rows of
        // resource R with operation O and one with operation P give two records, with counts 3 and
        // 1. Columns are read by position 0, 1 and 2, so the SELECT list order matters.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT resource, operation, count(*) as count \n        FROM InitUuidMigrationJournal\n        GROUP BY resource, operation\n        HAVING count > 0\n        ", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final List<MigrationRecord> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // fromType takes a byte, so the short column value is narrowed; only codes within
                // -128 to 127 map back unchanged.
                final byte resourceValue = (byte) cursor.getShort(0);
                final Resource _tmpResource;
                _tmpResource = ResourceConverter.INSTANCE.fromType(resourceValue);
                final byte operationValue = (byte) cursor.getShort(1);
                final Operation _tmpOperation;
                _tmpOperation = OperationConverter.INSTANCE.fromType(operationValue);
                final int _tmpCount;
                _tmpCount = cursor.getInt(2);
                final MigrationRecord _item;
                // MigrationRecord takes operation before resource, the reverse of the column
                // order.
                _item = new MigrationRecord(_tmpOperation, _tmpResource, _tmpCount);
                result.add(_item);
            }
            return result;
        } finally {
            // The cursor and the pooled query are freed in finally, even if a converter throws
            // mid-loop.
            cursor.close();
            statement.release();
        }
    }

    public Flow<Integer> observeCount() {
        // Acquired once and shared by every re-run of the callable below, so it is released in
        // finalize rather than after each query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM InitUuidMigrationJournal", 0);
        // Runs the callable again and emits a new count whenever Room marks
        // InitUuidMigrationJournal as changed; false runs it outside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"InitUuidMigrationJournal"}, new Callable<Integer>() {
            public Integer call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final Integer result;
                    // count(*) returns one row even for an empty table; the 0 fallback covers only
                    // a cursor that has no rows.
                    if (cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = cursor.getInt(0);
                        result = _tmp;
                    } else {
                        result = 0;
                    }
                    return Integer.valueOf(result);
                } finally {
                    cursor.close();
                }
            }

            protected void finalize() {
                statement.release();
            }
        });
    }

    public int deleteById(final long id) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and returned in the outer finally, so a
        // failed delete still frees it for the next call.
        final SupportSQLiteStatement _stmt = this.deletionAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
            int _total = 0;
            this.database.beginTransaction();
            try {
                // Gives the affected row count, which is 0 when no row has this id.
                _total = _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
            return _total;
        } finally {
            deletionAdapter.release(_stmt);
        }
    }

    /**
     * Returns the raw immutable Collections.EMPTY_LIST; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    public List<InitUuidMigrationJournalEntity> getByResource(final Resource resource) {
        // Sorts by the stored integer operation code, so the order follows OperationConverter
        // codes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM InitUuidMigrationJournal WHERE resource = ? ORDER BY operation ASC", 1);
        statement.bindLong(1, ResourceConverter.INSTANCE.toType(resource));
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Columns are located by name once before the loop, so the column order of SELECT *
            // does not matter; a missing column throws.
            final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int uuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int initUuid = CursorUtil.getColumnIndexOrThrow(cursor, "init_uuid");
            final int operation = CursorUtil.getColumnIndexOrThrow(cursor, "operation");
            final int resourcex = CursorUtil.getColumnIndexOrThrow(cursor, "resource");
            final List<InitUuidMigrationJournalEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final long journalId = cursor.getLong(id);
                final String uuid_ = cursor.getString(uuid);
                final String initUuid_ = cursor.getString(initUuid);
                final byte operationValue = (byte) cursor.getShort(operation);
                final Operation operation_;
                operation_ = OperationConverter.INSTANCE.fromType(operationValue);
                final byte resourceValue = (byte) cursor.getShort(resourcex);
                final Resource resource_;
                resource_ = ResourceConverter.INSTANCE.fromType(resourceValue);
                final InitUuidMigrationJournalEntity item;
                item = new InitUuidMigrationJournalEntity(journalId, uuid_, initUuid_, operation_, resource_);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
