/*
 * Room database implementation for one table, DownloaderTask, at schema version 2.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates that table
 * and forwards lifecycle events to registered callbacks. The open helper must exist before
 * clearAllTables or the DAO can reach the database. The invalidation tracker watches
 * DownloaderTask, so observers of that table are told when it changes. getTaskDao lazily builds
 * one DownloaderTaskDaoImpl per database instance.
 */
package com.lanvivan.core.data.downloader;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import downloader.dao.DownloaderTaskDao;
import downloader.dao.DownloaderTaskDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownloaderDatabase_Impl extends DownloaderDatabase {

    /**
     * Volatile so the unsynchronized first check in getTaskDao sees a fully published DAO written
     * by another thread.
     */
    private volatile DownloaderTaskDao _taskDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The 2 passed to the Delegate is the schema version; RoomOpenHelper compares it with the
        // stored version to decide between create, migrate or destructive rebuild.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // uuid is the primary key; use_cellular is the only nullable column, matching the
                // notNull=false entry in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloaderTask` (`uuid` TEXT NOT NULL, `data_uuid` TEXT NOT NULL, `data_type` TEXT NOT NULL, `use_cellular` INTEGER, PRIMARY KEY(`uuid`))");
                // room_master_table row 42 stores the identity hash, which RoomOpenHelper reads on
                // later opens to check that the schema matches this class.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30b9c24e7bc66d48c9ba511011c6272c')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `DownloaderTask`");
                // Callbacks run only after the table is dropped, so onDestructiveMigration sees
                // the database already emptied of DownloaderTask.
                List _callbacks = DownloaderDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) _callbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                List _callbacks = DownloaderDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialized and before user
                // callbacks run, so both find an open database.
                DownloaderDatabase_Impl.this.mDatabase = _db;
                DownloaderDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List _callbacks = DownloaderDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Drops FTS sync triggers before a migration runs; this schema has no FTS tables,
                // so the call is routine for Room.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase _db) {
                // Builds the expected schema column by column. The Column arguments are name,
                // type, notNull, primary key position, default value and created-from; only uuid
                // has position 1, so it is the single primary key column.
                final HashMap<String, TableInfo.Column> _columnsDownloaderTask = new HashMap<String, TableInfo.Column>(4);
                _columnsDownloaderTask.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsDownloaderTask.put("data_uuid", new TableInfo.Column("data_uuid", "TEXT", true, 0, null, 1));
                _columnsDownloaderTask.put("data_type", new TableInfo.Column("data_type", "TEXT", true, 0, null, 1));
                _columnsDownloaderTask.put("use_cellular", new TableInfo.Column("use_cellular", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysDownloaderTask = new HashSet(0);
                final HashSet _indicesDownloaderTask = new HashSet(0);
                final TableInfo _infoDownloaderTask = new TableInfo("DownloaderTask", _columnsDownloaderTask, _foreignKeysDownloaderTask, _indicesDownloaderTask);
                // Reads the live table definition from the database so it can be compared field by
                // field with the expected one.
                final TableInfo _existingDownloaderTask = TableInfo.read(_db, "DownloaderTask");
                if (!_infoDownloaderTask.equals(_existingDownloaderTask)) {
                    // A failed result carries both the expected and the found table descriptions,
                    // which Room reports when the on-disk schema does not match.
                    return new RoomOpenHelper.ValidationResult(false, "DownloaderTask(com.lanvivan.core.data.downloader.entity.TaskEntity).\n"
                            + " Expected:\n" + _infoDownloaderTask + "\n"
                            + " Found:\n" + _existingDownloaderTask);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "30b9c24e7bc66d48c9ba511011c6272c", "eb9860c937456bbf8f7175beb060589c");
        // The helper is named after the configured database name and uses openCallback, so the
        // create, open and migrate hooks above run on every open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views, so only direct changes to DownloaderTask invalidate
        // observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloaderTask");
    }

    @Override
    public void clearAllTables() {
        // Clearing does blocking disk work, so calling it from the main thread fails here.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Rows are deleted inside a transaction, so a failure rolls the delete back instead of
            // leaving the table half cleared.
            _db.execSQL("DELETE FROM `DownloaderTask`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpointing and VACUUM run after the transaction ends; VACUUM cannot run inside
            // one, hence the inTransaction check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Room checks at build time that every converter listed for DownloaderTaskDao has been
        // supplied.
        _typeConvertersMap.put(DownloaderTaskDao.class, DownloaderTaskDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, so an empty set is returned.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so upgrades rely on manual migrations or a destructive
        // rebuild.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public DownloaderTaskDao getTaskDao() {
        // Fast path without locking once the DAO exists.
        if (_taskDao != null) {
            return _taskDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, because two threads can both pass the first null
                // check and only one may build the DAO.
                if(_taskDao == null) {
                    _taskDao = new DownloaderTaskDaoImpl(this);
                }
                return _taskDao;
            }
        }
    }
}
