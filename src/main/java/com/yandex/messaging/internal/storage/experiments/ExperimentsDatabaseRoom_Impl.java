/*
 * Builds and checks the on-disk schema for a single experiments table through the Room runtime,
 * and hands out one lazily created store object for it. The open delegate creates the table, its
 * unique index on name and the master table holding the identity hash; it drops the table when the
 * runtime recreates the schema, and on validation compares the live table with the expected shape.
 * onOpen starts the invalidation tracker, which watches the same experiments table. getSnapshot
 * builds the store from this database the first time it is asked and returns that same instance
 * afterwards.
 */
package com.yandex.messaging.internal.storage.experiments;

import app.experiments.ExperimentStore;
import app.experiments.ExperimentsDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExperimentsDatabaseRoom_Impl extends ExperimentsDatabaseRoom {
  /**
   * Volatile so that the unlocked read in getSnapshot sees a fully built instance once another
   * thread has published it under the lock.
   */
  private volatile ExperimentStore daoInstance;

  @Override
  public void clearAllTables() {
    // Empties only the experiments table; the false flag fits a schema with no foreign keys, as
    // the empty foreign-key set in onValidateSchema confirms.
    super.performClear(false, "experiments");
  }

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 3; the first hash must equal the value inserted into room_master_table by
    // createAllTables, because the runtime compares the stored hash with this one when the
    // database is opened.
    return new RoomOpenDelegate(3, "e3b684bbd4064478fab2fb8e1099074c", "8d1fc9a19393023d7f91ed92fb7b2f7b") {
      // Creates the schema and records the identity hash.
      @Override
      public void createAllTables(final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `experiments` (`experiment_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `data` TEXT)");
        // Unique on name, so a second row with an existing name conflicts; SQLite still allows
        // several rows whose name is NULL, since the column is nullable.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `exp_unique_name` ON `experiments` (`name`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one master row, so
        // rerunning table creation overwrites the hash instead of adding a row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3b684bbd4064478fab2fb8e1099074c')");
      }

      // Drops all tables.
      @Override
      public void dropAllTables(final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `experiments`");
      }

      @Override
      public void onCreate(final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(final SQLiteConnection connection) {
        // Hooks the tracker to this connection so later writes to experiments are reported to
        // observers.
        ExperimentsDatabaseRoom_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Compares the expected schema of the experiments table with the one on disk.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsExperiments = new HashMap<String, TableInfo.Column>(3);
        // The arguments give name, type, not-null, primary-key position, default and origin:
        // experiment_id is non-null and the first key column, the other two are nullable and
        // outside the key, exactly as the CREATE TABLE statement declares; any difference makes
        // validation fail.
        _columnsExperiments.put("experiment_id", new TableInfo.Column("experiment_id", "INTEGER", true, 1, null, 1));
        _columnsExperiments.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsExperiments.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final Set _foreignKeysExperiments = new HashSet(0);
        final Set<TableInfo.Index> _indicesExperiments = new HashSet<TableInfo.Index>(1);
        _indicesExperiments.add(new TableInfo.Index("exp_unique_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoExperiments = new TableInfo("experiments", _columnsExperiments, _foreignKeysExperiments, _indicesExperiments);
        final TableInfo _existingExperiments = TableInfo.read(connection, "experiments");
        // On a mismatch the result carries both the expected and the found table description, so
        // the failure report shows what differs.
        if (!_infoExperiments.equals(_existingExperiments)) {
          return new RoomOpenDelegate.ValidationResult(false, "experiments(com.yandex.messaging.internal.storage.experiments.ExperimentEntity).\n"
                  + " Expected:\n" + _infoExperiments + "\n"
                  + " Found:\n" + _existingExperiments);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist here, so both maps stay empty and only experiments is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "experiments");
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // No automatic migrations are declared, so version changes rely on other migration handling.
    return new ArrayList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  protected Map getRequiredTypeConverters() {
    Map _result = new HashMap<>();
    // Maps the store type to the converters its implementation reports as required, so the runtime
    // can check they were supplied.
    _result.put(ExperimentStore.class, ExperimentsDaoImpl.getRequiredConverters());
    return _result;
  }

  @Override
  public ExperimentStore getSnapshot() {
    // Fast path without locking; the second null check inside the lock stops two racing threads
    // from each building a store.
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
