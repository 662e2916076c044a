package com.yandex.messaging.internal.storage.experiments;

import app.experiments.ExperimentStore;
import app.experiments.ExperimentsDaoImpl;

import androidx.room.m;

import app.sqlite.SqlConnection;
import app.sqlite.SqlHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dbutil.MigrationHelper;
import dbutil.TableSchema;

public final class ExperimentsDatabaseRoom_Impl extends ExperimentsDatabaseRoom {
  private volatile ExperimentStore daoInstance;

  @Override
  public void I0() {
    // Clears the experiments table through the base class; false is passed through unchanged.
    super.v1(false, "experiments");
  }

  @Override
  protected m P0() {
    // The first hash is the identity hash written into room_master_table on creation, and it must
    // match the literal inserted in a(); change both together whenever the schema changes.
    return new m(3, "e3b684bbd4064478fab2fb8e1099074c", "8d5d879d13d08128465fff15562d7b66") {
      // Creates the schema and records the identity hash.
      @Override
      public void a(final SqlConnection connection) {
        SqlHelper.execute(connection, "CREATE TABLE IF NOT EXISTS `experiments` (`experiment_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `data` TEXT)");
        // Unique index on name: a second insert with the same name conflicts instead of adding a
        // row, and the NULL names allowed by the column are not counted as duplicates by SQLite.
        SqlHelper.execute(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `exp_unique_name` ON `experiments` (`name`)");
        SqlHelper.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed single row holding the identity hash, and INSERT OR REPLACE keeps
        // it at one row on re-creation.
        SqlHelper.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3b684bbd4064478fab2fb8e1099074c')");
      }

      // Drops all tables.
      @Override
      public void b(final SqlConnection connection) {
        SqlHelper.execute(connection, "DROP TABLE IF EXISTS `experiments`");
      }

      @Override
      public void f(final SqlConnection connection) {
      }

      @Override
      public void g(final SqlConnection connection) {
        // The opened connection is handed to the database base class before any DAO use.
        ExperimentsDatabaseRoom_Impl.this.p1(connection);
      }

      @Override
      public void h(final SqlConnection connection) {
      }

      @Override
      public void i(final SqlConnection connection) {
        MigrationHelper.finishMigration(connection);
      }

      // Compares the expected schema of the experiments table with the one on disk.
      @Override
      public m.a_2 j(final SqlConnection connection) {
        final Map<String, TableSchema.Column> _columnsExperiments = new HashMap<String, TableSchema.Column>(3);
        // Primary key position 1 and not-null must match the CREATE TABLE above, or j() reports a
        // mismatch and the database is treated as invalid.
        _columnsExperiments.put("experiment_id", new TableSchema.Column("experiment_id", "INTEGER", true, 1, null, 1));
        _columnsExperiments.put("name", new TableSchema.Column("name", "TEXT", false, 0, null, 1));
        _columnsExperiments.put("data", new TableSchema.Column("data", "TEXT", false, 0, null, 1));
        final Set _foreignKeysExperiments = new HashSet(0);
        final Set<TableSchema.Index> _indicesExperiments = new HashSet<TableSchema.Index>(1);
        _indicesExperiments.add(new TableSchema.Index("exp_unique_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableSchema _infoExperiments = new TableSchema("experiments", _columnsExperiments, _foreignKeysExperiments, _indicesExperiments);
        final TableSchema _existingExperiments = TableSchema.read(connection, "experiments");
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // carries both schemas for diagnosis.
        if (!_infoExperiments.equals(_existingExperiments)) {
          return new m.a_2(false, "experiments(com.yandex.messaging.internal.storage.experiments.ExperimentEntity).\n"
                  + " Expected:\n" + _infoExperiments + "\n"
                  + " Found:\n" + _existingExperiments);
        }
        return new m.a_2(true, null);
      }
    };
  }

  @Override
  protected androidx.room.e_2 O0() {
    final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.e_2(this, _shadowTablesMap, _viewTables, "experiments");
  }

  @Override
  public List T0(final Map autoMigrationSpecs) {
    return new ArrayList();
  }

  @Override
  public Set b1() {
    return new HashSet();
  }

  @Override
  protected Map e1() {
    Map _result = new HashMap<>();
    _result.put(ExperimentStore.class, ExperimentsDaoImpl.emptyList());
    return _result;
  }

  @Override
  public ExperimentStore getSnapshot() {
    // Double-checked lazy creation: volatile on daoInstance makes the unsynchronized first read
    // see a fully built DAO, and the synchronized recheck keeps two threads from creating two
    // instances.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new ExperimentsDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }
}
