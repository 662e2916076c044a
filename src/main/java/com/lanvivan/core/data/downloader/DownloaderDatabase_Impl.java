package com.lanvivan.core.data.downloader;

import androidx.room.RoomDatabase;
import androidx.room.n_2;

import downloader.dao.DownloaderTaskDao;
import downloader.dao.DownloaderTaskDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import y2.o_2;

public final class DownloaderDatabase_Impl extends DownloaderDatabase {

    private volatile DownloaderTaskDao _taskDao;

    @Override
    protected C2.d_2 Q0(final androidx.room.b_2 configuration) {
        // Version 2 is the schema version, and 30b9c24e... is the identity hash stored in
        // room_master_table; changing the table shape without changing both makes Room reject the
        // existing file.
        final n_2 openCallback = new n_2(configuration, new n_2.b_2(2) {
            @Override
            public void a(final C2.c_2 _db) {
                // Creates a fresh schema; uuid is the primary key, so inserting a duplicate uuid
                // conflicts instead of adding a second row.
                _db.I("CREATE TABLE IF NOT EXISTS `DownloaderTask` (`uuid` TEXT NOT NULL, `data_uuid` TEXT NOT NULL, `data_type` TEXT NOT NULL, `use_cellular` INTEGER, PRIMARY KEY(`uuid`))");
                _db.I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30b9c24e7bc66d48c9ba511011c6272c')");
            }

            @Override
            public void b(final C2.c_2 _db) {
                // Destructive path: the task table is dropped, so every queued download task is
                // lost.
                _db.I("DROP TABLE IF EXISTS `DownloaderTask`");
                List _callbacks = DownloaderDatabase_Impl.this.k;
                if (_callbacks != null) {
                    for (RoomDatabase.b_2 _callback : (List<RoomDatabase.b_2>) _callbacks) {
                        _callback.d(_db);
                    }
                }
            }

            @Override
            public void c(final C2.c_2 _db) {
                List _callbacks = DownloaderDatabase_Impl.this.k;
                if (_callbacks != null) {
                    for (RoomDatabase.b_2 _callback : (List<RoomDatabase.b_2>) _callbacks) {
                        _callback.b(_db);
                    }
                }
            }

            @Override
            public void d(final C2.c_2 _db) {
                // The open database is stored before the callbacks run, so callbacks that reach
                // back into this instance see it.
                DownloaderDatabase_Impl.this.b = _db;
                DownloaderDatabase_Impl.this.q1(_db);
                List _callbacks = DownloaderDatabase_Impl.this.k;
                if (_callbacks != null) {
                    for (RoomDatabase.b_2 _callback : (List<RoomDatabase.b_2>) _callbacks) {
                        _callback.f(_db);
                    }
                }
            }

            @Override
            public void f(final C2.c_2 _db) {
                // Runs before validation and migrations on each open.
                y2.b_2.c(_db);
            }

            @Override
            public void e(final C2.c_2 _db) {
            }

            @Override
            public n_2.c_2 g(
                    final C2.c_2 _db) {
                // The expected column set must match the entity exactly; any extra, missing or
                // retyped column fails validation.
                final HashMap<String, o_2.a_2> _columnsDownloaderTask = new HashMap<String, o_2.a_2>(4);
                _columnsDownloaderTask.put("uuid", new o_2.a_2("uuid", "TEXT", true, 1, null, 1));
                _columnsDownloaderTask.put("data_uuid", new o_2.a_2("data_uuid", "TEXT", true, 0, null, 1));
                _columnsDownloaderTask.put("data_type", new o_2.a_2("data_type", "TEXT", true, 0, null, 1));
                // use_cellular is the only nullable column, so rows may store no cellular
                // preference at all.
                _columnsDownloaderTask.put("use_cellular", new o_2.a_2("use_cellular", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysDownloaderTask = new HashSet(0);
                final HashSet _indicesDownloaderTask = new HashSet(0);
                final o_2 _infoDownloaderTask = new o_2("DownloaderTask", _columnsDownloaderTask, _foreignKeysDownloaderTask, _indicesDownloaderTask);
                final o_2 _existingDownloaderTask = o_2.b(_db, "DownloaderTask");
                // A mismatch is returned as failure with both layouts in the message rather than
                // thrown here.
                if (!_infoDownloaderTask.equals(_existingDownloaderTask)) {
                    return new n_2.c_2(false, "DownloaderTask(com.lanvivan.core.data.downloader.entity.TaskEntity).\n"
                            + " Expected:\n" + _infoDownloaderTask + "\n"
                            + " Found:\n" + _existingDownloaderTask);
                }
                return new n_2.c_2(true, null);
            }
        }, "30b9c24e7bc66d48c9ba511011c6272c", "eb9860c937456bbf8f7175beb060589c");
        final C2.d_2.b_2 _sqliteConfig = C2.d_2.b_2.a(configuration.a)
                .d(configuration.b)
                .c(openCallback)
                .b();
        final C2.d_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected androidx.room.e_2 O0() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.e_2(this, _shadowTablesMap, _viewTables, "DownloaderTask");
    }

    @Override
    public void I0() {
        // Clearing runs inside a transaction so the delete is all-or-nothing.
        super.E0();
        final C2.c_2 _db = super.X0().getWritableDatabase();
        try {
            super.G0();
            _db.I("DELETE FROM `DownloaderTask`");
            super.E1();
        } finally {
            super.R0();
            // Checkpointing and VACUUM run after the transaction ends; VACUUM cannot run inside
            // one, hence the Z2 check.
            _db.T2("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.Z2()) {
                _db.I("VACUUM");
            }
        }
    }

    @Override
    protected Map e1() {
        final HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(DownloaderTaskDao.class, DownloaderTaskDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set b1() {
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List T0(
            final Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList();
        return _autoMigrations;
    }

    @Override
    public DownloaderTaskDao getTaskDao() {
        // Double-checked lazy creation; the volatile field makes the unlocked first read see a
        // fully built DAO, and the lock ensures only one instance.
        if (_taskDao != null) {
            return _taskDao;
        } else {
            synchronized(this) {
                if(_taskDao == null) {
                    _taskDao = new DownloaderTaskDaoImpl(this);
                }
                return _taskDao;
            }
        }
    }
}
