/*
 * Defines a database with one table, exact_time_job, which stores a tag, an integer time, an
 * actions text and a network criterion for each row, and keeps the tag unique through an index.
 * The nested delegate, which P0 builds with version 1 and two hash strings, holds the SQL that
 * creates and drops the table. It also checks the table it finds in the database against the
 * expected columns and index. The create step writes the same identity hash that P0 passes, so the
 * two literals must stay equal. O0 covers the one table name, and the other overrides return empty
 * collections or a map with one entry.
 */
package com.yandex.quark.actionScheduler.internal.exactTime.storage.database;

import androidx.room.e_2;
import androidx.room.m;

import app.collections.EmptyListProvider;
import app.collections.EmptyMarker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import y2.o_2;

public final class ExactTimeJobDatabase_Impl extends ExactTimeJobDatabase {

    class ExactTimeJobOpenDelegate extends m {
        public ExactTimeJobOpenDelegate(int version, String identityHash, String legacyIdentityHash) {
            super(version, identityHash, legacyIdentityHash);
        }

        @Override
        public void a(B2.b_2 db) {
            // Every column besides id is NOT NULL, so each insert must supply tag, time, actions
            // and network_criterion, while SQLite assigns the autoincrement id.
            B2.a_2.a(db, "CREATE TABLE IF NOT EXISTS `exact_time_job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT NOT NULL, `time` INTEGER NOT NULL, `actions` TEXT NOT NULL, `network_criterion` TEXT NOT NULL)");
            // Because the index is unique, a second row with a tag that already exists breaks the
            // constraint, so the table holds at most one job per tag.
            B2.a_2.a(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_exact_time_job_tag` ON `exact_time_job` (`tag`)");
            B2.a_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash literal must equal the identity hash passed in P0.
            B2.a_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3bf4212879ac86c9040df3d3a8e41149')");
        }

        @Override
        public void b(B2.b_2 db) {
            // Drops only the job table and leaves room_master_table in place.
            B2.a_2.a(db, "DROP TABLE IF EXISTS `exact_time_job`");
        }

        @Override
        public void f(B2.b_2 db) {
        }

        @Override
        public void g(B2.b_2 db) {
            ExactTimeJobDatabase_Impl.this.p1(db);
        }

        @Override
        public m.a_2 j(B2.b_2 db) {
            // Each column is given true here, which matches the NOT NULL in the CREATE statement,
            // and only id gets 1 in the fourth argument, matching its role as the single primary
            // key.
            Map<String, o_2.a_2> _columnsExactTimeJob = new java.util.HashMap(5);
            _columnsExactTimeJob.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
            _columnsExactTimeJob.put("tag", new o_2.a_2("tag", "TEXT", true, 0, null, 1));
            _columnsExactTimeJob.put("time", new o_2.a_2("time", "INTEGER", true, 0, null, 1));
            _columnsExactTimeJob.put("actions", new o_2.a_2("actions", "TEXT", true, 0, null, 1));
            _columnsExactTimeJob.put("network_criterion", new o_2.a_2("network_criterion", "TEXT", true, 0, null, 1));
            Set _foreignKeysExactTimeJob = new java.util.HashSet(0);
            Set<o_2.d_2> _indicesExactTimeJob = new java.util.HashSet(1);
            _indicesExactTimeJob.add(new o_2.d_2("index_exact_time_job_tag", true, Arrays.asList("tag"), Arrays.asList("ASC")));
            o_2 _infoExactTimeJob = new o_2("exact_time_job", _columnsExactTimeJob, _foreignKeysExactTimeJob, _indicesExactTimeJob);
            o_2 _existingExactTimeJob = o_2.a(db, "exact_time_job");
            // If the column map, the index set or the empty foreign-key set differs from what the
            // database reports, the result carries false and a message that prints both
            // descriptions.
            if (_infoExactTimeJob.equals(_existingExactTimeJob)) {
                return new m.a_2(true, null);
            }
            return new m.a_2(false, "exact_time_job(com.yandex.quark.actionScheduler.internal.exactTime.storage.database.ExactTimeJob).\n Expected:\n" + _infoExactTimeJob + "\n Found:\n" + _existingExactTimeJob);
        }

        @Override
        public void h(B2.b_2 db) {
        }

        @Override
        public void i(B2.b_2 db) {
            y2.b_2.b(db);
        }
    }

    @Override
    protected m P0() {
        // Version 1, and the identity hash that must match the one inserted into
        // room_master_table.
        return new ExactTimeJobOpenDelegate(1, "3bf4212879ac86c9040df3d3a8e41149", "80322bcd8f172228145d6aee323f3a69");
    }

    @Override
    public List T0(Map map) {
        return new ArrayList();
    }

    @Override
    public Set b1() {
        return new HashSet();
    }

    @Override
    protected e_2 O0() {
        return new e_2(this, new HashMap(0), new HashMap(0), "exact_time_job");
    }

    @Override
    protected Map<Class<?>, Object> e1() {
        Map<Class<?>, Object> map = new HashMap<>();
        // The only entry maps the EmptyMarker class to the list from
        // EmptyListProvider.emptyList().
        map.put(EmptyMarker.class, EmptyListProvider.emptyList());
        return map;
    }
}
