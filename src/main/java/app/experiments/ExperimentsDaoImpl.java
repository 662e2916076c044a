/*
 * Stores ExperimentEntity rows in the `experiments` table through Room, implementing the
 * ExperimentStore operations. Rows and entities are converted through the shared ExperimentMapper:
 * names pass through getUaasId on the way in and findExperimentByUaasId on the way out, and data
 * passes through serialize and deserialize. Every operation runs through DBUtil.performBlocking.
 * Reads run read-only without a transaction, and writes run inside a write transaction, so callers
 * block until the database work finishes.
 */
package app.experiments;

import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.RoomDatabase;

import com.yandex.messaging.experiments.ExperimentName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExperimentsDaoImpl extends ExperimentStore {
   /**
    * A single mapper serves both the insert adapter and the read paths, so a change to one
    * direction must keep round trips consistent.
    */
   private final ExperimentMapper converters = new ExperimentMapper();
   private final RoomDatabase database;
   private final EntityInsertAdapter<ExperimentEntity> insertAdapter;

   public ExperimentsDaoImpl(RoomDatabase database) {
      this.database = database;
      // Built once per DAO. The adapter prepares the INSERT OR REPLACE statement and calls bind
      // for each entity passed to insert.
      this.insertAdapter = new EntityInsertAdapter<ExperimentEntity>() {
         @Override
         protected String createQuery() {
            // The nullif call turns an internal id of 0 into NULL. A nonzero id such as 5 is
            // written as 5, and under OR REPLACE a conflicting existing row is replaced instead of
            // the insert failing.
            return "INSERT OR REPLACE INTO `experiments` (`experiment_id`,`name`,`data`) VALUES (nullif(?, 0),?,?)";
         }

         @Override
         protected void bind(SQLiteStatement cursor, ExperimentEntity entity) {
            // Parameter indexes are 1-based and follow the column list in the query: id, then
            // name, then data.
            cursor.bindLong(1, entity.getInternalId());
            final String string = converters.getUaasId(entity.getName());
            // A name the mapper turns into null, and likewise data that serializes to null, is
            // stored as SQL NULL.
            if (string == null) {
               cursor.bindNull(2);
            } else {
               cursor.bindText(2, string);
            }

            final String data = converters.serialize(entity.getData());
            if (data == null) {
               cursor.bindNull(3);
            } else {
               cursor.bindText(3, data);
            }
         }
      };
   }

   /**
    * Reports no converter classes, because all type mapping is done by hand through the converters
    * field.
    */
   public static List getRequiredConverters() {
      return Collections.EMPTY_LIST;
   }

   @Override
   public void clearExperiments() {
      // The arguments mean a writable connection inside a transaction, so every row is removed in
      // one write.
      DBUtil.performBlocking(this.database, false, true, (Function1<SQLiteConnection, Object>)(new Function1<SQLiteConnection, Object>() {
         public final Void invoke(SQLiteConnection connection) {
            String sql = "DELETE FROM experiments";
            SQLiteStatement cursor = connection.prepare(sql);

            try {
               cursor.step();
            } finally {
               // Closing the statement in finally releases it even when step throws.
               cursor.close();
            }

            return null;
         }
      }));
   }

   @Override
   public List<ExperimentEntity> getExperiments() {
      // Runs read-only outside a transaction. An empty table yields an empty list, never null.
      return (List)DBUtil.performBlocking(this.database, true, false, (Function1<SQLiteConnection, List<ExperimentEntity>>)(new Function1<SQLiteConnection, List<ExperimentEntity>>() {
         public final List<ExperimentEntity> invoke(SQLiteConnection connection) {
            SQLiteStatement cursor = connection.prepare("SELECT * FROM experiments;");

            List<ExperimentEntity> result;
            try {
               // Column positions are looked up once before the loop, and the lookup throws if the
               // result lacks one of the columns.
               int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "experiment_id");
               int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "name");
               int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "data");
               ArrayList<ExperimentEntity> entities = new ArrayList<>();

               while (cursor.step()) {
                  long id = cursor.getLong(idIndex);
                  String storedName;
                  // A NULL column reaches the mapper as null rather than being read as text.
                  if (cursor.isNull(nameIndex)) {
                     storedName = null;
                  } else {
                     storedName = cursor.getText(nameIndex);
                  }

                  ExperimentName experimentName = converters.findExperimentByUaasId(storedName);
                  String storedData;
                  if (cursor.isNull(dataIndex)) {
                     storedData = null;
                  } else {
                     storedData = cursor.getText(dataIndex);
                  }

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
   public ExperimentEntity getExperiment(final ExperimentName name) {
      return DBUtil.performBlocking(this.database, true, false, (Function1<SQLiteConnection, ExperimentEntity>)(new Function1<SQLiteConnection, ExperimentEntity>() {
         public final ExperimentEntity invoke(SQLiteConnection connection) {
            String sql = "SELECT * FROM experiments WHERE name = ?;";
            SQLiteStatement cursor = connection.prepare(sql);

            ExperimentEntity result;
            try {
               // If the mapper returns null, NULL is bound. Because `name = NULL` is never true in
               // SQL, the query then matches nothing and the method returns null.
               String nameArgument = converters.getUaasId(name);
               if (nameArgument == null) {
                  cursor.bindNull(1);
               } else {
                  cursor.bindText(1, nameArgument);
               }

               int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "experiment_id");
               int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "name");
               int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "data");
               // Only the first matching row is read; when nothing matches, the result is null.
               if (cursor.step()) {
                  long id = cursor.getLong(idIndex);
                  String storedName;
                  if (cursor.isNull(nameIndex)) {
                     storedName = null;
                  } else {
                     storedName = cursor.getText(nameIndex);
                  }

                  ExperimentName experimentName = converters.findExperimentByUaasId(storedName);
                  String storedData;
                  if (cursor.isNull(dataIndex)) {
                     storedData = null;
                  } else {
                     storedData = cursor.getText(dataIndex);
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
   public void saveExperiments(final List<ExperimentEntity> objects) {
      DBUtil.performBlocking(this.database, false, true, (Function1<SQLiteConnection, Object>)(new Function1<SQLiteConnection, Object>() {
         public final Void invoke(SQLiteConnection connection) {
            // All entities are inserted within the one write transaction opened by
            // performBlocking.
            insertAdapter.insert(connection, objects);
            return null;
         }
      }));
   }

   // Runs the base implementation inside a write transaction.
   @Override
   public void replaceAllExperiments(final List<ExperimentEntity> objects) {
      DBUtil.performBlocking(this.database, false, true, (Function1<SQLiteConnection, Unit>)(new Function1<SQLiteConnection, Unit>() {
         public final Unit invoke(SQLiteConnection connection) {
            // The qualified ExperimentsDaoImpl.super is required because a bare super inside the
            // anonymous Function1 would refer to that class's own superclass. Calling
            // replaceAllExperiments without the qualifier would re-enter this override endlessly.
            ExperimentsDaoImpl.super.replaceAllExperiments(objects);
            return Unit.INSTANCE;
         }
      }));
   }
}
