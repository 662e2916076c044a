package app.experiments;

import app.dbutil.CursorUtil2;
import app.dbutil.DBUtil;
import app.query.EntityInsertionAdapter;
import app.sqlite.SqlConnection;
import app.sqlite.SqlCursor;

import androidx.room.RoomDatabase;

import com.yandex.messaging.experiments.ExperimentName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExperimentsDaoImpl extends ExperimentStore {
   private final ExperimentMapper converters = new ExperimentMapper();
   private final RoomDatabase database;
   private final EntityInsertionAdapter<ExperimentEntity> insertAdapter;

   public ExperimentsDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<ExperimentEntity>() {
         @Override
         protected String createQuery() {
            // nullif turns an internal id of 0 into NULL, so SQLite assigns a fresh row id; a
            // non-zero id with OR REPLACE overwrites the existing row with that id.
            return "INSERT OR REPLACE INTO `experiments` (`experiment_id`,`name`,`data`) VALUES (nullif(?, 0),?,?)";
         }

         @Override
         protected void bind(SqlCursor cursor, ExperimentEntity entity) {
            // Column indexes are 1-based and follow the column order in the query text; reordering
            // the columns there requires reordering these binds.
            cursor.bindLong(1, entity.getInternalId());
            // The name is stored through the mapper's id string, not the enum itself; a null
            // result is stored as SQL NULL.
            final String string = converters.getUaasId(entity.getName());
            if (string == null) {
               cursor.bindNull(2);
            } else {
               cursor.bindString(2, string);
            }

            // Data goes in as the serialized string form; a null result is stored as SQL NULL.
            final String data = converters.serialize(entity.getData());
            if (data == null) {
               cursor.bindNull(3);
            } else {
               cursor.bindString(3, data);
            }
         }
      };
   }

   public static List getRequiredConverters() {
      return Collections.EMPTY_LIST;
   }

   @Override
   public void clear() {
      // The two boolean flags are false and true here, as on the other write paths, while the
      // reads pass true and false.
      DBUtil.performBlocking(this.database, false, true, (Function1<SqlConnection, Object>)(new Function1<SqlConnection, Object>() {
         public final Void invoke(SqlConnection connection) {
            String sql = "DELETE FROM experiments";
            SqlCursor cursor = connection.prepare(sql);

            try {
               // A DELETE yields no rows, so one step runs the statement to completion.
               cursor.step();
            } finally {
               // Closing in finally releases the prepared statement even when the step throws.
               cursor.close();
            }

            return null;
         }
      }));
   }

   @Override
   public List<ExperimentEntity> getAll() {
      return (List)DBUtil.performBlocking(this.database, true, false, (Function1<SqlConnection, List<ExperimentEntity>>)(new Function1<SqlConnection, List<ExperimentEntity>>() {
         public final List<ExperimentEntity> invoke(SqlConnection connection) {
            SqlCursor cursor = connection.prepare("SELECT * FROM experiments;");

            List<ExperimentEntity> result;
            try {
               // Columns are looked up by name, because SELECT * does not fix their order; a
               // missing column throws rather than reading the wrong field.
               int idIndex = CursorUtil2.getColumnIndexOrThrow(cursor, "experiment_id");
               int nameIndex = CursorUtil2.getColumnIndexOrThrow(cursor, "name");
               int dataIndex = CursorUtil2.getColumnIndexOrThrow(cursor, "data");
               ArrayList<ExperimentEntity> entities = new ArrayList<>();

               while (cursor.step()) {
                  long id = cursor.getLong(idIndex);
                  String storedName;
                  if (cursor.isNull(nameIndex)) {
                     storedName = null;
                  } else {
                     storedName = cursor.getString(nameIndex);
                  }

                  // Stored ids are mapped back through the same mapper used on insert, so both
                  // directions must stay in step.
                  ExperimentName experimentName = converters.findExperimentByUaasId(storedName);
                  String storedData;
                  if (cursor.isNull(dataIndex)) {
                     storedData = null;
                  } else {
                     storedData = cursor.getString(dataIndex);
                  }

                  // An empty table yields an empty list, never null.
                  entities.add(new ExperimentEntity(id, experimentName, converters.deserialize(storedData)));
               }

               result = entities;
            } finally {
               cursor.close();
            }

            return result;
         }
      }));
   }

   @Override
   public ExperimentEntity get(final ExperimentName name) {
      return (ExperimentEntity)DBUtil.performBlocking(this.database, true, false, (Function1<SqlConnection, ExperimentEntity>)(new Function1<SqlConnection, ExperimentEntity>() {
         public final ExperimentEntity invoke(SqlConnection connection) {
            String sql = "SELECT * FROM experiments WHERE name = ?;";
            SqlCursor cursor = connection.prepare(sql);

            ExperimentEntity result;
            try {
               String nameArgument = converters.getUaasId(name);
               // Binding NULL here matches no row, since in SQL the test name = NULL is never
               // true.
               if (nameArgument == null) {
                  cursor.bindNull(1);
               } else {
                  cursor.bindString(1, nameArgument);
               }

               int idIndex = CursorUtil2.getColumnIndexOrThrow(cursor, "experiment_id");
               int nameIndex = CursorUtil2.getColumnIndexOrThrow(cursor, "name");
               int dataIndex = CursorUtil2.getColumnIndexOrThrow(cursor, "data");
               // Only the first matching row is read; null is returned when nothing matches.
               if (cursor.step()) {
                  long id = cursor.getLong(idIndex);
                  String storedName;
                  if (cursor.isNull(nameIndex)) {
                     storedName = null;
                  } else {
                     storedName = cursor.getString(nameIndex);
                  }

                  ExperimentName experimentName = converters.findExperimentByUaasId(storedName);
                  String storedData;
                  if (cursor.isNull(dataIndex)) {
                     storedData = null;
                  } else {
                     storedData = cursor.getString(dataIndex);
                  }

                  result = new ExperimentEntity(id, experimentName, converters.deserialize(storedData));
               } else {
                  result = null;
               }
            } finally {
               cursor.close();
            }

            return result;
         }
      }));
   }

   @Override
   public void save(final List<ExperimentEntity> objects) {
      DBUtil.performBlocking(this.database, false, true, (Function1<SqlConnection, Object>)(new Function1<SqlConnection, Object>() {
         public final Void invoke(SqlConnection connection) {
            // Every entity in the list goes through the INSERT OR REPLACE statement, so an entity
            // whose id already exists replaces that row.
            insertAdapter.insert(connection, objects);
            return null;
         }
      }));
   }

   // Runs the base implementation inside a write transaction.
   @Override
   public void replaceAll(final List<ExperimentEntity> objects) {
      // Running the base logic inside this call keeps its separate steps in one write unit, so
      // readers never see a half-replaced set.
      DBUtil.performBlocking(this.database, false, true, (Function1<SqlConnection, Unit>)(new Function1<SqlConnection, Unit>() {
         public final Unit invoke(SqlConnection connection) {
            ExperimentsDaoImpl.super.replaceAll(objects);
            return Unit.INSTANCE;
         }
      }));
   }
}
